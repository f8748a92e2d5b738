/*
 * Append-only int buffer that doubles its array when full and counts adds. clear only resets size
 * and the counter, so old values stay in the array until they are overwritten.
 */
package app.core;

/** Growable list of ints; readers skip entries of -1 (vacant). */
public final class IntList {
  public int size;
  public int[] values = new int[8];
  /** Adds since the last clear. */
  public int changes;

  public void add(int value) {
    changes++;
    if (size == values.length) {
      // size equals the length here, and the array starts at 8, so it grows 8, 16, 32 and so on.
      values = java.util.Arrays.copyOf(values, size * 2);
    }
    values[size++] = value;
  }

  public boolean contains(int value) {
    for (int i = 0; i < size; i++) {
      if (values[i] == value) {
        return true;
      }
    }
    return false;
  }

  public void clear() {
    size = 0;
    changes = 0;
  }
}
