/*
 * Static helpers over the fixed-point coordinate space. Sprite queries read Slot fields through
 * Stage.getSlot; view queries use Stage's static offsets and the fixed play-area size; random
 * draws come from MathHelper.RANDOM in whole-unit steps. The stage and game arguments of the
 * centre and size helpers are not read. Sprite queries need an id that is in the stage's table,
 * because an unknown id gives a null slot.
 */
package app.core;

import app.GameScreen;
import app.Stage;

/** Geometry and random draws in fixed point (2880 = 1.0); many callers use their own names for the same query. */
public final class Grid {
  /** The play area, 800 x 480 units. */
  public static final int WIDTH = 2304000, HEIGHT = 1382400;

  private Grid() {}

  /** Where new sprites appear before they are moved: the centre of the view. */
  public static int centerX(Stage stage) {
    // Only the static offset is read, so the result is the same for every Stage.
    return Stage.offsetX + WIDTH / 2;
  }

  public static int centerY(Stage stage) {
    return Stage.offsetY + HEIGHT / 2;
  }

  public static int getX(Stage stage) {
    return centerX(stage);
  }

  public static int getY(Stage stage) {
    return centerY(stage);
  }

  public static int startX(Stage stage) {
    return centerX(stage);
  }

  public static int startY(Stage stage) {
    return centerY(stage);
  }

  /** Sprite id's left edge. */
  public static int spriteX(Stage stage, int id) {
    return stage.getSlot(id).x;
  }

  /** Sprite id's top edge. */
  public static int spriteY(Stage stage, int id) {
    return stage.getSlot(id).y;
  }

  public static int spriteWidth(Stage stage, int id) {
    return stage.getSlot(id).width;
  }

  public static int spriteHeight(Stage stage, int id) {
    return stage.getSlot(id).height;
  }

  public static int xOf(Stage stage, int id) {
    return spriteX(stage, id);
  }

  public static int getX(Stage stage, int id) {
    return spriteX(stage, id);
  }

  public static int deltaX(Stage stage, int id) {
    return spriteX(stage, id);
  }

  public static int tileX(Stage stage, int id) {
    return spriteX(stage, id);
  }

  public static int originX(Stage stage, int id) {
    return spriteX(stage, id);
  }

  public static int yOf(Stage stage, int id) {
    return spriteY(stage, id);
  }

  public static int getY(Stage stage, int id) {
    return spriteY(stage, id);
  }

  public static int deltaY(Stage stage, int id) {
    return spriteY(stage, id);
  }

  public static int tileY(Stage stage, int id) {
    return spriteY(stage, id);
  }

  public static int originY(Stage stage, int id) {
    return spriteY(stage, id);
  }

  public static int widthOf(Stage stage, int id) {
    return spriteWidth(stage, id);
  }

  public static int getWidth(Stage stage, int id) {
    return spriteWidth(stage, id);
  }

  public static int spanX(Stage stage, int id) {
    return spriteWidth(stage, id);
  }

  public static int tileWidth(Stage stage, int id) {
    return spriteWidth(stage, id);
  }

  public static int heightOf(Stage stage, int id) {
    return spriteHeight(stage, id);
  }

  public static int getHeight(Stage stage, int id) {
    return spriteHeight(stage, id);
  }

  public static int spanY(Stage stage, int id) {
    return spriteHeight(stage, id);
  }

  public static int tileHeight(Stage stage, int id) {
    return spriteHeight(stage, id);
  }

  /** Sprite id's velocity (fixed point per second). */
  public static int velocityX(Stage stage, int id) {
    return stage.getSlot(id).vx;
  }

  public static int velocityY(Stage stage, int id) {
    return stage.getSlot(id).vy;
  }

  /** How far left of 0 the sprite must go to be out of view: its width (callers negate it). */
  public static int offsetX(Stage stage, int id) {
    return spriteWidth(stage, id);
  }

  public static int offsetY(Stage stage, int id) {
    return spriteHeight(stage, id);
  }

  /** How much of the sprite is seen: 0 hidden or out of view, 1 partly in view, 2 wholly in view. */
  public static int stateOf(Stage stage, int id) {
    Slot s = stage.getSlot(id);
    // Edges are computed as long, so adding a width or height to a coordinate near the int limit
    // cannot wrap.
    long left = (long) s.x - Stage.offsetX, top = (long) s.y - Stage.offsetY;
    long right = left + s.width, bottom = top + s.height;
    // With offset 0, x = -2880 and width 5760 give left -2880 and right 2880: the slot is visible
    // and overlaps the view's edge, so the result is 1.
    if (!s.visible || right <= 0 || bottom <= 0 || left >= WIDTH || top >= HEIGHT) {
      return 0;
    }
    return left >= 0 && top >= 0 && right <= WIDTH && bottom <= HEIGHT ? 2 : 1;
  }

  public static int tileState(Stage stage, int id) {
    return stateOf(stage, id);
  }

  /**
   * The game argument is not read; the play area has a fixed size.
   */
  public static int screenWidth(GameScreen game) {
    return WIDTH;
  }

  public static int viewWidth(GameScreen game) {
    return WIDTH;
  }

  public static int viewHeight(GameScreen game) {
    return HEIGHT;
  }

  /** The game clock in fixed-point milliseconds (wraps after about 12 minutes; callers take differences). */
  public static int now(GameScreen game) {
    return (int) (game.time * 2880);
  }

  /** A random whole number of units from 0 to max, in fixed point (stream is always 0: one generator). */
  public static long random(int stream, long max) {
    // max is cut down to whole units n, and n + 1 is passed as the bound so that n itself can be
    // drawn. For example, max 14400 (5 units) gives one of 0, 2880 and so on up to 14400, while
    // any max from 1 to 2879 gives 0.
    return max <= 0 ? 0 : 2880L * MathHelper.RANDOM.nextInt((int) (max / 2880) + 1);
  }

  public static long randomLong(int stream, long max) {
    return random(stream, max);
  }

  /** A random whole number of units from 0 to max (every caller passes 0, so 0). */
  public static int jitter(int max) {
    return (int) random(0, max);
  }

  public static int random(int max) {
    return jitter(max);
  }

  public static int offsetFor(int max) {
    return jitter(max);
  }

  /** A random whole number of units from low to high, in fixed point. */
  public static int randomBetween(int stream, long low, long high) {
    // The span is taken as long, so low 2880 and high 8640 give 2880, 5760 or 8640; if high is
    // below low, the span is not positive and the result is low.
    return (int) (low + random(stream, high - low));
  }

  public static int clamp(int stream, long low, long high) {
    return randomBetween(stream, low, high);
  }
}
