/*
 * Static entry points through which the game rules change sprites, the view and the timer queue.
 * Slot actions write Slot fields directly and leave the visible effect to Stage.step and the
 * renderer. The exception is depth, which also calls restack to keep the draw order sorted. The
 * overloaded dispatch names differ by parameters: (Stage, int, boolean) removes a sprite, (Slot,
 * int, int) sets acceleration, (Stage, Slot, int) sets a frame, and (int, int, int, int, boolean)
 * schedules a timer.
 */
package app.core;

import app.GameScreen;
import app.Stage;
import app.timer.Effect;
import app.timer.TimerQueue;
import platforms.Android.AndroidPlatform;

/**
 * The actions the game rules take: on slots (show, move, depth, frame, motion), on the view
 * (read by the renderer), timers (queued on TimerQueue) and promotions (passed to the platform).
 * Many callers use their own names for the same action; those are one-line methods.
 */
public final class ActionDispatcher {
  /** The view the loaders set: logical size and clear colour (ARGB). */
  public static int viewWidth = 800, viewHeight = 480, clearColor = 0xffffffff;

  private ActionDispatcher() {}

  public static void setViewport(int width, int height) {
    viewWidth = width;
    viewHeight = height;
  }

  public static void setClearColor(int argb) {
    clearColor = argb;
  }

  /** World and camera: the loaders always name 0, the one Stage and its one view. */
  public static void setWorld(Stage stage, int index) {}

  public static void setCamera(Stage stage, int index) {}

  public static void setVisible(Slot slot, boolean visible) {
    // A hidden slot stays in the draw order; Grid.stateOf reports it as out of view.
    slot.visible = visible;
  }

  public static void setActive(Slot slot, boolean visible) {
    setVisible(slot, visible);
  }

  public static void setEnabled(Slot slot, boolean visible) {
    setVisible(slot, visible);
  }

  public static void setVisibleById(Stage stage, int id, boolean visible) {
    // stage.getSlot gives null for an unknown id, so id must be in the stage's table.
    setVisible(stage.getSlot(id), visible);
  }

  /**
   * Removes sprite id (Stage.removeSlot); every caller passes true. Planner removes the level-1
   * hint once its item is taken, TimerQueue kinds 5 and 6 the sprite that left the view after
   * spawning its successor, TouchHandlers the pause dialog on resume.
   */
  public static void dispatchEntity(Stage stage, int id, boolean unused) {
    // Repeated calls for one id are harmless, because removeSlot ignores a slot already removed.
    stage.removeSlot(id);
  }

  public static void dispatch(Stage stage, int id, boolean unused) {
    stage.removeSlot(id);
  }

  public static void dispatchId(Stage stage, int id, boolean unused) {
    stage.removeSlot(id);
  }

  /** Moves the slot's top-left corner to (x, y). */
  public static void moveTo(Slot slot, int x, int y) {
    // Only the position changes; velocity, acceleration and any path stay as they were.
    slot.x = x;
    slot.y = y;
  }

  public static void setPosition(Slot slot, int x, int y) {
    moveTo(slot, x, y);
  }

  public static void setRange(Slot slot, int x, int y) {
    moveTo(slot, x, y);
  }

  public static void setX(Slot slot, int x) {
    slot.x = x;
  }

  public static void offset(Slot slot, int y) {
    slot.y = y;
  }

  /** Sets the velocity (fixed point per second). */
  public static void offsetBy(Slot slot, int vx, int vy) {
    slot.vx = vx;
    slot.vy = vy;
  }

  public static void dispatchReset(Slot slot, int vx, int vy) {
    offsetBy(slot, vx, vy);
  }

  /** Sets the acceleration (fixed point per second squared). */
  public static void dispatch(Slot slot, int ax, int ay) {
    slot.ax = ax;
    slot.ay = ay;
  }

