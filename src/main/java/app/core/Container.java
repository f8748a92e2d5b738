/*
 * Exposes a sprite's child-id list for walks bracketed by lock and unlock.
 */
package app.core;

/** Ids held under one sprite (TouchHandlers.refreshSelection walks them); -1 marks an unset entry. */
public class Container {
  public final IntList values = new IntList();

  /** Walks run on the one game thread, so there is nothing to exclude; lock and unlock mark the walk. */
  public void lock() {}

  public void unlock() {}

  public int size() {
    return values.size;
  }

  /**
   * Reads the raw array without checking size, so callers keep index below size().
   */
  public boolean isSet(int index) {
    return values.values[index] != -1;
  }

  public int valueAt(int index) {
    return values.values[index];
  }
}
