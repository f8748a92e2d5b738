/*
 * Drives SolonGame through pause, resume and destroy with the host's Instrumentation, and
 * relaunches it to check saved progress. Static state such as GameScreen.instance, tickCounter and
 * GameState.limits is read directly, and worker threads are counted by name. Each test ends with
 * pause and then destroy, so that no worker outlives it.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.MotionEvent;
import app.GameScreen;
import app.Placement;
import app.WorldMap;
import app.core.ActionDispatcher;
import app.core.GameState;
import app.core.Grid;
import app.core.Slot;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import platforms.common.Labels;

/** The host pauses, resumes and ends the game as a device would; progress outlives the activity. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
  /**
   * This Instrumentation calls the activity's lifecycle callbacks directly, without checking the
   * current state, which is what lets a test pause or resume twice in a row.
   */
  static final Instrumentation host = ShadowInstrumentation.getInstrumentation();

  /** Live worker threads of this sandbox (stopped ones are given a moment to end). */
  static int workers() throws InterruptedException
  {
    int n = 0;
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (t.getName().equals("WorkerThread") && t.getContextClassLoader() == LifecycleTest.class.getClassLoader())
      {
        t.join(100);
        n += t.isAlive() ? 1 : 0;
      }
    return n;
  }

  /** Every sprite's type, place, look and texts. */
  static String tiles()
  {
    StringBuilder b = new StringBuilder();
    Vector slots = GameScreen.instance.graphics.slots;
    for (int i = 0; i < slots.size(); i++)
    {
      Slot s = (Slot) slots.elementAt(i);
      // Any change in a sprite's type, position, visibility, removal, frame or texts changes this
      // string, so equal snapshots mean nothing was reset.
      b.append(s.types[0]).append(' ').append(s.x).append(',').append(s.y).append(s.visible).append(s.removed).append(s.frame);
      if (s.cell != null)
        b.append(String.join("/", s.cell.texts));
      b.append('\n');
    }
    return b.toString();
  }

  /** Presses and releases at pixel x, y, a frame for each: a screen asked for loads on the frame after. */
  static void tap(SolonGame game, int x, int y)
  {
    Play.touch(game.canvas, MotionEvent.ACTION_DOWN, x, y);
    Play.frames(1);
    Play.touch(game.canvas, MotionEvent.ACTION_UP, x, y);
    Play.frames(1);
  }

  /** From the level select, level 1's tile (top left) opens screen 5. */
  static void openLevelOne(SolonGame game)
  {
    GameScreen.instance.requestScreen(4, false, false);
    Play.frames(2);
    tap(game, 200, 92);
    Play.frames(1);
    assertEquals(5, GameScreen.instance.activeStage);
  }

  @Test
  public void pauseAndResumeKeepTheLevelAndOneWorker() throws Exception
  {
    SolonGame game = Play.launch();
    Play.frames(2);
    openLevelOne(game);
    Canvas canvas = game.canvas;
    GameScreen screen = GameScreen.instance;
    String before = tiles();
    // Pausing twice must leave no worker running: the second pause must do no harm.
    host.callActivityOnPause(game);
    host.callActivityOnPause(game);
    assertEquals(0, workers());
    int ticks = GameScreen.tickCounter;
    // While the game is paused, 25 frames of the main looper must not advance tickCounter.
    Play.frames(25);
    assertEquals(ticks, GameScreen.tickCounter);
    // Resuming twice must start exactly one worker and keep the same Canvas, the same GameScreen
    // and unchanged sprites.
    host.callActivityOnResume(game);
    host.callActivityOnResume(game);
    assertEquals(1, workers());
    assertSame(canvas, game.canvas);
    assertSame(screen, GameScreen.instance);
    assertEquals(before, tiles());
    Play.frames(2);
    // After resume, each frame adds exactly one tick again.
    assertEquals(ticks + 2, GameScreen.tickCounter);
    assertEquals(5, GameScreen.instance.activeStage);

    host.callActivityOnPause(game);
    host.callActivityOnResume(game);
    assertEquals(1, workers());
    host.callActivityOnPause(game);
    // Destroy after pause must stop the worker and leave Labels.texts empty, as Labels.stop does.
    host.callActivityOnDestroy(game);
    assertEquals(0, workers());
    assertEquals(0, Labels.texts.length);
  }

  @Test
  public void finishingLevelOneUnlocksLevelTwoOnTheNextLaunch() throws Exception
  {
    SolonGame game = Play.launch();
    Play.frames(2);
    openLevelOne(game);
    // The end of a level places the "next" button (type 61) in the bottom right corner, as
    // Planner does; releasing it is the game's own unlock step.
    WorldMap map = GameScreen.instance.graphics;
    // The button is placed at the grid's start point and then moved by setRange below, so only its
    // final range matters for the tap.
    int next = Placement.place(61, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
    Placement.activate(next);
    Slot button = map.slotAt(next);
    // 2304000 and 1382400 are 800 and 480 times 2880, the surface size in world units; subtracting
    // the tile size puts the button's right and bottom edges at the corner, so pixel 790, 470
    // falls inside it.
    ActionDispatcher.setRange(button, 2304000 - Grid.tileWidth(map, next), 1382400 - Grid.tileHeight(map, next));
    ActionDispatcher.setVisible(button, true);
    tap(game, 790, 470);
    // 5760 is 2 × 2880, meaning level 2 is unlocked.
    assertEquals(5760, GameState.limits[0]);
    // Paused and ended before level 2 loads: the pause saves the unlock.
    host.callActivityOnPause(game);
    host.callActivityOnDestroy(game);

    // The fresh launch must read the unlock back from the save.
    game = Play.launch();
    assertEquals(5760, GameState.limits[0]);
    GameScreen.instance.requestScreen(4, false, false);
    Play.frames(2);
    // Padding with the separator makes the test match 2 only as a whole label, not as part of 12
    // or 20; the message on failure is the full label string.
    assertTrue(Play.labels(), (" | " + Play.labels() + " | ").contains(" | 2 | "));
    // This renderer is newer than the game: resumed, it continues from the game's frame count.
    host.callActivityOnPause(game);
    host.callActivityOnResume(game);
    // After the pause and resume, the renderer must continue from GameScreen's tick count and
    // remember screen 4 as its last stage.
    GameRenderer renderer = (GameRenderer) game.canvas.getRenderer();
    assertEquals(GameScreen.tickCounter, renderer.tickCounter);
    assertEquals(4, renderer.lastStage);
    host.callActivityOnPause(game);
    host.callActivityOnDestroy(game);

    // A save that cannot be read in full leaves the state of a new game.
    game.getSharedPreferences("progress", 0).edit().putString("score", "x").commit();
    game = Play.launch();
    assertEquals(2880, GameState.limits[0]);
    host.callActivityOnPause(game);
    host.callActivityOnDestroy(game);
  }
}
