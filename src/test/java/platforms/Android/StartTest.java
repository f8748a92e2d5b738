/*
 * Launches the game with no console installed and checks that screen 0 comes first and that screen
 * 2, the main menu, is active after another 400 frames.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;

import app.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
  @Test
  public void startsOfflineAndReachesTheMainMenu()
  {
    Play.launch();
    Play.frames(1);
    assertEquals(0, GameScreen.instance.activeStage);
    Play.frames(400);
    assertEquals(2, GameScreen.instance.activeStage);
  }
}
