/*
 * set overwrites all three fields in place, so one instance can hold successive samples.
 */
package app;

/** One input sample of a TouchTracker: surface pixels and phase (1 press, 2 move, 4 release). */
public final class Sample {
  public int x, y, phase;

  public void set(int x, int y, int phase) {
    this.x = x;
    this.y = y;
    this.phase = phase;
  }
}
