/*
 * Wraps a HashMap so callers pass int keys, which are boxed to Integer. keys() copies the key set
 * into an array, so the IntIterator it returns is unaffected by later puts and removes.
 */
package app.core;

import java.util.HashMap;

/** Map from int keys to objects. */
public final class IntMap {
  private final HashMap<Integer, Object> map;

  public IntMap() {
    map = new HashMap<>();
  }

  public IntMap(int capacity, int increment) {
    map = new HashMap<>(capacity);
  }

  public Object get(int key) {
    return map.get(key);
  }

  public void put(int key, Object value) {
    map.put(key, value);
  }

  public void remove(int key) {
    map.remove(key);
  }

  public boolean containsKey(int key) {
    return map.containsKey(key);
  }

  /** The keys at the time of the call, so the map may change while they are walked. */
  public IntIterator keys() {
    // Sized from map.size() at the call. The loop fills every slot because the key set has exactly
    // that many entries.
    int[] keys = new int[map.size()];
    int i = 0;
    for (Integer k : map.keySet()) {
      // Each Integer key is unboxed into the snapshot array.
      keys[i++] = k;
    }
    return new IntIterator(keys);
  }

  public void clear() {
    map.clear();
  }
}
