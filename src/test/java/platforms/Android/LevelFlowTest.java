/*
 * Plays level 1 to the end and level 21's opening, and drives the scheduler and the overlap checks
 * directly, all through Play's launch, touch and frames helpers. Sprites are found through
 * Stage.lists by type, and their values in GameState.values. GameScreen.instance and GameState are
 * static, so each test starts with its own launch.
 */
package platforms.Android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import app.GameScreen;
import app.Placement;
import app.Stage;
import app.core.ActionDispatcher;
import app.core.GameState;
import app.core.IntList;
import app.core.Slot;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platforms.common.Labels;

/** A level played through, and the per-frame parts it runs on: timers, pair states, sprite ends. */
@RunWith(RobolectricTestRunner.class)
public class LevelFlowTest
{
  SolonGame game;

  /**
   * Waits two frames after the press and two after the release, so that a screen change asked for
   * on release has loaded.
   */
  void tap(int x, int y)
  {
    Play.touch(game.canvas, MotionEvent.ACTION_DOWN, x, y);
    Play.frames(2);
    Play.touch(game.canvas, MotionEvent.ACTION_UP, x, y);
    Play.frames(2);
  }

  void tapSlot(int id)
  {
    Slot s = GameScreen.instance.graphics.getSlot(id);
    // The test divides slot coordinates by 2880 to get surface pixels, aiming at the slot's
    // centre: for x 576000 and width 288000 the centre is 720000, giving pixel 250.
    tap((s.x + s.width / 2) / 2880, (s.y + s.height / 2) / 2880);
  }

  /** The first live sprite of a type. */
  static int first(int type)
  {
    // Entries equal to -1 are skipped; the method returns -1 when the type has none.
    IntList list = Stage.lists[type];
    for (int i = 0; i < list.size; i++)
      if (list.values[i] != -1)
        return list.values[i];
    return -1;
  }

  /** The item (type 59) carrying value. */
  static int item(int value)
  {
    IntList list = Stage.lists[59];
    for (int i = 0; i < list.size; i++)
      if (((Integer) GameState.values.get(list.values[i])).intValue() == value)
        return list.values[i];
    return -1;
  }

  static int shown(int type)
  {
    int n = 0;
    // Counts visible slots whose first type matches; the removed flag is not checked.
    for (Object o : GameScreen.instance.graphics.slots)
      if (((Slot) o).types[0] == type && ((Slot) o).visible)
        n++;
    return n;
  }

  void start()
  {
    game = Play.launch();
    Play.frames(1);
  }

  /** Waits for the flying items to land (the trade opens), then taps the item the player must take. */
  void takeNextItem()
  {
    // Runs at most 300 frames waiting for vars[8] to reach 2880, and ends quietly either way, so a
    // timeout shows up only as a wrong tap afterwards; vars[6] names the value of the item to
    // take.
    for (int i = 0; i < 300 && GameState.vars[8] != 2880; i++)
      Play.frames(1);
    tapSlot(item(GameState.vars[6]));
  }

  @Test
  public void solvedLevelShowsNextWhichStartsAndUnlocksLevel2()
  {
    start();
    // Screen 4 is the level select, and pixel 200, 92 is level 1's tile, which opens screen 5.
    GameScreen.instance.requestScreen(4, false, false);
    Play.frames(3);
    tap(200, 92);
    assertEquals(5, GameScreen.instance.activeStage);
    // Taking four items is expected to solve the level, after which no type 67 sprite may be
    // shown.
    for (int k = 0; k < 4; k++)
      takeNextItem();
    Play.frames(3);
    assertEquals(0, shown(67));
    // The first type 61 sprite is the next button; releasing it must move the game to screen 6.
    tapSlot(first(61));
    assertEquals(6, GameScreen.instance.activeStage);
    GameScreen.instance.requestScreen(4, false, false);
    Play.frames(3);
    // Level-select tiles are type 27; the tile whose value is 5760, which is 2 × 2880, must now
    // show the text 2.
    IntList tiles = Stage.lists[27];
    for (int i = 0; i < tiles.size; i++)
      if (((Integer) GameState.values.get(tiles.values[i])).intValue() == 5760)
        assertEquals("2", GameScreen.instance.graphics.getCell(tiles.values[i]).texts[0]);
  }

  @Test
  public void level21BuildsItsGridAndItsSparksEnd()
  {
    start();
    // 60480 is 21 × 2880, which unlocks levels up to 21 before the level select loads.
    GameState.limits[0] = 60480;
    GameScreen.instance.requestScreen(4, false, false);
    Play.frames(3);
    // The first type 28 sprite must open screen 25, and levels start at screen 5, so 25 − 4 =
    // level 21; its grid fills list 31 with 128 entries.
    tapSlot(first(28));
    assertEquals(25, GameScreen.instance.activeStage);
    assertEquals(128, Stage.lists[31].size);
    // After 200 frames fewer than 50 type 66 sprites may still be shown, so the sparks must end by
    // themselves.
    Play.frames(200);
    assertTrue(shown(66) < 50);
  }

  @Test
  public void timersFireInTimeOrderKeepTheirTimeAndStaleOnesAreDropped()
  {
    start();
    // Slot 0's id serves as the current generation, so a timer scheduled with gen + 1 must be
    // dropped and the stage stays 0.
    int gen = GameScreen.instance.graphics.getSlot(0).id;
    ActionDispatcher.schedule(8, 0, gen + 1, 20, false);
    Play.frames(2);
    assertEquals(0, GameScreen.instance.activeStage);
    // Two timers are scheduled out of time order, 30 before 20; they must run by time, which
    // leaves screen 2 active.
    ActionDispatcher.schedule(10, 0, gen, 30, false);
    ActionDispatcher.schedule(8, 0, gen, 20, false);
    Play.frames(2);
    assertEquals(2, GameScreen.instance.activeStage);
    // The true flag is expected to keep the timer firing: vars[7] reaches 2880 within 25 frames
    // and 5760 on the next frame, so each firing keeps to its schedule and does not restart from
    // the frame it ran on.
    ActionDispatcher.schedule(1, 0, GameScreen.instance.graphics.getSlot(0).id, 40, true);
    Play.frames(25);
    assertEquals(2880, GameState.vars[7]);
    Play.frames(1);
    assertEquals(5760, GameState.vars[7]);
  }

  @Test
  public void pairReactsWhenItsOverlapBeginsAndEnds()
  {
    start();
    // The button (type 61) and the pointer (type 65) are placed at the same point, so the pair
    // overlaps from the first frame.
    int button = Placement.place(61, 288000, 288000, 0, false, true);
    int pointer = Placement.spawn(65, 288000, 288000, 0, false, 2, true);
    String[] labels = GameScreen.instance.graphics.getCell(button).texts;
    String[][] seen = new String[5][];
    for (int step = 0; step < 5; step++)
    {
      // The pointer is moved away for steps 2 and 3 and back for step 4, so the overlap begins at
      // step 0, ends at step 2 and begins again at step 4.
      GameScreen.instance.graphics.getSlot(pointer).x = step == 2 || step == 3 ? 1152000 : 288000;
      // The labels are reset before every frame, so a text appears only on the frame where the
      // pair's state changes; steps 1 and 3 must stay at -.
      labels[0] = labels[1] = "-";
      Play.frames(1);
      seen[step] = new String[] {labels[0], labels[1]};
    }
    String[] none = {"-", "-"}, begun = {Labels.texts[43], Labels.texts[44]}, ended = {Labels.texts[41], Labels.texts[42]};
    assertArrayEquals(new String[][] {begun, none, ended, none, begun}, seen);
  }
}
