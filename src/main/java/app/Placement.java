/*
 * Forwards sprite creation and start-up actions to LevelLoader and holds each screen's placement
 * row. The overloads that take a src argument call addSprite, and those without it call
 * addSpriteBasic; activate and register both run dispatchSpriteEvents.
 */
package app;

/** Spawning for Overlay, Planner and StatusUpdater (LevelLoader's adders), and each screen's placement. */
public final class Placement {
  public static final Placement instance = new Placement();
  /** Per screen: { view offset x, view offset y, checkSlots } for Stage.load. */
  static final int[][] placements = new int[26][];

  private Placement() {}

  public static int[] get(int screen) {
    // screen must be 0-25; a row that was never filled is null, which Stage.load treats as all
    // zeros.
    return placements[screen];
  }

  public static int spawn(int type, int x, int y, int z, boolean enabled, int src, boolean animate) {
    return LevelLoader.addSprite(type, x, y, z, enabled, src, animate);
  }

  public static int place(int type, int x, int y, int z, boolean enabled, int src, boolean animate) {
    return LevelLoader.addSprite(type, x, y, z, enabled, src, animate);
  }

  public static int place(int type, int x, int y, int z, boolean enabled, boolean animate) {
    return LevelLoader.addSpriteBasic(type, x, y, z, enabled, animate);
  }

  public static int spawnDefault(int type, int x, int y, int z, boolean enabled, boolean animate) {
    return LevelLoader.addSpriteBasic(type, x, y, z, enabled, animate);
  }

  /** Runs the start-up actions of sprite id. */
  public static void activate(int id) {
    LevelLoader.dispatchSpriteEvents(id);
  }

  public static void register(int id) {
    LevelLoader.dispatchSpriteEvents(id);
  }
}
