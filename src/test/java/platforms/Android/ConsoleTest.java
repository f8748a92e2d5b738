/*
 * Tests the console path under Robolectric: whether the game binds to the installed console
 * depending on the console's version code, what it registers and sends on exit, and how the values
 * it sends are scaled.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.GameScreen;
import java.util.Hashtable;
import norrolio.gameconsole.console.ConsoleService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsoleTest
{
  @Test
  public void startsBoundFromVersion8AndOfflineBelow()
  {
    // At version 7 the game must stay offline and register no package; at version 8 it must bind,
    // show screen 0 and register its own package name.
    ConsoleService console = Play.install(7);
    SolonGame game = Play.launch();
    assertNull(game.socialService);
    assertTrue(console.packages.isEmpty());

    console = Play.install(8);
    game = Play.launch();
    assertNotNull(game.socialService);
    Play.frames(1);
    assertEquals(0, GameScreen.instance.activeStage);
    assertTrue(console.packages.contains(game.getPackageName()));
    // Pausing and then destroying must disconnect exactly once and start an activity whose event
    // extra is launchEvent_exitGame.
    game.onPause();
    game.onDestroy();
    assertEquals(1, console.disconnects);
    Intent exit = shadowOf(game).getNextStartedActivity();
    assertEquals("launchEvent_exitGame", exit.getStringExtra("event"));
  }

  @Test
  public void sendValuesReachTheConsoleInUnits()
  {
    ConsoleService console = Play.install(8);
    SolonGame game = Play.launch();
    Hashtable values = new Hashtable();
    values.put("score", 5760);
    game.sendValues(values, false);
    // Idling the main looper lets any posted delivery run before the console's values are read.
    shadowOf(Looper.getMainLooper()).idle();
    // 5760 sent arrives as 2.0, so the values are divided by 2880 on their way to the console.
    assertEquals(2.0f, console.values.get("score"), 0);
  }
}
