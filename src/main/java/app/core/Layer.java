/*
 * Tests boxes in fixed point for overlap. A slot-backed Layer reads its slot's live fields; a free
 * Layer keeps its own and is placed with moveTo. intersects treats a hidden or removed slot as
 * absent, while eval compares slot geometry whether shown or not. Both reduce to overlap, which
 * works in long so that position plus size cannot overflow int.
 */
package app.core;

/**
 * Hit box in fixed point: a slot's (for touches, hidden or removed slots have none) or a free
 * box such as the touch probe.
 */
public final class Layer {
  /** Where a slot without a hit box reports its box: far off the play area. */
  private static final int NOWHERE = Integer.MIN_VALUE / 4;
  /**
   * Null for a free box, which then uses the x, y, width and height fields below instead of a
   * slot's.
   */
  private final Slot slot;
  private int x, y, width, height;

  Layer(Slot slot) {
    this.slot = slot;
  }

  /** A free box of the given size, placed by moveTo. */
  public Layer(int width, int height) {
    this.slot = null;
    this.width = width;
    this.height = height;
  }

  public void moveTo(int x, int y) {
    this.x = x;
    this.y = y;
  }

  private boolean absent() {
    // A free box is never absent; only a slot-backed one can be.
    return slot != null && (!slot.visible || slot.removed);
  }

  public int x() {
    return slot == null ? x : absent() ? NOWHERE : slot.x;
  }

  public int y() {
    return slot == null ? y : absent() ? NOWHERE : slot.y;
  }

  public int width() {
    return slot == null ? width : slot.width;
  }

  public int height() {
    return slot == null ? height : slot.height;
  }

  /** Touch test: true when both boxes are present and overlap; with edges, touching counts too. */
  public boolean intersects(Layer other, boolean edges) {
    return !absent() && !other.absent()
        && overlap(x(), y(), width(), height(), other.x(), other.y(), other.width(), other.height(), edges);
  }

  /**
   * Planner's pair condition: the two slots' boxes overlap, shown or not (the tap marker, type
   * 62, is never shown).
   */
  public boolean eval(Layer other, boolean edges) {
    Slot a = slot, b = other.slot;
    return overlap(a.x, a.y, a.width, a.height, b.x, b.y, b.width, b.height, edges);
  }

  private static boolean overlap(long ax, long ay, long aw, long ah, long bx, long by, long bw, long bh,
      boolean edges) {
    // With edges false, a at x 0 with width 2880 and b at x 2880 give left 2880 and right 2880, so
    // they do not overlap. With edges true they touch, and that counts.
    long left = Math.max(ax, bx), right = Math.min(ax + aw, bx + bw);
    long top = Math.max(ay, by), bottom = Math.min(ay + ah, by + bh);
    return edges ? left <= right && top <= bottom : left < right && top < bottom;
  }
}