  /**
   * Makes the slot follow path (x,y pairs relative to where the slot is now) at speed (fixed
   * point per second), from point start, stepping step points at a time; loop restarts it.
   */
  public static void scheduleSlot(Slot slot, int[] path, int speed, int start, int step, boolean loop) {
    // A null or one-value path leaves any path already on the slot unchanged.
    if (path == null || path.length < 2) {
      return;
    }
    // The offsets become absolute points once, from the slot's current position: a slot at (100,
    // 50) with path {0, 0, 10, 0} gets points {100, 50, 110, 50}.
    int[] points = new int[path.length];
    for (int i = 0; i < path.length; i++) {
      points[i] = path[i] + (i % 2 == 0 ? slot.x : slot.y);
    }
    slot.path = points;
    // pathIndex counts array values, two per point, so start point 1 gives index 2.
    slot.pathIndex = 2 * start;
    slot.pathStep = step;
    slot.pathSpeed = speed;
    slot.pathLoop = loop;
  }

  /** Animation play direction; the one-image animations look the same either way. */
  public static void setDirection(Slot slot, int direction, boolean restart) {}

  /** Sets the depth z (a larger z is drawn on top). */
  public static void setSize(Stage stage, Slot slot, int z, boolean unused) {
    slot.z = z;
    // slots is kept sorted by z, so a change of z must be followed by restack, or the draw and hit
    // order go stale.
    stage.restack(slot);
  }

  public static void setDelay(Stage stage, Slot slot, int z, boolean unused) {
    setSize(stage, slot, z, unused);
  }

  public static void queueAction(Stage stage, Slot slot, int z, boolean unused) {
    setSize(stage, slot, z, unused);
  }

  /** Shows frame code on the slot. */
  public static void setFrame(Stage stage, Slot slot, int code) {
    // Only src changes; setFrame and setLayer write the same field, so the last call wins.
    slot.src = code;
  }

  public static void dispatchAction(Stage stage, Slot slot, int code) {
    setFrame(stage, slot, code);
  }

  public static void dispatch(Stage stage, Slot slot, int code) {
    setFrame(stage, slot, code);
  }

  /** Shows layer code on the slot (the same code space as setFrame), and shows or hides the slot. */
  public static void setLayer(Stage stage, Slot slot, int code, boolean shown) {
    slot.src = code;
    slot.visible = shown;
  }

  public static void setOption(Stage stage, Slot slot, int code, boolean shown) {
    setLayer(stage, slot, code, shown);
  }

  public static void queueEffect(Stage stage, Slot slot, int code, boolean shown) {
    setLayer(stage, slot, code, shown);
  }

  /**
   * Runs timer kind (TimerQueue's 0-11) on sprite id after delay ms; it is dropped if the
   * sprite's generation is no longer generation.
   */
  public static void schedule(int kind, int id, int generation, int delay, boolean repeating) {
    // Needs GameScreen.instance to exist; the timer goes to the queue bound to that game's stage.
    GameScreen game = GameScreen.instance;
    TimerQueue.getOrCreate(game.graphics, game).scheduleTimer(new Effect(kind, id, generation, delay, repeating));
  }

  public static void queueAction(int kind, int id, int generation, int delay, boolean repeating) {
    schedule(kind, id, generation, delay, repeating);
  }

  public static void dispatch(int kind, int id, int generation, int delay, boolean repeating) {
    schedule(kind, id, generation, delay, repeating);
  }

  /** Sound cues and music (stop a channel, play a type's cue, loop a track): this build ships no audio. */
  public static void reset(int channel, int value) {}

  public static void start(int channel, int value) {}

  public static void apply(int channel, int type, int value, boolean loop) {}

  public static void schedule(int channel, int type, int value, boolean loop) {}

  public static void queueEvent(int track, int loops, int volume, boolean loop) {}

  /** Reports the chosen promotion's page to analytics. */
  public static void setPath(String path) {
    AndroidPlatform.trackPage(path);
  }

  /** Shows the chosen promotion's label. */
  public static void setLabel(String text) {
    AndroidPlatform.showLabel(text);
  }
}
