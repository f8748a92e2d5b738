/*
 * Keeps one screen's sprites in three views. table maps an id to its slot by insertion order;
 * slots keeps the slots sorted by z for drawing and hit tests; the static per-type lists let rules
 * find sprites by type. addSlot registers a slot in all three, and also in timed when its first
 * type has a lifetime. step moves slots and expires timed ones. removeSlot marks a slot removed
 * but keeps it in table, so ids never shift. clear and load reset everything for the next screen.
 * The lists, depths and offsets are static and shared by every Stage instance.
 */
package app;

import app.core.Cell;
import app.core.IntList;
import app.core.Slot;
import app.timer.TimerQueue;

import java.util.Arrays;
import java.util.Vector;

/**
 * The scene every screen is built on: slots by id (the order they were added), their draw order,
 * the per-type id lists and the view offset.
 */
public class Stage {
  /** Ids of live sprites per type id (-1 = vacant entry). */
  public static final IntList[] lists = new IntList[113], typeLists = lists, groups = lists;
  /** Per type: how many walks of that list are in progress (kept by the walkers). */
  public static final int[] depths = new int[113], typeDepth = depths, listBusy = depths, counters = depths,
      iterationCounts = depths;
  /** Ids of removed sprites: removeSlot takes them out of the lists at once, so this stays empty. */
  public static final IntList removed = new IntList(), removedIds = removed, hidden = removed;
  /** Per type id: bit 4 = the type has start-up actions (LevelLoader.dispatchSpriteEvents). */
  public static final int[] typeFlags = {0, 4, 0, 0, 0, 0, 0, 0, 4, 0, 4, 4, 0, 0, 0, 4, 4, 4, 4, 4, 4, 0, 4,
      4, 4, 4, 4, 4, 4, 4, 4, 4, 0, 4, 4, 4, 4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4,
      0, 4, 0, 4, 4, 4, 0, 0, 4, 4, 0, 4, 4, 4, 0, 0, 0, 0, 0, 0, 4, 4, 4, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0};
  /**
   * Per type: milliseconds a sprite lasts from its creation, 0 = until removed. Nothing in the
   * rules removes the type-66 sparks that StatusUpdater and Overlay.placeItems spawn, so they end
   * on their own.
   */
  public static final int[] lifetimes = new int[113];
  /** View offset in fixed point, set by load. */
  public static int offsetX, offsetY;

  static {
    // Every list exists from class load, so callers index lists[type] without a null check.
    for (int i = 0; i < lists.length; i++) {
      lists[i] = new IntList();
    }
    lifetimes[66] = 500;
  }

  /** Slots in draw order: ascending z, so the last is drawn on top and hit first. */
  public final Vector slots = new Vector();
  /** Planner skips a pair when this is set and both slots are locked. */
  public boolean checkSlots;
  /** Slot by id. */
  private final Vector table = new Vector();
  /** Ids of the slots with a life. */
  private final IntList timed = new IntList();

  /** Adds the slot, makes its Cell and sets up each of its types; returns its id. */
  public int addSlot(Slot slot) {
    // Ids are table positions and stay unique until clear, because removal never shrinks the
    // table.
    int id = table.size();
    table.addElement(slot);
    slot.cell = new Cell(this);
    insert(slot);
    // Only the first type decides the lifetime; a slot whose types[0] is 66 gets 500 ms.
    slot.life = lifetimes[slot.types[0]];
    if (slot.life > 0) {
      timed.add(id);
    }
    for (int j = 0; j < slot.types.length; j++) {
      LevelLoader.initSpriteState(slot.types[j], id, slot);
      lists[slot.types[j]].add(id);
    }
    return id;
  }

  /** Puts the slot at its place in the draw order (after a change of z). */
  public void restack(Slot slot) {
    if (slots.removeElement(slot)) {
      insert(slot);
    }
  }

  private void insert(Slot slot) {
    int i = slots.size();
    // The walk stops at the first slot whose z is not larger, so a new slot lands after every slot
    // of equal z and, among equals, the newest is drawn on top. For z {1, 2, 2, 5}, a slot with z
    // 2 goes in at index 3.
    while (i > 0 && ((Slot) slots.elementAt(i - 1)).z > slot.z) {
      i--;
    }
    slots.insertElementAt(slot, i);
  }

