/*
 * Routes raw pointer events to a fixed pool of TouchTracker objects. input maps each pointer id to
 * a tracker index through pointerIds, claims the lowest free index on a press and frees it on
 * release; update advances every tracker in index order. setPointers must run before any input,
 * because both arrays start empty and events are dropped until then. isBlocked keeps two trackers
 * from holding the same slot.
 */
package app;

import app.core.Layer;
import app.core.Slot;

/**
 * The touch side of the play area: one TouchTracker per pointer, fed by the input handlers with
 * raw surface coordinates and advanced once per frame by GameScreen.
 */
public final class CreditsScene
{
  /** Per sprite code (index code - 6): low 16 bits the events taken (1 press, 4 release, 8 hold), high 16 the probe test per event. */
  public static int[] weights = {1, 1, 0, 0, 0, 0, 5, 5, 5, 0, 5, 5, 0, 0, 0, 0, 0, 0, 13, 0, 0, 13, 1, 0, 0,
      0, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 13, 0, 13, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 13, 13, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};

  public final WorldMap map;
  /** The scene whose activeScreen() TouchTracker asks; input pauses while it is open. */
  public final CreditsScene sceneManager = this;
  /** Pointer id held by each tracker, -1 when free. */
  public int[] pointerIds = new int[0];
  /** Half size of the pointer box in fixed point (8 units). */
  public int halfWidth = 23040, halfHeight = 23040;
  /**
   * Sized from the box at construction; later changes to halfWidth or halfHeight do not resize it.
   */
  public Layer probe = new Layer(2 * halfWidth, 2 * halfHeight);
  TouchTracker[] trackers = new TouchTracker[0];

  public CreditsScene(WorldMap map)
  {
    this.map = map;
  }

  /** A slot another pointer already holds cannot become this pointer's held entry. */
  public static boolean isBlocked(CreditsScene scene, Slot slot)
  {
    for (int i = 0; i < scene.trackers.length; i++)
      if (scene.trackers[i].lastEntry == slot)
        return true;
    return false;
  }

  public GameScreen activeScreen()
  {
    return GameScreen.instance;
  }

  /** Makes n trackers (one per pointer) unless there are already n. */
  public void setPointers(int n)
  {
    // Rebuilding would discard the trackers and forget every held pointer, so an unchanged count
    // keeps them.
    if (trackers.length == n)
      return;
    trackers = new TouchTracker[n];
    pointerIds = new int[n];
    for (int i = 0; i < n; i++)
    {
      trackers[i] = new TouchTracker(this, i);
      pointerIds[i] = -1;
    }
  }

  /** Passes one pointer's press (1), move (2) or release (4) at surface pixel x, y to its tracker. */
  public void input(int pointerId, int x, int y, int type)
  {
    // If an id appears twice, the highest matching index wins. The descending search below leaves
    // k at the lowest free index: pointerIds {-1, 7, -1} and a press from pointer 9 give k = 0.
    int k = -1;
    for (int i = 0; i < pointerIds.length; i++)
      if (pointerIds[i] == pointerId)
        k = i;
    if (k < 0 && type == 1)
      for (int i = pointerIds.length - 1; i >= 0; i--)
        if (pointerIds[i] == -1)
          k = i;
    // A move or release from an unknown pointer, or a press with every tracker taken, is ignored.
    if (k < 0)
      return;
    pointerIds[k] = type == 4 ? -1 : pointerId;
    trackers[k].onInput(x, y, type);
  }

  public void update(long elapsed)
  {
    for (int i = 0; i < trackers.length; i++)
      trackers[i].update(elapsed);
  }
}
