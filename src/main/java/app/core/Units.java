/*
 * Static conversions the engine shares. Fixed-point values become whole units by truncating
 * division. Touch pixels become play-area fixed point through the same fit-and-centre transform
 * the renderer draws with. The screen fields are written by GameRenderer.setSize and setViewport.
 */
package app.core;

import app.Config;

/** Conversions between fixed point (2880 = 1.0), whole units and input pixels; also the console-service flags. */
public final class Units {
  /** Console-service state set by the platform (0 or 2880). */
  public static int serviceMode, flagA, readyFlag;
  /** The part of the surface the game is drawn in (pixels), set by the renderer. */
  public static int screenX, screenY, screenWidth = 800, screenHeight = 480;

  private Units() {}

  /** Whole units of a fixed-point value: 11520 is 4 (screen 4, level 4, 4 ms...). */
  public static int toUnits(long value) {
    // Truncates toward zero: 4319 gives 1 and -100 gives 0.
    return (int) (value / 2880);
  }

  public static int stageIdOf(long value) {
    return toUnits(value);
  }

  public static int toScreenId(long value) {
    return toUnits(value);
  }

  public static int scale(long value) {
    return toUnits(value);
  }

  /** Surface pixels to density-independent pixels (160 dpi). */
  public static int toCells(int pixels) {
    // At 320 dpi, 640 pixels give 320. Without a known density the pixels pass through unchanged.
    return Config.densityDpi > 0 ? pixels * 160 / Config.densityDpi : pixels;
  }

  /** Pixels per unit: the renderer fits the 800 x 480 play area whole into that part, centred. */
  public static float scale() {
    // On 1600 x 1200 this is min(2.0, 2.5), which is 2.
    return Math.min(screenWidth / 800f, screenHeight / 480f);
  }

  /** Surface x in pixels to the play area's fixed point, as the renderer draws it. */
  public static int unitsX(int pixels) {
    // Removes the surface offset and the centring margin, then divides by the scale. On 1600 x
    // 1200 at origin 0 the margin is 0, so pixel 800 gives 1152000, which is 400 units.
    return (int) ((pixels - screenX - (screenWidth - 800 * scale()) / 2) * 2880 / scale());
  }

  /** Surface y in pixels to the play area's fixed point, as the renderer draws it. */
  public static int unitsY(int pixels) {
    // On 1600 x 1200 the vertical margin is (1200-960)/2 = 120, so pixel 600 gives
    // (600-120)*2880/2 = 691200, which is 240 units, the centre.
    return (int) ((pixels - screenY - (screenHeight - 480 * scale()) / 2) * 2880 / scale());
  }
}