  /**
   * Once per frame: moves the slots that have a velocity, acceleration or path, and removes those
   * whose life ran out.
   */
  public void step(long ms) {
    // Motion runs before expiry, so a slot still moves on the frame its life ends.
    for (int i = 0; i < slots.size(); i++) {
      Slot slot = (Slot) slots.elementAt(i);
      if (slot.moving()) {
        slot.move(ms);
      }
    }
    for (int i = 0; i < timed.size; i++) {
      int id = timed.values[i];
      if ((getSlot(id).life -= ms) <= 0) {
        removeSlot(id);
        // Swap-remove: the last id moves into position i, and i is stepped back so that id is
        // checked as well.
        timed.values[i--] = timed.values[--timed.size];
      }
    }
  }

  /**
   * Removes sprite id within the screen: it leaves the draw order and its type lists (a list being
   * walked gets -1 in its place), and its per-type state, timers and pair states go.
   */
  public void removeSlot(int id) {
    Slot slot = getSlot(id);
    // The removed flag makes a second removal of the same id a no-op.
    if (slot == null || slot.removed) {
      return;
    }
    slot.removed = true;
    slots.removeElement(slot);
    for (int j = 0; j < slot.types.length; j++) {
      LevelLoader.clearSpriteState(slot.types[j], id, slot);
      IntList list = lists[slot.types[j]];
      for (int i = 0; i < list.size; i++) {
        // While a walker is inside this type's list, shrinking the list would shift indices under
        // it, so the entry is blanked to -1 instead.
        if (list.values[i] == id && depths[slot.types[j]] > 0) {
          list.values[i] = -1;
        } else if (list.values[i] == id) {
          System.arraycopy(list.values, i + 1, list.values, i, --list.size - i);
        }
      }
    }
    TimerQueue.getInstance().cancelTimersOf(id);
    Planner.getInstance().removeKeysFor(id);
  }

  /** Removes every slot (marking it removed) and empties the lists; each screen starts from here. */
  public void clear() {
    // Every slot ever added to this screen, removed or not, is marked removed and has its per-type
    // state cleared.
    for (int id = 0; id < table.size(); id++) {
      Slot slot = (Slot) table.elementAt(id);
      slot.removed = true;
      for (int j = 0; j < slot.types.length; j++) {
        LevelLoader.clearSpriteState(slot.types[j], id, slot);
      }
    }
    table.removeAllElements();
    slots.removeAllElements();
    timed.clear();
    for (int i = 0; i < lists.length; i++) {
      lists[i].clear();
    }
    Arrays.fill(depths, 0);
    removed.clear();
    offsetX = offsetY = 0;
    checkSlots = false;
  }

  /**
   * Starts a screen from its placement (Placement.get): { view offset x, view offset y } in whole
   * units, then checkSlots (1 = on). Missing entries count as 0.
   */
  public void load(int[] placement) {
    clear();
    int[] p = placement == null ? new int[0] : placement;
    // For example, {3, 0, 1} gives offsetX 8640, offsetY 0 and checkSlots on.
    offsetX = p.length > 0 ? p[0] * 2880 : 0;
    offsetY = p.length > 1 ? p[1] * 2880 : 0;
    checkSlots = p.length > 2 && p[2] == 1;
  }

  /** The slot with this id, or null. */
  public Slot getSlot(int id) {
    // Removed slots are still returned, with removed set; only ids outside the table, such as -1,
    // give null.
    return id >= 0 && id < table.size() ? (Slot) table.elementAt(id) : null;
  }

  public Slot slotAt(int id) {
    return getSlot(id);
  }

  public Slot siteOf(int id) {
    return getSlot(id);
  }

  public Slot findSprite(int id) {
    return getSlot(id);
  }

  public Slot layerOf(int id) {
    return getSlot(id);
  }

  public int idOf(Slot slot) {
    // Gives -1 for a slot that is not in this stage.
    return table.indexOf(slot);
  }

  public Cell getCell(int id) {
    Slot slot = getSlot(id);
    return slot == null ? null : slot.cell;
  }

  public Cell getLabels(int id) {
    return getCell(id);
  }

  public Cell labelsAt(int id) {
    return getCell(id);
  }

  public Cell labelOf(int id) {
    return getCell(id);
  }

  public Cell getLayer(int id) {
    return getCell(id);
  }
}
