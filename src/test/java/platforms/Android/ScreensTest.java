/*
 * Walks screens 0 to 25 in a single launch, checking each screen's table size, the pictures of its
 * sprites and its texts, then widens the surface to check the centring and the mapping of touches.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import app.GameScreen;
import app.core.GameState;
import app.core.Slot;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** One test: the game's statics and frames outlive a launch, so the class launches once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest
{
  /** Per screen, the positions its loader addresses (LevelLoader.loadScene0..24, loadFirstScene). */
  static final int[] ADDRESSED = {2, 8, 10, 5, 25, 14, 14, 14, 16, 16, 15, 17, 20, 21, 21, 20, 21, 23, 20, 21, 24,
      29, 30, 27, 32, 9};

  /**
   * Each screen loads, its table has a record for every position its loader addresses, every
   * sized sprite shown has a picture, and its texts are set. Then, on a wider surface, the play area is centred: the main menu's
   * 802-unit viewport leaves black bars, a level's 1000-unit one does not, and a touch lands on
   * the button drawn under it.
   */
  @Test
  public void everyScreenLoadsAndIsDrawn()
  {
    SolonGame game = Play.launch();
    GameRenderer renderer = (GameRenderer) game.canvas.getRenderer();
    android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
    for (int n = 0; n <= 25; n++)
    {
      // Each screen gets one frame to load and must then be the active stage.
      GameScreen.instance.requestScreen(n, false, false);
      Play.frames(1);
      assertEquals(n, GameScreen.instance.activeStage);
      Vector slots = GameScreen.instance.graphics.slots;
      // A shorter table loses sprites silently: the loaders walk only the ids it gives.
      assertTrue("screen " + n, GameState.levels[n][0] >= ADDRESSED[n]);
      for (int i = 0; i < slots.size(); i++)
      {
        Slot slot = (Slot) slots.elementAt(i);
        // Only visible sprites with a positive width need a picture; zero-width sprites are left
        // out.
        if (slot.visible && slot.width > 0)
          assertNotNull("screen " + n + " type " + slot.types[0], renderer.imageOf(slot));
      }
      renderer.draw(canvas);
      // Screens 3 and 4 must show Back and screens from 5 on must show Pause; screens 0 to 2 are
      // not checked.
      if (n >= 3)
        assertTrue("screen " + n + ": " + Play.labels(), Play.labels().contains(n < 5 ? "Back" : "Pause"));
    }

    // Widening to 1000 × 480 at the same height keeps the scale, so an 800-wide layout gets bars
    // of (1000 − 800) / 2 = 100 pixels on each side.
    game.canvas.surfaceChanged(game.canvas.getHolder(), 1, 1000, 480);
    Bitmap bitmap = Bitmap.createBitmap(1000, 480, Bitmap.Config.ARGB_8888);
    GameScreen.instance.requestScreen(2, false, false);
    Play.frames(2);
    renderer.draw(new android.graphics.Canvas(bitmap));
    // Pixel 50 lies in the left bar and must be opaque black.
    assertEquals(0xff000000, bitmap.getPixel(50, 240));
    // New game: 331 x 52 at (254, 294), drawn 100 pixels right of where it is on an 800-wide surface.
    assertEquals(0xffffffff, bitmap.getPixel(100 + 240, 300));
    assertEquals(0xffa8e6a1, bitmap.getPixel(100 + 260, 300));
    // 419 is the button's centre, 254 + 331 / 2.
    tap(game, 100 + 419, 320);
    assertEquals(4, GameScreen.instance.activeStage);
    renderer.draw(new android.graphics.Canvas(bitmap));
    // On screen 4 the same pixel 50 must be white, so this screen's viewport leaves no bars.
    assertEquals(0xffffffff, bitmap.getPixel(50, 240));
    // Back: 170 x 47 at (20, 420); its right end, which a stretched reading would miss.
    tap(game, 100 + 180, 443);
    assertEquals(2, GameScreen.instance.activeStage);
  }

  static void tap(SolonGame game, int x, int y)
  {
    Play.touch(game.canvas, MotionEvent.ACTION_DOWN, x, y);
    Play.frames(2);
    Play.touch(game.canvas, MotionEvent.ACTION_UP, x, y);
    Play.frames(2);
  }
}
