/*
 * Mutable static settings read by other classes; npcSpawnTiming copies limit's value at class load
 * and does not follow later changes to it.
 */
package app;

/** Device and layout settings. */
public final class Config {
  /** Screen density in dpi, set at start-up. */
  public static int densityDpi = 160;
  /** Non-zero: the loading screen shows the promotion layout and stays at least a second. */
  public static int limit = 2880, npcSpawnTiming = limit;

  private Config() {}
}
