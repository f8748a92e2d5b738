/*
 * Static helpers: random draws from one shared Random, plus fixed-point power and distance built
 * on an exact integer square root.
 */
package app.core;

import java.util.Random;

/** Arithmetic on fixed-point values (2880 = 1.0) and the random draws Overlay uses. */
public final class MathHelper {
  static final Random RANDOM = new Random();

  private MathHelper() {}

  /** base plus a random value from 0 to spread. */
  public static long randomIn(long base, long spread) {
    // nextDouble is below 1, so the cast yields 0 to spread inclusive.
    return base + (long) (RANDOM.nextDouble() * (spread + 1));
  }

  /** base plus a random value from -spread to spread. */
  public static long randomOffset(long base, long spread) {
    return base - spread + (long) (RANDOM.nextDouble() * (2 * spread + 1));
  }

  /** value to the power n, in fixed point. */
  public static long power(long value, int n) {
    long result = 2880;
    for (int i = 0; i < n; i++) {
      // Multiplying before dividing keeps precision. 1.5 (4320) squared is 4320*4320/2880 = 6480,
      // which is 2.25. n of 0 gives 2880, i.e. 1.0.
      result = result * value / 2880;
    }
    return result;
  }

  /** Integer square root (floor). */
  public static long sqrt(long value) {
    if (value <= 0) {
      return 0;
    }
    long r = (long) Math.sqrt((double) value);
    // The double estimate can be off by one for large values; these two loops correct it to the
    // exact floor.
    while (r * r > value) {
      r--;
    }
    while ((r + 1) * (r + 1) <= value) {
      r++;
    }
    return r;
  }

  /** Length of the vector (dx, dy). */
  public static long distance(long dx, long dy) {
    // Fixed-point inputs give a fixed-point length: dx 3*2880 and dy 4*2880 give 5*2880.
    return sqrt(dx * dx + dy * dy);
  }
}
