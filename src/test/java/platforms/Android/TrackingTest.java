/*
 * Robolectric tests that launch the game through Play and check what it reports to the shared
 * tracker c.a(): page views, custom variables and the kept referrer, plus log lines and toasts.
 * The tracker is one static instance, so its pageViews list keeps hits from earlier launches
 * unless cleared. The first test launches twice, with onPause and onDestroy between, and expects
 * the second launch to continue the stored count and installation id.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import com.google.android.apps.analytics.c;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest
{
  /**
   * All five utm keys with values, so the tracker's b check accepts it.
   */
  static final String ORGANIC = "utm_campaign=organic&utm_source=organic&utm_medium=organic&utm_term=organic&utm_content=organic";

  @Test
  public void firstLaunchActivatesAndSecondCountsTwo()
  {
    c analytics = c.a();
    // Cleared so that hits left by earlier tests don't break the exact-list assertions.
    analytics.pageViews.clear();
    SolonGame game = Play.launch();
    assertEquals(Arrays.asList("/game_Android/activation", "/game_Android/Launches/1"), analytics.pageViews);
    String uuid = analytics.customValues[1];
    // Slot 0 stays null because a(int, ...) refuses index 0, and slots 4 and 5 are never set.
    assertEquals(Arrays.asList(null, "installationUuid", "gameLaunches", "daysSinceFirstLaunch", null, null),
        Arrays.asList(analytics.customNames));
    // Slots 2 and 3 hold one launch and zero days on a first launch.
    assertEquals(Arrays.asList("1", "0"), Arrays.asList(analytics.customValues).subList(2, 4));
    game.onPause();
    // The stub Logger writes through Log.println under its default tag, which ShadowLog captures.
    assertTrue(ShadowLog.getLogsForTag("norrolio").stream().anyMatch(l -> l.msg.equals("track:/game_Android/lifecycle/onPause")));
    game.onDestroy();

    analytics.pageViews.clear();
    Play.launch();
    assertEquals(Arrays.asList("/game_Android/Launches/2"), analytics.pageViews);
    // Same installation id after relaunch, with no second activation hit.
    assertEquals(uuid, analytics.customValues[1]);
  }

  @Test
  public void referrerWithoutCampaignIsRefusedForTheOrganicOne()
  {
    // It lacks utm_campaign, utm_medium and gclid, so b refuses it.
    RuntimeEnvironment.getApplication().getSharedPreferences("installation", Context.MODE_PRIVATE).edit()
        .putString("market.referrer", "utm_source=mail").commit();
    Play.launch();
    assertEquals(ORGANIC, c.a().referrer);
  }

  @Test
  public void promoTapTracksItsPageAndShowsItsLabel()
  {
    SolonGame game = Play.launch();
    Play.frames(130); // the intro, screen 1, shows two promotion banners
    Play.touch(game.canvas, MotionEvent.ACTION_DOWN, 200, 180);
    Play.frames(1);
    // Checked with contains because earlier launches' hits are not cleared here.
    assertTrue(c.a().pageViews.contains("/game_Android/custom/SplashScreenPromotion/Selected/Ninja_Chicken"));
    assertEquals("Promotion 1", ShadowToast.getTextOfLatestToast());
    Play.touch(game.canvas, MotionEvent.ACTION_UP, 200, 180); // lifts the finger for the next test
    Play.frames(1);
  }
}
