/*
 * Holds one sprite's state and moves it. The create overloads build a sprite with a fresh
 * generation id. Each call to move steps it along its path of points, then applies velocity and
 * acceleration. Its Layer reads these same fields, so hit tests follow the sprite as it moves.
 */
package app.core;

/** A sprite: its type ids, geometry in fixed point (x, y the top-left corner), look and motion. */
public final class Slot {
  /**
   * Shared counter behind id, so the first sprite created gets 1.
   */
  private static int generations;

  /** The template: type ids, [0] the sprite's own type. */
  public short[] types, codes;
  /** Generation, new on every create: timers and touches held for an older sprite lapse. */
  public int id;
  /**
   * Both names refer to one Layer, which is bound to this slot.
   */
  public final Layer layer = new Layer(this), eq = layer;
  public boolean removed, locked, visible;
  /** Position and size; a larger z is drawn later (on top) and hit first. */
  public int x, y, z, width, height;
  /** Frame code (setFrame/setLayer), and the frame asset file name or null. */
  public int src;
  public String frame;
  /** The Cell made by Stage.addSlot. */
  public Cell cell;
  /** Velocity (fixed point per second) and acceleration (per second squared). */
  public int vx, vy, ax, ay;
  /** Path being followed (absolute x,y pairs), index of the next point, its step, speed and looping. */
  public int[] path;
  public int pathIndex, pathStep, pathSpeed;
  public boolean pathLoop;
  /** Milliseconds the sprite has left (Stage.lifetimes), 0 while it lasts until removed. */
  public int life;

  /**
   * type equals template[0]; w and h are whole units. A sprite starts shown whatever enabled says:
   * the rules pass false for every sprite they spawn and use it in view (the tap marker is moved
   * out of view instead, the result buttons are never shown otherwise); they hide sprites
   * themselves.
   */
  public static Slot create(short[] template, int type, int src, int w, int h, int x, int y, int z, String frame,
      boolean enabled) {
    Slot s = create(template, w, h, x, y, z, frame, enabled);
    s.src = src;
    return s;
  }

  public static Slot create(short[] template, int w, int h, int x, int y, int z, String frame, boolean enabled) {
    Slot s = create(template);
    // Whole units to fixed point: w of 3 gives 8640.
    s.width = w * 2880;
    s.height = h * 2880;
    s.x = x;
    s.y = y;
    s.z = z;
    s.frame = frame;
    return s;
  }

  /** A sprite with no size or position: one that only runs start-up actions. */
  public static Slot create(short[] template) {
    Slot s = new Slot();
    // types and codes share one array.
    s.types = s.codes = template;
    s.id = ++generations;
    s.visible = true;
    return s;
  }

  public boolean moving() {
    return vx != 0 || vy != 0 || ax != 0 || ay != 0 || path != null;
  }

  /** Advances the motion by ms: along the path if one is set, then by velocity and acceleration. */
  public void move(long ms) {
    if (path != null) {
      // Vector to the target point. step is how far pathSpeed carries the sprite in ms: speed 2880
      // for 500 ms gives 1440.
      long dx = path[pathIndex] - x, dy = path[pathIndex + 1] - y;
      long d = MathHelper.distance(dx, dy), step = pathSpeed * ms / 1000;
      // Still short of the point: move along the vector by step, scaled by step/d.
      if (d > step) {
        x += (int) (dx * step / d);
        y += (int) (dy * step / d);
      } else {
        x = path[pathIndex];
        y = path[pathIndex + 1];
        // pathStep sets the direction: 1 walks forward two ints (one point) at a time, -1 walks
        // backward.
        pathIndex += 2 * pathStep;
        if (pathIndex < 0 || pathIndex >= path.length) {
          // Past either end, the index wraps to the first point for a forward walk or the last
          // point for a backward one. Without looping the path is dropped, and the sprite then
          // moves by velocity alone.
          pathIndex = pathStep > 0 ? 0 : path.length - 2;
          if (!pathLoop) {
            path = null;
          }
        }
      }
    }
    // Distance is v*t + a*t*t/2, with t in ms, so ms*ms is divided by 2000 and then everything by
    // 1000. vx of 2880 for 40 ms moves 115.
    x += (int) ((vx * ms + ax * ms * ms / 2000) / 1000);
    y += (int) ((vy * ms + ay * ms * ms / 2000) / 1000);
    // Velocity changes after the position, so this step's move used the old velocity plus the
    // acceleration term.
    vx += (int) (ax * ms / 1000);
    vy += (int) (ay * ms / 1000);
  }
}
