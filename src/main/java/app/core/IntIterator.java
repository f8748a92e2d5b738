/*
 * Hands out the ints of one array in order, from index 0. hasMoreElements must be checked first,
 * because nextKey past the end throws.
 */
package app.core;

import java.util.Enumeration;

/** Walks a fixed array of int keys, as ints (nextKey) or as Integers (nextElement). */
public final class IntIterator implements Enumeration {
  private final int[] keys;
  /**
   * Index of the next key to return. Each nextKey or nextElement call moves it on by one.
   */
  private int next;

  IntIterator(int[] keys) {
    this.keys = keys;
  }

  public boolean hasMoreElements() {
    return next < keys.length;
  }

  public int nextKey() {
    return keys[next++];
  }

  public Object nextElement() {
    return Integer.valueOf(nextKey());
  }
}
