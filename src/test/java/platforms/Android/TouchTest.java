/*
 * Sends touches and Back and Menu keys to the view through Play's helpers and checks the resulting
 * screen, dialog state or finishing flag. A @Before step ends any game an earlier test left
 * running, because SolonGame.instance outlives a test in the sandbox.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import app.GameScreen;
import app.Stage;
import app.core.GameState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/** Touches and the Back and Menu keys as a player gives them, on the main menu, its dialog and a level. */
@RunWith(RobolectricTestRunner.class)
public class TouchTest
{
  /** Main-menu buttons (surface pixels): New game, Options; the dialog's left (Yes) button; a level's Pause. */
  static final int[] NEW_GAME = {420, 320}, OPTIONS = {420, 390}, YES = {283, 332}, PAUSE = {90, 30};

  /** A game an earlier test left running (its services on) is paused and ended first, as a host would. */
  @Before
  public void endAnEarlierGame()
  {
    // Ending the old game before the next launch stops its services, so the new game's services
    // start from nothing.
    SolonGame old = SolonGame.instance;
    if (old != null && !old.isDestroyed())
    {
      ShadowInstrumentation.getInstrumentation().callActivityOnPause(old);
      ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(old);
    }
  }

  /**
   * Two frames let the requested screen load before the test touches it.
   */
  static SolonGame show(int screen)
  {
    SolonGame game = Play.launch();
    GameScreen.instance.requestScreen(screen, false, false);
    Play.frames(2);
    return game;
  }

  /**
   * One frame separates press and release, and two frames follow, so a screen change asked for on
   * release has loaded.
   */
  static void tap(SolonGame game, int[] at)
  {
    Play.touch(game.canvas, MotionEvent.ACTION_DOWN, at[0], at[1]);
    Play.frames(1);
    Play.touch(game.canvas, MotionEvent.ACTION_UP, at[0], at[1]);
    Play.frames(2);
  }

  static void key(SolonGame game, int code)
  {
    game.canvas.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    Play.frames(2);
  }

  /** Whether the sprite of this type (first of its list) is shown. */
  static boolean shown(int type)
  {
    return GameScreen.instance.graphics.getSlot(Stage.lists[type].values[0]).visible;
  }

  @Test
  public void pressShowsThePressedButtonDragOffRestoresItAndATapOpensTheLevelSelect()
  {
    SolonGame game = show(2);
    // Pressing must show the pressed look (type 68); dragging to y 100 must hide it, and releasing
    // there must leave the main menu in place.
    Play.touch(game.canvas, MotionEvent.ACTION_DOWN, NEW_GAME[0], NEW_GAME[1]);
    Play.frames(1);
    assertTrue(shown(68));
    Play.touch(game.canvas, MotionEvent.ACTION_MOVE, NEW_GAME[0], 100);
    Play.frames(1);
    assertFalse(shown(68));
    Play.touch(game.canvas, MotionEvent.ACTION_UP, NEW_GAME[0], 100);
    Play.frames(2);
    assertEquals(2, GameScreen.instance.activeStage);
    tap(game, NEW_GAME);
    assertEquals(4, GameScreen.instance.activeStage);
  }

  @Test
  public void backClosesThePauseDialogThenLeavesALevelThenEndsTheGameAndMenuShowsTheMenu()
  {
    SolonGame game = show(5);
    for (int i = 0; i < 2; i++) // the dialog closed by Back opens again
    {
      tap(game, PAUSE);
      // isScreenActive being true means the pause dialog is open; Back must close it and keep
      // screen 5.
      assertTrue(GameScreen.instance.isScreenActive());
      key(game, KeyEvent.KEYCODE_BACK);
      assertFalse(GameScreen.instance.isScreenActive());
      assertEquals(5, GameScreen.instance.activeStage);
    }
    // Menu from a level must go straight to the main menu, screen 2.
    key(game, KeyEvent.KEYCODE_MENU);
    assertEquals(2, GameScreen.instance.activeStage);
    GameScreen.instance.requestScreen(5, false, false);
    Play.frames(2);
    // Back steps from a level to the level select, then to the main menu, and on the main menu it
    // finishes the activity.
    key(game, KeyEvent.KEYCODE_BACK);
    assertEquals(4, GameScreen.instance.activeStage);
    key(game, KeyEvent.KEYCODE_BACK);
    assertEquals(2, GameScreen.instance.activeStage);
    assertFalse(game.isFinishing());
    key(game, KeyEvent.KEYCODE_BACK);
    assertTrue(game.isFinishing());
  }

  /** With saved progress New game asks first: Back cancels, Yes erases progress, the menu answers after. */
  @Test
  public void newGameDialogBackCancelsYesErasesProgressAndTheMenuAnswersAfterwards()
  {
    // A saved limit of 5760 counts as progress, so New game must open the confirm dialog (type 16)
    // before starting.
    RuntimeEnvironment.getApplication().getSharedPreferences("progress", Context.MODE_PRIVATE).edit()
        .putInt("limit", 5760).commit();
    SolonGame game = show(2);
    tap(game, NEW_GAME);
    assertTrue(shown(16));
    key(game, KeyEvent.KEYCODE_BACK);
    assertFalse(shown(16));
    assertFalse(game.isFinishing());
    Play.frames(5); // the cancel reopens the menu's gate 200 ms later
    tap(game, NEW_GAME);
    // Yes must erase the progress, putting limits[0] back to 2880, and open the level select.
    tap(game, YES);
    assertEquals(4, GameScreen.instance.activeStage);
    assertEquals(2880, GameState.limits[0]);
    GameScreen.instance.requestScreen(2, false, false);
    Play.frames(2);
    // Options opening screen 3 shows that the menu still reacts to taps after the dialog.
    tap(game, OPTIONS);
    assertEquals(3, GameScreen.instance.activeStage);
  }
}
