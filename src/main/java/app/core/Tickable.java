package app.core;

/** A part of the game advanced once per frame; each implementer overrides the one it uses. */
public interface Tickable {
  /** Planner: advances by a number of steps. */
  default void advance(long steps) {}

  /** TimerQueue: advances by elapsed milliseconds. */
  default void advanceTime(long delta) {}

  /** StatusUpdater: advances by elapsed milliseconds. */
  default void update(long elapsed) {}
}
