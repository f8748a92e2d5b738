/*
 * Static handlers that build, place, show, hide and retune scene slots on the world map held by
 * GameEngine.instance.graphics, working through the shared registers in GameState (current,
 * parent, entity, sprite, tick, limits) and its per-slot maps (states, timers, counts, offsets,
 * durations, totals). A spawned slot is handled in a nested block that makes it current, makes the
 * previous current its parent, and restores both afterwards. Lists from WorldMap.lists are walked
 * with the matching WorldMap.counters entry raised during the walk, -1 entries skipped, and each
 * entry written into entity. Handlers chain: spawnChildren to propagateMatch to moveToIfState,
 * notifyChildren to notifyRoutes to placeRoutes, processQueue to checkLevel, dispatchStatus to
 * setNumberLabels or setTexts, buildLayout to placeSlots, and setupSections to buildGrid and
 * setupBanners.
 */
package app;

import app.core.ActionDispatcher;
import app.core.GameState;
import app.core.Grid;
import app.core.IntList;
import app.core.MathHelper;
import app.core.Slot;
import app.core.Units;
import app.timer.TimerQueue;
import platforms.common.Labels;

/**
 * Scripted scene handlers. Each handler saves the script registers (current, target, saved ids),
 * points "current" at the given slot and restores the registers before it returns.
 */
public final class Overlay {

	/**
	 * Set by the constructor, so at most one Overlay can be built while this class is loaded; the
	 * static handlers never read it.
	 */
	private static Overlay instance = null;

	private GameEngine engine;

	private WorldMap world;

	/**
	 * Throws RuntimeException when an Overlay already exists. The check runs after both fields are
	 * assigned, and the static handlers below reach the map through GameEngine.instance.graphics
	 * rather than through these fields.
	 */
	public Overlay(GameEngine engine, WorldMap world) {
		this.world = world;
		this.engine = engine;
		if (instance != null) {
			throw new RuntimeException("Only one instance is allowed"); //$NON-NLS-1$
		}
		instance = this;
	}

	/**
	 * Spawns at most one slot per call, because the four tick[4] windows are disjoint. From 2880
	 * to 14400 and from 31680 to 43200 it spawns type 69 and sets frame 2. From 17280 to 28800 and
	 * from 46080 to 57600 it spawns type 71 and leaves its frame alone. A tick[4] between windows,
	 * such as 15000, or past them, such as 60480, spawns nothing. Every spawned slot goes to
	 * (2016000, 432000) and gets paths[2] with 86400 through scheduleSlot.
	 */
	public static final void scheduleCycle(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		// The caller's registers are captured first and written back at the end, so the nested
		// spawns and calls below cannot leak current, entity or savedIds changes into the caller.
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		// current must be the target before the windows are tested, because each nested block
		// saves it and makes it the parent of the new slot.
		GameState.current = targetSlot;
		if (GameState.tick[4] >= 2880L && GameState.tick[4] <= 14400L) {
			// Both bounds are inclusive: tick[4] of exactly 2880 or exactly 14400 enters this
			// block.
			int id = Placement.spawn(69, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			// Spawned slot becomes "current", the caller's slot its parent
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			// activate is called only after current and parent are switched, the same order used
			// by every activated spawn in this class.
			Placement.activate(id);
			// sprite is fetched again because current now names the new slot, and the dispatcher
			// calls below act on that sprite.
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, 2016000, 432000);
			ActionDispatcher.setFrame(gamemap, GameState.sprite, 2);
			ActionDispatcher.scheduleSlot(GameState.sprite, GameState.paths[2], 86400, 0, 1, true);
			// parent is restored only here, since the outer restore at the end of the method
			// covers current, entity and savedIds but not parent.
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		if (GameState.tick[4] >= 17280L && GameState.tick[4] <= 28800L) {
			// This block matches the first one except that it has no setFrame call, so type 71
			// keeps whatever frame the spawn gives it.
			int id = Placement.spawn(71, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			Placement.activate(id);
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, 2016000, 432000);
			ActionDispatcher.scheduleSlot(GameState.sprite, GameState.paths[2], 86400, 0, 1, true);
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		if (GameState.tick[4] >= 31680L && GameState.tick[4] <= 43200L) {
			// Same spawn, placement and frame 2 as the first window, for the third window.
			int id = Placement.spawn(69, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			Placement.activate(id);
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, 2016000, 432000);
			ActionDispatcher.setFrame(gamemap, GameState.sprite, 2);
			ActionDispatcher.scheduleSlot(GameState.sprite, GameState.paths[2], 86400, 0, 1, true);
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		if (GameState.tick[4] >= 46080L && GameState.tick[4] <= 57600L) {
			// Same as the second window, for the fourth window.
			int id = Placement.spawn(71, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			Placement.activate(id);
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, 2016000, 432000);
			ActionDispatcher.scheduleSlot(GameState.sprite, GameState.paths[2], 86400, 0, 1, true);
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * When the slot's state equals b, it moves the slot to a random x and to a y of minus its own
	 * height, shows it and clears tick[8]. Any other state does nothing, and tick[8] is left
	 * alone. The x is Grid.random(0, 1728000) plus 288000 plus Grid.jitter(0), summed in long and
	 * then narrowed to int.
	 */
	public static final void enterFromTopIfState(int targetSlot, long b) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// The stored Integer is widened to long for the comparison, so b must match it exactly.
		// For example, a state of 5760 matches only b == 5760.
		if (((Integer) GameState.states.get(GameState.current)).intValue() == b) {
			GameState.sprite = gamemap.getSlot(GameState.current);
			// The y is 0 minus the sprite's height, so the sprite ends exactly at y 0. A height of
			// 86400 places it at -86400.
			ActionDispatcher.moveTo(GameState.sprite, (int) (Grid.random(0, 1728000L) + 288000L + Grid.jitter(0)),
					(int) (0L - Grid.spriteHeight(gamemap, GameState.current)));
			ActionDispatcher.setVisible(GameState.sprite, true);
			GameState.tick[8] = 0;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Hit test of (a, b) against the slot's rectangle, with all four edges inclusive. The x and y
	 * are cast to long before the width or height is added, so the sum cannot wrap in int. A hit
	 * sets the slot's state and timer to 2880 and shows every list-68 entry. A miss sets both to
	 * 0, shows the slot itself and hides every list-68 entry. Example: x 100000 with width 50000
	 * accepts any a from 100000 to 150000.
	 */
	public static final void refreshAreaState(int targetSlot, long a, long b) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		// current is set before the test because every Grid.sprite* call in the condition reads
		// the rectangle of GameState.current.
		GameState.current = targetSlot;
		// Is the point (a, b) inside the current sprite?
		if (a >= Grid.spriteX(gamemap, GameState.current)
				&& a <= (long) Grid.spriteX(gamemap, GameState.current) + Grid.spriteWidth(gamemap, GameState.current)
				&& b >= Grid.spriteY(gamemap, GameState.current)
				&& b <= (long) Grid.spriteY(gamemap, GameState.current) + Grid.spriteHeight(gamemap, GameState.current)) {
			// On a hit, state and timer both become 2880, but the slot's own visibility is not
			// changed.
			GameState.states.put(GameState.current, new Integer(2880));
			GameState.timers.put(GameState.current, new Integer(2880));
			// Lists are guarded by a usage counter while they are walked
			IntList received = WorldMap.lists[68];
			// The counter is raised before the walk and lowered after it. The clamp that follows
			// keeps it at 0 or above.
			WorldMap.counters[68]++;
			for (int index = 0; index < received.size; index++) {
				// Entries equal to -1 are skipped without touching entity or sprite.
				if (received.values[index] == -1) {
					continue;
				}
				// entity and sprite are overwritten for each entry, and the caller's entity comes
				// back in the restore at the end.
				GameState.entity = received.values[index];
				GameState.sprite = gamemap.getSlot(GameState.entity);
				ActionDispatcher.setVisible(GameState.sprite, true);
			}
			WorldMap.counters[68]--;
			if (WorldMap.counters[68] < 0) {
				WorldMap.counters[68] = 0;
			}
		} else {
			// On a miss, both values are cleared to 0. The slot is shown before list 68 is hidden,
			// so if the slot is itself in list 68 it ends up hidden.
			GameState.states.put(GameState.current, new Integer(0));
			GameState.timers.put(GameState.current, new Integer(0));
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.setVisible(GameState.sprite, true);
			IntList received = WorldMap.lists[68];
			WorldMap.counters[68]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				GameState.sprite = gamemap.getSlot(GameState.entity);
				ActionDispatcher.setVisible(GameState.sprite, false);
			}
			WorldMap.counters[68]--;
			if (WorldMap.counters[68] < 0) {
				WorldMap.counters[68] = 0;
			}
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Moves the slot to (x, y) when its state equals wantedState. Any other
	 * state leaves it unchanged.
	 */
	public static final void moveToIfState(int targetSlot, long x, long y,
			long wantedState) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// The Integer state is widened to long for an exact comparison with wantedState.
		if (((Integer) GameState.states.get(GameState.current)).intValue() == wantedState) {
			GameState.sprite = gamemap.getSlot(GameState.current);
			// x and y are narrowed to int. propagateMatch passes sprite coordinates, which are int
			// already.
			ActionDispatcher.moveTo(GameState.sprite, (int) x, (int) y);
			// The slot is hidden only when tick[4] is exactly 60480, and only after the move has
			// happened.
			if (GameState.tick[4] == 60480L) {
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.setVisible(GameState.sprite, false);
			}
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * With a matching state and f equal to 2880, it picks a frame from a 4 by 4 table. g and h
	 * each take one of 2880, 5760, 8640 or 11520, and frame = 5 + 4 × (g / 2880 − 1) + (h / 2880 −
	 * 1). Example: g 8640 and h 5760 give 5 + 8 + 1 = 14. A g or h outside those four values sets
	 * no frame. Any other f hands all four values to TouchHandlers.chooseFrameBySize. A
	 * non-matching state changes nothing, not even counts.
	 */
	public static final void chooseFrameIfState(int targetSlot, long f, long g, long h, long wantedState) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (((Integer) GameState.states.get(GameState.current)).intValue() == wantedState) {
			// The f == 2880 test is exact, so f values of 5760 and above take the else branch
			// below.
			if (f == 2880L) {
				// g selects the group of four frames: 5 to 8, 9 to 12, 13 to 16 or 17 to 20.
				if (g == 2880L) {
					// Within the group, h selects the frame in order 2880, 5760, 8640, 11520.
					if (h == 2880L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 5);
					} else if (h == 5760L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 6);
					} else if (h == 8640L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 7);
					} else if (h == 11520L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 8);
					}
				} else if (g == 5760L) {
					if (h == 2880L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 9);
					} else if (h == 5760L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 10);
					} else if (h == 8640L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 11);
					} else if (h == 11520L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 12);
					}
				} else if (g == 8640L) {
					if (h == 2880L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 13);
					} else if (h == 5760L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 14);
					} else if (h == 8640L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 15);
					} else if (h == 11520L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 16);
					}
				} else if (g == 11520L) {
					if (h == 2880L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 17);
					} else if (h == 5760L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 18);
					} else if (h == 8640L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 19);
					} else if (h == 11520L) {
						GameState.sprite = gamemap.getSlot(GameState.current);
						ActionDispatcher.setFrame(gamemap, GameState.sprite, 20);
					}
				}
			} else {
				// All four values are passed on, so for f other than 2880 the frame is chosen
				// there.
				// chooseFrameBySize reads activeId, so it points at this slot for the call.
				int savedActiveId = GameState.activeId;
				// activeId is written back right after the call, so the caller's value is kept.
				GameState.activeId = GameState.current;
				TouchHandlers.chooseFrameBySize(f, g, h, wantedState);
				GameState.activeId = savedActiveId;
			}
			// counts records f for every matching state, whichever branch ran, including f and g
			// combinations that set no frame. f is narrowed to int.
			GameState.counts.put(GameState.current, new Integer((int) f));
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Spawns at most one drifting slot per call, using the same four disjoint tick[4] windows as
	 * scheduleCycle. The first and third windows spawn type 70 with its right edge at x 0 and y
	 * 720000. The second and fourth windows spawn type 69 with frame 4 at y 864000. Every spawn
	 * then gets an offsetBy whose x comes from MathHelper.randomIn and whose y is the negated
	 * MathHelper.randomOffset of the same two arguments.
	 */
	public static final void scheduleExtras(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (GameState.tick[4] >= 2880L && GameState.tick[4] <= 14400L) {
			int id = Placement.spawn(70, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			Placement.activate(id);
			GameState.sprite = gamemap.getSlot(GameState.current);
			// x is minus the new slot's own width, so a width of 57600 gives x -57600 and the
			// right edge lands on 0.
			ActionDispatcher.moveTo(GameState.sprite, (int) (0L - Grid.spriteWidth(gamemap, GameState.current)), 720000);
			// The same argument pair is passed to both helpers, but only the y result is negated.
			ActionDispatcher.offsetBy(GameState.sprite, (int) MathHelper.randomIn(100800L, 72000L),
					-(int) MathHelper.randomOffset(100800L, 72000L));
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		if (GameState.tick[4] >= 17280L && GameState.tick[4] <= 28800L) {
			// The type-69 branch calls setFrame before moveTo, while the type-70 branches set no
			// frame.
			int id = Placement.spawn(69, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			Placement.activate(id);
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.setFrame(gamemap, GameState.sprite, 4);
			// The start height here is 864000, against 720000 for type 70, and the offsetBy pair
			// below also differs.
			ActionDispatcher.moveTo(GameState.sprite, (int) (0L - Grid.spriteWidth(gamemap, GameState.current)), 864000);
			ActionDispatcher.offsetBy(GameState.sprite, (int) MathHelper.randomIn(100800L, 950400L),
					-(int) MathHelper.randomOffset(100800L, 950400L));
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		if (GameState.tick[4] >= 31680L && GameState.tick[4] <= 43200L) {
			// This window repeats the first one exactly, with type 70.
			int id = Placement.spawn(70, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			Placement.activate(id);
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, (int) (0L - Grid.spriteWidth(gamemap, GameState.current)), 720000);
			ActionDispatcher.offsetBy(GameState.sprite, (int) MathHelper.randomIn(100800L, 72000L),
					-(int) MathHelper.randomOffset(100800L, 72000L));
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		if (GameState.tick[4] >= 46080L && GameState.tick[4] <= 57600L) {
			// This window repeats the second one exactly, with type 69 and frame 4.
			int id = Placement.spawn(69, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			Placement.activate(id);
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.setFrame(gamemap, GameState.sprite, 4);
			ActionDispatcher.moveTo(GameState.sprite, (int) (0L - Grid.spriteWidth(gamemap, GameState.current)), 864000);
			ActionDispatcher.offsetBy(GameState.sprite, (int) MathHelper.randomIn(100800L, 950400L),
					-(int) MathHelper.randomOffset(100800L, 950400L));
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Writes the same text, the decimal form of Units.toUnits(a), into label indices 0 through 4
	 * of the slot. dispatchStatus calls it with the slot's own state as a.
	 */
	public static final void setNumberLabels(int targetSlot, long a) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// The labels object is fetched and toUnits is called again for each of the five writes.
		gamemap.getLabels(GameState.current).setText(0, Integer.toString(Units.toUnits(a)));
		gamemap.getLabels(GameState.current).setText(1, Integer.toString(Units.toUnits(a)));
		gamemap.getLabels(GameState.current).setText(2, Integer.toString(Units.toUnits(a)));
		gamemap.getLabels(GameState.current).setText(3, Integer.toString(Units.toUnits(a)));
		gamemap.getLabels(GameState.current).setText(4, Integer.toString(Units.toUnits(a)));
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Uses the same inclusive hit test as refreshAreaState. A hit with tick[13] equal to 2880 sets
	 * limits[0] to 2880 and requests screen toUnits(11520). A hit with any other tick[13] runs the
	 * full reset below. A miss behaves exactly like the miss branch of refreshAreaState.
	 */
	public static final void resetSlots(int targetSlot, long a, long b) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// The long casts keep x + width and y + height from wrapping, as in every hit test in this
		// class.
		if (a >= Grid.spriteX(gamemap, GameState.current)
				&& a <= (long) Grid.spriteX(gamemap, GameState.current) + Grid.spriteWidth(gamemap, GameState.current)
				&& b >= Grid.spriteY(gamemap, GameState.current)
				&& b <= (long) Grid.spriteY(gamemap, GameState.current) + Grid.spriteHeight(gamemap, GameState.current)) {
			if (GameState.tick[13] == 2880L) {
				// limits[0] is the threshold that dispatchStatus compares slot states against.
				GameState.limits[0] = 2880;
				GameEngine.instance.requestScreen(Units.toUnits(11520L), false, false);
			} else {
				// ActionDispatcher.reset and apply run before any map or visibility change, with
				// the fixed arguments shown.
				ActionDispatcher.reset(0, 0);
				ActionDispatcher.apply(0, 12, 0, false);
				// In this branch timers is written before states, the reverse of the miss branch
				// below. Both end at 0.
				GameState.timers.put(GameState.current, new Integer(0));
				GameState.states.put(GameState.current, new Integer(0));
				IntList received = WorldMap.lists[68];
				WorldMap.counters[68]++;
				for (int index = 0; index < received.size; index++) {
					if (received.values[index] == -1) {
						continue;
					}
					GameState.entity = received.values[index];
					GameState.sprite = gamemap.getSlot(GameState.entity);
					ActionDispatcher.setVisible(GameState.sprite, false);
				}
				WorldMap.counters[68]--;
				if (WorldMap.counters[68] < 0) {
					WorldMap.counters[68] = 0;
				}
				// The slot is shown after list 68 is hidden, so if the slot is itself in list 68
				// it ends up visible.
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.setVisible(GameState.sprite, true);
				// List 58 is shown rather than hidden. It uses its own counter index, 58, just as
				// each walk here pairs a list with the counter of the same index.
				IntList received1 = WorldMap.lists[58];
				WorldMap.counters[58]++;
				for (int index = 0; index < received1.size; index++) {
					if (received1.values[index] == -1) {
						continue;
					}
					GameState.entity = received1.values[index];
					GameState.sprite = gamemap.getSlot(GameState.entity);
					ActionDispatcher.setVisible(GameState.sprite, true);
				}
				WorldMap.counters[58]--;
				if (WorldMap.counters[58] < 0) {
					WorldMap.counters[58] = 0;
				}
				// tick[12] is set to 2880 only on this path, between showing list 58 and hiding
				// lists 19 and 20.
				GameState.tick[12] = 2880;
				IntList received2 = WorldMap.lists[19];
				WorldMap.counters[19]++;
				for (int index = 0; index < received2.size; index++) {
					if (received2.values[index] == -1) {
						continue;
					}
					GameState.entity = received2.values[index];
					GameState.sprite = gamemap.getSlot(GameState.entity);
					ActionDispatcher.setVisible(GameState.sprite, false);
				}
				WorldMap.counters[19]--;
				if (WorldMap.counters[19] < 0) {
					WorldMap.counters[19] = 0;
				}
				IntList received3 = WorldMap.lists[20];
				WorldMap.counters[20]++;
				for (int index = 0; index < received3.size; index++) {
					if (received3.values[index] == -1) {
						continue;
					}
					GameState.entity = received3.values[index];
					GameState.sprite = gamemap.getSlot(GameState.entity);
					ActionDispatcher.setVisible(GameState.sprite, false);
				}
				WorldMap.counters[20]--;
				if (WorldMap.counters[20] < 0) {
					WorldMap.counters[20] = 0;
				}
			}
		} else {
			// This miss branch is identical to the one in refreshAreaState. The slot's visibility
			// is not touched on the tick[13] == 2880 path above.
			GameState.states.put(GameState.current, new Integer(0));
			GameState.timers.put(GameState.current, new Integer(0));
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.setVisible(GameState.sprite, true);
			IntList received = WorldMap.lists[68];
			WorldMap.counters[68]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				GameState.sprite = gamemap.getSlot(GameState.entity);
				ActionDispatcher.setVisible(GameState.sprite, false);
			}
			WorldMap.counters[68]--;
			if (WorldMap.counters[68] < 0) {
				WorldMap.counters[68] = 0;
			}
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * When the slot's state equals wantedState, it stores the target (a, b), sets durations to
	 * 2880 and totals to the distance from the target. It then gives the sprite an offset towards
	 * the target and schedules action 2 with 1000 for it. Both offset components share one factor
	 * built from totals and MathHelper.sqrt of the summed powers, so the offset lies along (a − x,
	 * b − y). A non-matching state leaves every map untouched.
	 */
	public static final void placeRoutes(int targetSlot, long wantedState, long a, long b) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (((Integer) GameState.states.get(GameState.current)).intValue() == wantedState) {
			// From here on timers holds the target y and offsets the target x. The expressions
			// below read them back after the int narrowing, not a and b.
			GameState.timers.put(GameState.current, new Integer((int) b));
			GameState.offsets.put(GameState.current, new Integer((int) a));
			GameState.durations.put(GameState.current, new Integer(2880));
			// totals gets MathHelper.distance of (x − a, y − b), using the sprite's current x and
			// y.
			GameState.totals.put(GameState.current, new Integer((int) MathHelper.distance(
					(long) Grid.spriteX(gamemap, GameState.current)
							- ((Integer) GameState.offsets.get(GameState.current)).intValue(),
					(long) Grid.spriteY(gamemap, GameState.current)
							- ((Integer) GameState.timers.get(GameState.current)).intValue())));
			// The sprite is captured in a local so that offsetBy works on this slot's sprite.
			GameState.sprite = gamemap.getSlot(GameState.current);
			Slot sprite = GameState.sprite;
			// Step towards (a, b), scaled by the distance stored in totals
			int stepX = (int) (2880L * ((Integer) GameState.totals.get(GameState.current)).intValue()
					/ MathHelper.sqrt((MathHelper.power(
							(long) ((Integer) GameState.offsets.get(GameState.current)).intValue()
									- Grid.spriteX(gamemap, GameState.current), Units.toUnits(5760L))
							+ MathHelper.power(
									(long) ((Integer) GameState.timers.get(GameState.current)).intValue()
											- Grid.spriteY(gamemap, GameState.current), Units.toUnits(5760L))) * 2880L)
					* 2880L * ((long) ((Integer) GameState.offsets.get(GameState.current)).intValue()
							- Grid.spriteX(gamemap, GameState.current)) / 14400L / 2880L * 8640L / 2880L) + 0;
			// speed is the same factor that stepX computes inline, kept here for the y component.
			// Java evaluates it left to right: 2880 × totals, then divided by the sqrt term, then
			// multiplied by 2880. If MathHelper.sqrt returns 0, the long division throws
			// ArithmeticException.
			long speed = 2880L * ((Integer) GameState.totals.get(GameState.current)).intValue()
					/ MathHelper.sqrt((MathHelper.power(
							(long) ((Integer) GameState.offsets.get(GameState.current)).intValue()
									- Grid.spriteX(gamemap, GameState.current), Units.toUnits(5760L))
							+ MathHelper.power(
									(long) ((Integer) GameState.timers.get(GameState.current)).intValue()
											- Grid.spriteY(gamemap, GameState.current), Units.toUnits(5760L))) * 2880L)
					* 2880L;
			// The y offset is (b − y) × speed, then /14400, /2880, ×8640 and /2880 in integer
			// steps, each division truncating. For example, a product of 41472000 becomes 2880,
			// then 1, then 8640, then 3. stepX runs through the same chain with (a − x).
			ActionDispatcher.offsetBy(sprite, stepX,
					(int) (((long) ((Integer) GameState.timers.get(GameState.current)).intValue()
							- Grid.spriteY(gamemap, GameState.current)) * speed / 14400L / 2880L * 8640L / 2880L) + 0);
			// The schedule is set after the offset is applied and uses the sprite's own id.
			ActionDispatcher.schedule(2, GameState.current, GameState.sprite.id, 1000, true);
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Draws a random state, timer and count for the slot, then adds toUnits(tick[0]) child slots.
	 * Each child gets the next tick[3] value as its state, is offered to list 31 through
	 * propagateMatch, is sized to 72000 and gets its frame from chooseFrameIfState.
	 */
	public static final void spawnChildren(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int callerCurrent = GameState.current;
		int callerEntity = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// The slot's own state, timer and count are drawn first because the later tick[4] bands
		// pass them to the children as f, g and h.
		GameState.states.put(GameState.current,
				new Integer((int) (Grid.random(0, 11520L) + 2880L + Grid.jitter(0))));
		GameState.timers.put(GameState.current,
				new Integer((int) (Grid.random(0, 8640L) + 2880L + Grid.jitter(0))));
		// Above 40320 the count is Grid.random(0, 2880) plus 8640. At or below 40320 it is
		// Grid.random(0, 8640) plus 2880.
		if (GameState.tick[4] > 40320L) {
			GameState.counts.put(GameState.current,
					new Integer((int) (Grid.random(0, 2880L) + 8640L + Grid.jitter(0))));
		} else {
			GameState.counts.put(GameState.current,
					new Integer((int) (Grid.random(0, 8640L) + 2880L + Grid.jitter(0))));
		}

		// A child count of 0 or less skips the loop, so no child is made.
		int childCount = Units.toUnits(GameState.tick[0]);
		int childIndex = 0;
		while (childIndex < childCount) {
			// tick[3] is incremented before use, so the children receive consecutive states. With
			// tick[3] at 5760 and three children, the states are 8640, 11520 and 14400, and
			// tick[3] keeps 14400 for the next call.
			GameState.tick[3] = GameState.tick[3] + 2880;
			// The child comes from addSlot with Slot.create rather than Placement.spawn. activate
			// is still called after the register switch.
			int id = gamemap.addSlot(Slot.create(GameState.templates[23], 59, 5, 50, 50, Grid.centerX(gamemap),
					Grid.centerY(gamemap), Integer.MAX_VALUE, null, false));
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			// entity is saved as well because the child is made entity, and the list walk below
			// overwrites it.
			int savedEntity = GameState.entity;
			GameState.parent = GameState.current;
			GameState.current = id;
			GameState.entity = id;
			Placement.activate(id);
			// This state is the value that propagateMatch looks for among list-31 entries.
			GameState.states.put(GameState.current, new Integer(GameState.tick[3]));
			IntList received = WorldMap.lists[31];
			WorldMap.counters[31]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				// propagateMatch restores current before it returns, so states.get(current) reads
				// the child's state again on each pass while entity holds the list-31 entry.
				propagateMatch(GameState.entity, ((Integer) GameState.states.get(GameState.current)).intValue());
			}
			WorldMap.counters[31]--;
			if (WorldMap.counters[31] < 0) {
				WorldMap.counters[31] = 0;
			}

			GameState.sprite = gamemap.getSlot(GameState.current);
			// The child is sized to 72000 before its frame is chosen.
			ActionDispatcher.setSize(gamemap, GameState.sprite, 72000, false);
			// The last argument of each call is the child's own state, so the state check inside
			// chooseFrameIfState always passes and counts always takes f.
			if (GameState.tick[4] <= 14400L) {
				// In the band up to 14400, f, g and h are all drawn at random.
				chooseFrameIfState(GameState.current, (int) (Grid.random(0, 11520L) + 2880L + Grid.jitter(0)),
						(int) (Grid.random(0, 8640L) + 2880L + Grid.jitter(0)),
						(int) (Grid.random(0, 8640L) + 2880L + Grid.jitter(0)),
						((Integer) GameState.states.get(GameState.current)).intValue());
			} else if (GameState.tick[4] <= 28800L) {
				// In the band up to 28800, g copies the parent's timer. parent is the target slot
				// here, set when the child was made.
				chooseFrameIfState(GameState.current, (int) (Grid.random(0, 11520L) + 2880L + Grid.jitter(0)),
						((Integer) GameState.timers.get(GameState.parent)).intValue(),
						(int) (Grid.random(0, 8640L) + 2880L + Grid.jitter(0)),
						((Integer) GameState.states.get(GameState.current)).intValue());
			} else if (GameState.tick[4] <= 43200L) {
				// In the band up to 43200, f and g copy the parent's state and timer, and only h
				// is random.
				chooseFrameIfState(GameState.current,
						((Integer) GameState.states.get(GameState.parent)).intValue(),
						((Integer) GameState.timers.get(GameState.parent)).intValue(),
						(int) (Grid.random(0, 8640L) + 2880L + Grid.jitter(0)),
						((Integer) GameState.states.get(GameState.current)).intValue());
			} else if (GameState.tick[4] <= 57600L) {
				// In the band up to 57600, f, g and h all copy the parent's state, timer and
				// count, so every child of one call gets the same three values.
				chooseFrameIfState(GameState.current,
						((Integer) GameState.states.get(GameState.parent)).intValue(),
						((Integer) GameState.timers.get(GameState.parent)).intValue(),
						((Integer) GameState.counts.get(GameState.parent)).intValue(),
						((Integer) GameState.states.get(GameState.current)).intValue());
			} else if (GameState.tick[4] == 60480L) {
				// At exactly 60480 all three values are random again. A tick[4] above 57600 other
				// than 60480 chooses no frame, and counts then stays unset for that child.
				chooseFrameIfState(GameState.current, (int) (Grid.random(0, 11520L) + 2880L + Grid.jitter(0)),
						(int) (Grid.random(0, 8640L) + 2880L + Grid.jitter(0)),
						(int) (Grid.random(0, 8640L) + 2880L + Grid.jitter(0)),
						((Integer) GameState.states.get(GameState.current)).intValue());
			}
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
			// entity comes back to its value from before this child, so the next pass starts from
			// the same registers.
			GameState.entity = savedEntity;
			childIndex++;
		}
		GameState.current = callerCurrent;
		GameState.entity = callerEntity;
		GameState.savedIds = targetCollection;
	}

	/**
	 * When this slot's state equals wantedState, offers its position to every entry of list
	 * 59. Each entry moves there only if its own state also equals wantedState.
	 */
	public static final void propagateMatch(int targetSlot, long wantedState) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// The comparison is exact after widening the Integer state to long.
		if (((Integer) GameState.states.get(GameState.current)).intValue() == wantedState) {
			IntList received = WorldMap.lists[59];
			WorldMap.counters[59]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				// The coordinates are read from current, which is still this slot because
				// moveToIfState restores current before returning. wantedState is narrowed to int
				// for the call.
				moveToIfState(GameState.entity, Grid.spriteX(gamemap, GameState.current),
						Grid.spriteY(gamemap, GameState.current), (int) wantedState);
			}
			WorldMap.counters[59]--;
			if (WorldMap.counters[59] < 0) {
				WorldMap.counters[59] = 0;
			}
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Runs only when tick[13] is 0. Any other tick[13] changes nothing. Inside, it applies the
	 * same hit and miss logic as refreshAreaState, with list 75 in place of list 68, and writes
	 * timers before states.
	 */
	public static final void updateOwnership(int targetSlot, long b, long c) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (GameState.tick[13] == 0L) {
			// The hit test is inclusive on all edges, with long sums as elsewhere.
			if (b >= Grid.spriteX(gamemap, GameState.current)
					&& b <= (long) Grid.spriteX(gamemap, GameState.current) + Grid.spriteWidth(gamemap, GameState.current)
					&& c >= Grid.spriteY(gamemap, GameState.current)
					&& c <= (long) Grid.spriteY(gamemap, GameState.current)
							+ Grid.spriteHeight(gamemap, GameState.current)) {
				GameState.timers.put(GameState.current, new Integer(2880));
				GameState.states.put(GameState.current, new Integer(2880));
				IntList received = WorldMap.lists[75];
				WorldMap.counters[75]++;
				for (int index = 0; index < received.size; index++) {
					if (received.values[index] == -1) {
						continue;
					}
					GameState.entity = received.values[index];
					GameState.sprite = gamemap.getSlot(GameState.entity);
					ActionDispatcher.setVisible(GameState.sprite, true);
				}
				WorldMap.counters[75]--;
				if (WorldMap.counters[75] < 0) {
					WorldMap.counters[75] = 0;
				}
			} else {
				// On a miss, the slot is shown and list 75 hidden, so a slot that is also in list
				// 75 ends up hidden.
				GameState.timers.put(GameState.current, new Integer(0));
				GameState.states.put(GameState.current, new Integer(0));
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.setVisible(GameState.sprite, true);
				IntList received = WorldMap.lists[75];
				WorldMap.counters[75]++;
				for (int index = 0; index < received.size; index++) {
					if (received.values[index] == -1) {
						continue;
					}
					GameState.entity = received.values[index];
					GameState.sprite = gamemap.getSlot(GameState.entity);
					ActionDispatcher.setVisible(GameState.sprite, false);
				}
				WorldMap.counters[75]--;
				if (WorldMap.counters[75] < 0) {
					WorldMap.counters[75] = 0;
				}
			}
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Counts through the values 2880, 5760 and so on up to tick[6], keeping the running value in
	 * this slot's offsets entry. For each value, it calls notifyRoutes on every list-31 entry.
	 * Example: tick[6] 8640 gives three passes, with 2880, 5760 and 8640, and offsets ends at
	 * 11520. A tick[6] below 2880 gives no pass, and offsets is left at 2880.
	 */
	public static final void notifyChildren(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		GameState.offsets.put(GameState.current, new Integer(2880));
		// The loop value is read back from the map on each pass. If a call during the pass writes
		// this slot's offsets entry, as placeRoutes does for its own target, the next comparison
		// sees that write.
		while (((Integer) GameState.offsets.get(GameState.current)).intValue() <= GameState.tick[6]) {
			IntList received = WorldMap.lists[31];
			WorldMap.counters[31]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				// The current loop value becomes notifyRoutes' wantedState, so only list-31
				// entries whose state equals it act.
				notifyRoutes(GameState.entity, ((Integer) GameState.offsets.get(GameState.current)).intValue());
			}
			WorldMap.counters[31]--;
			if (WorldMap.counters[31] < 0) {
				WorldMap.counters[31] = 0;
			}
			// Each pass adds 2880 to the stored value. There is no other exit, so the loop ends
			// only when this value exceeds tick[6].
			GameState.offsets.put(GameState.current,
					new Integer(((Integer) GameState.offsets.get(GameState.current)).intValue() + 2880));
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * When this slot's state equals wantedState, sends its state and position to every entry
	 * of list 59 through placeRoutes. Each entry heads there only if its own state matches too.
	 */
	public static final void notifyRoutes(int targetSlot, long wantedState) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (((Integer) GameState.states.get(GameState.current)).intValue() == wantedState) {
			IntList received = WorldMap.lists[59];
			WorldMap.counters[59]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				// The state passed is this slot's state, which equals wantedState after the check.
				// The position passed is this slot's sprite x and y, read from current because
				// placeRoutes restores it.
				placeRoutes(GameState.entity, ((Integer) GameState.states.get(GameState.current)).intValue(),
						Grid.spriteX(gamemap, GameState.current), Grid.spriteY(gamemap, GameState.current));
			}
			WorldMap.counters[59]--;
			if (WorldMap.counters[59] < 0) {
				WorldMap.counters[59] = 0;
			}
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Applies the same hit and miss logic as refreshAreaState, with list 76 instead of list 68.
	 * Unlike updateOwnership, it does not depend on tick[13]. Timers are written before states in
	 * both branches.
	 */
	public static final void setTimerState(int targetSlot, long a, long b) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// The hit test is inclusive on all edges, with x + width and y + height summed in long.
		if (a >= Grid.spriteX(gamemap, GameState.current)
				&& a <= (long) Grid.spriteX(gamemap, GameState.current) + Grid.spriteWidth(gamemap, GameState.current)
				&& b >= Grid.spriteY(gamemap, GameState.current)
				&& b <= (long) Grid.spriteY(gamemap, GameState.current) + Grid.spriteHeight(gamemap, GameState.current)) {
			GameState.timers.put(GameState.current, new Integer(2880));
			GameState.states.put(GameState.current, new Integer(2880));
			IntList received = WorldMap.lists[76];
			WorldMap.counters[76]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				GameState.sprite = gamemap.getSlot(GameState.entity);
				ActionDispatcher.setVisible(GameState.sprite, true);
			}
			WorldMap.counters[76]--;
			if (WorldMap.counters[76] < 0) {
				WorldMap.counters[76] = 0;
			}
		} else {
			// On a miss, the slot is shown and list 76 hidden, so a slot that is also in list 76
			// ends up hidden.
			GameState.timers.put(GameState.current, new Integer(0));
			GameState.states.put(GameState.current, new Integer(0));
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.setVisible(GameState.sprite, true);
			IntList received = WorldMap.lists[76];
			WorldMap.counters[76]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				GameState.sprite = gamemap.getSlot(GameState.entity);
				ActionDispatcher.setVisible(GameState.sprite, false);
			}
			WorldMap.counters[76]--;
			if (WorldMap.counters[76] < 0) {
				WorldMap.counters[76] = 0;
			}
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Maps tick[4] to tick[0], the value spawnChildren turns into its child count. Any value from
	 * 2880 to 11520 inclusive gives 11520. Each listed single value from 14400 to 57600, in steps
	 * of 2880, has its own result, such as 14400 to 17280 and 48960 to 54720. Any other tick[4],
	 * for example 60480 or 15000, leaves tick[0] unchanged. The target slot is set as current but
	 * never read.
	 */
	public static final void selectStage(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// This first test is a range, so non-multiples of 2880 between 2880 and 11520 also match.
		// The later tests need exact values.
		if (GameState.tick[4] >= 2880L && GameState.tick[4] <= 11520L) {
			GameState.tick[0] = 11520;
		} else if (GameState.tick[4] == 14400L) {
			GameState.tick[0] = 17280;
		} else if (GameState.tick[4] == 17280L) {
			GameState.tick[0] = 14400;
		} else if (GameState.tick[4] == 20160L) {
			GameState.tick[0] = 20160;
		} else if (GameState.tick[4] == 23040L) {
			GameState.tick[0] = 28800;
		} else if (GameState.tick[4] == 25920L) {
			GameState.tick[0] = 31680;
		} else if (GameState.tick[4] == 28800L) {
			GameState.tick[0] = 31680;
		} else if (GameState.tick[4] == 31680L) {
			GameState.tick[0] = 28800;
		} else if (GameState.tick[4] == 34560L) {
			GameState.tick[0] = 31680;
		} else if (GameState.tick[4] == 37440L) {
			GameState.tick[0] = 37440;
		} else if (GameState.tick[4] == 40320L) {
			GameState.tick[0] = 28800;
		} else if (GameState.tick[4] == 43200L) {
			GameState.tick[0] = 31680;
		} else if (GameState.tick[4] == 46080L) {
			GameState.tick[0] = 40320;
		} else if (GameState.tick[4] == 48960L) {
			GameState.tick[0] = 54720;
		} else if (GameState.tick[4] == 51840L) {
			GameState.tick[0] = 57600;
		} else if (GameState.tick[4] == 54720L) {
			GameState.tick[0] = 48960;
		} else if (GameState.tick[4] == 57600L) {
			GameState.tick[0] = 63360;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Shows the slot when its state is at most a. It never hides the slot, so a slot above a keeps
	 * its current visibility. processQueue calls it for every list-84 entry.
	 */
	public static final void checkLevel(int targetSlot, long a) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (((Integer) GameState.states.get(GameState.current)).intValue() <= a) {
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.setVisible(GameState.sprite, true);
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Swaps the states f and g and turns a state of 0 into f. Example with f 2880 and g 5760: a
	 * state of 2880 becomes 5760; 5760 becomes 0 and then 2880; 0 becomes 2880. Any other state
	 * stays as it was.
	 */
	public static final void swapValues(int targetSlot, long f, long g) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// Order matters. Clearing g to 0 first lets the third test turn it into f, while a state
		// that starts as f is set to g by the second test and is then no longer 0.
		if (((Integer) GameState.states.get(GameState.current)).intValue() == g) {
			GameState.states.put(GameState.current, new Integer(0));
		}
		if (((Integer) GameState.states.get(GameState.current)).intValue() == f) {
			GameState.states.put(GameState.current, new Integer((int) g));
		}
		if (((Integer) GameState.states.get(GameState.current)).intValue() == 0L) {
			GameState.states.put(GameState.current, new Integer((int) f));
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * When the slot's state equals tick[6], it spawns a type-67 slot 14400 to the left of and
	 * 14400 above this slot's position, then a type-25 slot placed relative to the 67 slot. Any
	 * other state spawns nothing.
	 */
	public static final void handleThreshold(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (((Integer) GameState.states.get(GameState.current)).intValue() == GameState.tick[6]) {
			// spawnDefault takes no layer argument, unlike Placement.spawn elsewhere. activate
			// still follows the register switch.
			int id = Placement.spawnDefault(67, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			Placement.activate(id);
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, (int) (Grid.spriteX(gamemap, GameState.parent) - 14400L),
					(int) (Grid.spriteY(gamemap, GameState.parent) - 14400L));
			// The test reads the 67 slot (current here), and inside each block parent is the 67
			// slot, so the placement uses its position and size. Above 1065600 the 25 slot goes to
			// parent y - parent height - 14400; otherwise it goes to parent y + parent height + 28800.
			if (Grid.spriteY(gamemap, GameState.current) > 1065600L) {
				int id1 = Placement.spawnDefault(25, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, true);
				int savedCurrent1 = GameState.current;
				int savedParent1 = GameState.parent;
				GameState.parent = GameState.current;
				GameState.current = id1;
				Placement.activate(id1);
				GameState.sprite = gamemap.getSlot(GameState.current);
				// The x is the 67 slot's x minus half the 25 slot's width, truncated. A width of
				// 57601 gives 2880 × 57601 / 5760 = 28800.
				ActionDispatcher.moveTo(GameState.sprite,
						(int) (Grid.spriteX(gamemap, GameState.parent)
								- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L),
						(int) ((long) Grid.spriteY(gamemap, GameState.parent)
								- Grid.spriteHeight(gamemap, GameState.parent) - 14400L));
				GameState.current = savedCurrent1;
				// Both nested pairs are restored inside out: first the 25 slot's saved pair, then
				// the 67 slot's pair below.
				GameState.parent = savedParent1;
			} else {
				int id1 = Placement.spawnDefault(25, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, true);
				int savedCurrent1 = GameState.current;
				int savedParent1 = GameState.parent;
				GameState.parent = GameState.current;
				GameState.current = id1;
				Placement.activate(id1);
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.moveTo(GameState.sprite,
						(int) (Grid.spriteX(gamemap, GameState.parent)
								- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L),
						(int) ((long) Grid.spriteY(gamemap, GameState.parent)
								+ Grid.spriteHeight(gamemap, GameState.parent) + 28800L));
				GameState.current = savedCurrent1;
				GameState.parent = savedParent1;
			}
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Fills a row of type-92 tiles from x 0 across the screen and stores the tile count in this
	 * slot's state. The first tile's width sets the count. The loop then adds toUnits(state −
	 * 2880) more tiles, placing the k-th at k × (tile width − 2880), so neighbouring tiles overlap
	 * by 2880. When a is 5760, every list-92 entry then gets frame 3. setupSections passes 2880
	 * and setPromotions passes 5760.
	 */
	public static final void buildGrid(int targetSlot, long a) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		int id = Placement.spawn(92, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent = GameState.current;
		int savedParent = GameState.parent;
		GameState.parent = GameState.current;
		// Count example: a screen width of 1728000 and a tile width of 432000 give 2880 × 1728000
		// / 432000 = 11520, then /2880 = 4, ×2880 = 11520 and +2880 = 14400, one tile more than
		// the exact quotient. The count is written to parent, which is the target slot.
		GameState.current = id;
		// Number of tiles needed to cover the screen width
		GameState.states.put(GameState.parent, new Integer((int) (2880L * Grid.screenWidth(GameEngine.instance)
				/ Grid.spriteWidth(gamemap, GameState.current) / 2880L * 2880L + 2880L)));
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 0, 0);
		GameState.current = savedCurrent;
		GameState.parent = savedParent;
		// This slot's counts entry is the multiplier for tile positions. It starts at 2880 and
		// grows by 2880 after each loop pass.
		GameState.counts.put(GameState.current, new Integer(2880));
		int extraTiles = Units.toUnits(((Integer) GameState.states.get(GameState.current)).intValue() - 2880L);
		int tileIndex = 0;
		while (tileIndex < extraTiles) {
			int id1 = Placement.spawn(92, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent1 = GameState.current;
			int savedParent1 = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id1;
			GameState.sprite = gamemap.getSlot(GameState.current);
			// Inside the loop, parent is this slot, so counts.get(parent) is the multiplier. A
			// tile width of 432000 with counts 5760 gives x 858240. The width is read from the new
			// tile.
			ActionDispatcher.moveTo(GameState.sprite,
					(int) ((Grid.spriteWidth(gamemap, GameState.current) - 2880L)
							* ((Integer) GameState.counts.get(GameState.parent)).intValue() / 2880L),
					0);
			GameState.current = savedCurrent1;
			GameState.parent = savedParent1;
			GameState.counts.put(GameState.current,
					new Integer(((Integer) GameState.counts.get(GameState.current)).intValue() + 2880));
			tileIndex++;
		}
		// Only an exact 5760 changes frames, and it touches every list-92 entry, including tiles
		// from earlier calls.
		if (a == 5760L) {
			IntList received = WorldMap.lists[92];
			WorldMap.counters[92]++;
			for (int index = 0; index < received.size; index++) {
				if (received.values[index] == -1) {
					continue;
				}
				GameState.entity = received.values[index];
				GameState.sprite = gamemap.getSlot(GameState.entity);
				ActionDispatcher.setFrame(gamemap, GameState.sprite, 3);
			}
			WorldMap.counters[92]--;
			if (WorldMap.counters[92] < 0) {
				WorldMap.counters[92] = 0;
			}
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Centres the slot on (a, b) using half its width and half its height, then schedules action 4
	 * with 100 for its sprite. Example: width 57600 at a 288000 gives x 288000 − 28800 = 259200.
	 */
	public static final void placeFrames(int targetSlot, long a, long b) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite,
				(int) (a - 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L),
				(int) (b - 2880L * Grid.spriteHeight(gamemap, GameState.current) / 5760L));
		ActionDispatcher.schedule(4, GameState.current, GameState.sprite.id, 100, true);
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Runs 50 passes. Each pass reads this slot's count, and a count of 2880, 5760, 8640, 11520 or
	 * 14400 spawns one type-66 slot at this slot's centre with size 11520, a layer chosen by the
	 * count and a random offset. Any other count spawns nothing. If the count stays the same
	 * across the passes, one call produces 50 slots on the same layer.
	 */
	public static final void placeItems(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		int index = 0;
		while (index < 50) {
			// The count is read anew on each pass and compared exactly after widening to long.
			if (((Integer) GameState.counts.get(GameState.current)).intValue() == 2880L) {
				int id = Placement.spawn(66, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
				int savedCurrent = GameState.current;
				int savedParent = GameState.parent;
				GameState.parent = GameState.current;
				GameState.current = id;
				Placement.activate(id);
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.setSize(gamemap, GameState.sprite, 11520, false);
				// Only the layer differs between branches: 2, 3, 85, 4 and 86 for counts 2880,
				// 5760, 8640, 11520 and 14400.
				ActionDispatcher.setLayer(gamemap, GameState.sprite, 2, true);
				// Each axis gets its own Grid.randomBetween(0, −432000, 432000) plus
				// Grid.jitter(0), narrowed to int.
				ActionDispatcher.offsetBy(GameState.sprite,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0);
				// moveTo comes after offsetBy and places the slot at half the parent's width and
				// height from the parent's x and y. The parent is this slot.
				ActionDispatcher.moveTo(GameState.sprite,
						(int) (Grid.spriteX(gamemap, GameState.parent)
								+ 2880L * Grid.spriteWidth(gamemap, GameState.parent) / 5760L),
						(int) (Grid.spriteY(gamemap, GameState.parent)
								+ 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L));
				GameState.current = savedCurrent;
				GameState.parent = savedParent;
			} else if (((Integer) GameState.counts.get(GameState.current)).intValue() == 5760L) {
				int id = Placement.spawn(66, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
				int savedCurrent = GameState.current;
				int savedParent = GameState.parent;
				GameState.parent = GameState.current;
				GameState.current = id;
				Placement.activate(id);
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.setSize(gamemap, GameState.sprite, 11520, false);
				ActionDispatcher.setLayer(gamemap, GameState.sprite, 3, true);
				ActionDispatcher.offsetBy(GameState.sprite,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0);
				ActionDispatcher.moveTo(GameState.sprite,
						(int) (Grid.spriteX(gamemap, GameState.parent)
								+ 2880L * Grid.spriteWidth(gamemap, GameState.parent) / 5760L),
						(int) (Grid.spriteY(gamemap, GameState.parent)
								+ 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L));
				GameState.current = savedCurrent;
				GameState.parent = savedParent;
			} else if (((Integer) GameState.counts.get(GameState.current)).intValue() == 8640L) {
				int id = Placement.spawn(66, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
				int savedCurrent = GameState.current;
				int savedParent = GameState.parent;
				GameState.parent = GameState.current;
				GameState.current = id;
				Placement.activate(id);
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.setSize(gamemap, GameState.sprite, 11520, false);
				ActionDispatcher.setLayer(gamemap, GameState.sprite, 85, true);
				ActionDispatcher.offsetBy(GameState.sprite,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0);
				ActionDispatcher.moveTo(GameState.sprite,
						(int) (Grid.spriteX(gamemap, GameState.parent)
								+ 2880L * Grid.spriteWidth(gamemap, GameState.parent) / 5760L),
						(int) (Grid.spriteY(gamemap, GameState.parent)
								+ 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L));
				GameState.current = savedCurrent;
				GameState.parent = savedParent;
			} else if (((Integer) GameState.counts.get(GameState.current)).intValue() == 11520L) {
				int id = Placement.spawn(66, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
				int savedCurrent = GameState.current;
				int savedParent = GameState.parent;
				GameState.parent = GameState.current;
				GameState.current = id;
				Placement.activate(id);
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.setSize(gamemap, GameState.sprite, 11520, false);
				ActionDispatcher.setLayer(gamemap, GameState.sprite, 4, true);
				ActionDispatcher.offsetBy(GameState.sprite,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0);
				ActionDispatcher.moveTo(GameState.sprite,
						(int) (Grid.spriteX(gamemap, GameState.parent)
								+ 2880L * Grid.spriteWidth(gamemap, GameState.parent) / 5760L),
						(int) (Grid.spriteY(gamemap, GameState.parent)
								+ 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L));
				GameState.current = savedCurrent;
				GameState.parent = savedParent;
			} else if (((Integer) GameState.counts.get(GameState.current)).intValue() == 14400L) {
				int id = Placement.spawn(66, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
				int savedCurrent = GameState.current;
				int savedParent = GameState.parent;
				GameState.parent = GameState.current;
				GameState.current = id;
				Placement.activate(id);
				GameState.sprite = gamemap.getSlot(GameState.current);
				ActionDispatcher.setSize(gamemap, GameState.sprite, 11520, false);
				ActionDispatcher.setLayer(gamemap, GameState.sprite, 86, true);
				ActionDispatcher.offsetBy(GameState.sprite,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0,
						(int) ((long) Grid.randomBetween(0, -432000L, 432000L) + Grid.jitter(0)) + 0);
				ActionDispatcher.moveTo(GameState.sprite,
						(int) (Grid.spriteX(gamemap, GameState.parent)
								+ 2880L * Grid.spriteWidth(gamemap, GameState.parent) / 5760L),
						(int) (Grid.spriteY(gamemap, GameState.parent)
								+ 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L));
				GameState.current = savedCurrent;
				GameState.parent = savedParent;
			}
			index++;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Shows every entry of list 84 whose state is at most maxState, then either requests a
	 * screen or calls schedule with 10 for this slot.
	 */
	public static final void processQueue(int targetSlot, long maxState, long a) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		IntList received = WorldMap.lists[84];
		WorldMap.counters[84]++;
		for (int index = 0; index < received.size; index++) {
			if (received.values[index] == -1) {
				continue;
			}
			GameState.entity = received.values[index];
			// maxState is narrowed to int, and each entry is shown when its own state is at most
			// that value.
			checkLevel(GameState.entity, (int) maxState);
		}
		WorldMap.counters[84]--;
		if (WorldMap.counters[84] < 0) {
			WorldMap.counters[84] = 0;
		}
		// The screen is requested only when maxState is exactly 288000 and either now minus this
		// slot's count reaches 2880000 or Config.npcSpawnTiming is 0. The parentheses keep the ||
		// inside the && test.
		if (maxState == 288000L
				&& ((long) Grid.now(GameEngine.instance) - ((Integer) GameState.counts.get(GameState.current)).intValue()
						>= 2880000L || Config.npcSpawnTiming == 0L)) {
			GameEngine.instance.requestScreen(Units.toUnits(5760L), false, false);
		} else {
			GameState.sprite = gamemap.getSlot(GameState.current);
			// Otherwise the remaining time, 2880000 − (now − count), goes through toUnits and is
			// used as the delay of action 10. Elapsed 1000000 gives toUnits(1880000). When
			// maxState is not 288000, this branch runs even after 2880000 has passed, and the
			// remainder is then negative.
			ActionDispatcher.schedule(10, GameState.current, GameState.sprite.id,
					Units.toUnits(2880000L - ((long) Grid.now(GameEngine.instance)
							- ((Integer) GameState.counts.get(GameState.current)).intValue())),
					false);
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Splits on limits[0]. A state at or below it puts the slot on layer 87 and prints the state
	 * through setNumberLabels. A state above it writes fixed texts through setTexts. The two tests
	 * read the same value and are complements, so exactly one branch runs.
	 */
	public static final void dispatchStatus(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (((Integer) GameState.states.get(GameState.current)).intValue() <= GameState.limits[0]) {
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.setLayer(gamemap, GameState.sprite, 87, true);
			setNumberLabels(GameState.current, ((Integer) GameState.states.get(GameState.current)).intValue());
		} else if (((Integer) GameState.states.get(GameState.current)).intValue() > GameState.limits[0]) {
			setTexts(GameState.current);
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Labels 0 to 3 get Labels.texts[30] and label 4 gets texts[29], the same five indices that
	 * setNumberLabels writes.
	 */
	public static final void setTexts(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		gamemap.getLabels(GameState.current).setText(0, Labels.texts[30]);
		gamemap.getLabels(GameState.current).setText(1, Labels.texts[30]);
		gamemap.getLabels(GameState.current).setText(2, Labels.texts[30]);
		gamemap.getLabels(GameState.current).setText(3, Labels.texts[30]);
		gamemap.getLabels(GameState.current).setText(4, Labels.texts[29]);
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Shows every entry of lists 9 and 4 by id through setVisibleById, without fetching a sprite,
	 * and hides nothing. entity ends with the last entry walked until the restore.
	 */
	public static final void refreshListeners(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		IntList received = WorldMap.lists[9];
		WorldMap.counters[9]++;
		for (int index = 0; index < received.size; index++) {
			if (received.values[index] == -1) {
				continue;
			}
			GameState.entity = received.values[index];
			ActionDispatcher.setVisibleById(gamemap, GameState.entity, true);
		}
		WorldMap.counters[9]--;
		if (WorldMap.counters[9] < 0) {
			WorldMap.counters[9] = 0;
		}
		IntList received1 = WorldMap.lists[4];
		WorldMap.counters[4]++;
		for (int index = 0; index < received1.size; index++) {
			if (received1.values[index] == -1) {
				continue;
			}
			GameState.entity = received1.values[index];
			ActionDispatcher.setVisibleById(gamemap, GameState.entity, true);
		}
		WorldMap.counters[4]--;
		if (WorldMap.counters[4] < 0) {
			WorldMap.counters[4] = 0;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Places a type-90 and a type-89 slot centred horizontally on the screen. Their heights are
	 * 1036800 and 1267200 when Config.npcSpawnTiming is non-zero, and 576000 and 950400 when it is
	 * 0. It then runs placeSlots on the 89 slot. Centring example: screen width 2304000 and sprite
	 * width 576000 give 1152000 − 288000 = 864000.
	 */
	public static final void buildLayout(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (Config.npcSpawnTiming != 0L) {
			int id = Placement.spawn(90, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			GameState.sprite = gamemap.getSlot(GameState.current);
			// Half the screen width minus half the sprite width, each halved with truncation.
			ActionDispatcher.moveTo(GameState.sprite, (int) (2880L * Grid.screenWidth(GameEngine.instance) / 5760L
					- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L), 1036800);
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
			int id1 = Placement.spawn(89, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent1 = GameState.current;
			int savedParent1 = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id1;
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, (int) (2880L * Grid.screenWidth(GameEngine.instance) / 5760L
					- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L), 1267200);
			// Called while the 89 slot is current, so placeSlots builds its row around that slot.
			placeSlots(GameState.current);
			GameState.current = savedCurrent1;
			GameState.parent = savedParent1;
		} else {
			int id = Placement.spawn(90, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent = GameState.current;
			int savedParent = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id;
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, (int) (2880L * Grid.screenWidth(GameEngine.instance) / 5760L
					- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L), 576000);
			GameState.current = savedCurrent;
			GameState.parent = savedParent;
			int id1 = Placement.spawn(89, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
			int savedCurrent1 = GameState.current;
			int savedParent1 = GameState.parent;
			GameState.parent = GameState.current;
			GameState.current = id1;
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite, (int) (2880L * Grid.screenWidth(GameEngine.instance) / 5760L
					- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L), 950400);
			placeSlots(GameState.current);
			GameState.current = savedCurrent1;
			GameState.parent = savedParent1;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Builds a row on the target slot. A left and a right type-87 end piece are centred vertically
	 * on it, eight template slots run between them, and every list-84 entry is hidden at the end.
	 * The target's state becomes the left piece's width minus 2880 and its count ends at 23040.
	 * The left piece gets state 28800, the right piece 288000, and the row slots 57600 up to
	 * 259200.
	 */
	public static final void placeSlots(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		int id = Placement.spawn(87, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 88, true);
		int savedCurrent = GameState.current;
		int savedParent = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The left piece's x equals the parent's x. Its y centres it on the parent by taking half
		// the parent's height and subtracting half its own.
		ActionDispatcher.moveTo(GameState.sprite, Grid.spriteX(gamemap, GameState.parent),
				(int) (Grid.spriteY(gamemap, GameState.parent)
						+ 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L
						- 2880L * Grid.spriteHeight(gamemap, GameState.current) / 5760L));
		// The parent's state, the left piece's width minus 2880, is the x offset that the row loop
		// adds before the first slot.
		GameState.states.put(GameState.parent,
				new Integer((int) (Grid.spriteWidth(gamemap, GameState.current) - 2880L)));
		GameState.states.put(GameState.current, new Integer(28800));
		GameState.current = savedCurrent;
		GameState.parent = savedParent;
		int id1 = Placement.spawn(87, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 88, true);
		int savedCurrent1 = GameState.current;
		int savedParent1 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id1;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The right piece's right edge lines up with the parent's right edge, and it is centred
		// vertically in the same way.
		ActionDispatcher.moveTo(GameState.sprite,
				(int) ((long) Grid.spriteX(gamemap, GameState.parent) + Grid.spriteWidth(gamemap, GameState.parent)
						- Grid.spriteWidth(gamemap, GameState.current)),
				(int) (Grid.spriteY(gamemap, GameState.parent)
						+ 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L
						- 2880L * Grid.spriteHeight(gamemap, GameState.current) / 5760L));
		// The frame is set only on the right piece, which also takes 288000, the maxState value
		// that processQueue tests for.
		ActionDispatcher.setFrame(gamemap, GameState.sprite, 89);
		GameState.states.put(GameState.current, new Integer(288000));
		GameState.current = savedCurrent1;
		GameState.parent = savedParent1;
		GameState.counts.put(GameState.current, new Integer(0));
		int slotIndex = 0;
		// Eight slots from templates[17]. The k-th, counting from 0, sits at parent x + parent
		// state + k × its own width, because counts steps through 0, 2880 and on to 20160.
		while (slotIndex < 8) {
			int id2 = gamemap.addSlot(Slot.create(GameState.templates[17], 88, 2, 41, 18, Grid.centerX(gamemap),
					Grid.centerY(gamemap), Integer.MAX_VALUE, null, false));
			int savedCurrent2 = GameState.current;
			int savedParent2 = GameState.parent;
			int savedEntity = GameState.entity;
			GameState.parent = GameState.current;
			GameState.current = id2;
			GameState.entity = id2;
			GameState.sprite = gamemap.getSlot(GameState.current);
			ActionDispatcher.moveTo(GameState.sprite,
					(int) ((long) Grid.spriteX(gamemap, GameState.parent)
							+ ((Integer) GameState.states.get(GameState.parent)).intValue()
							+ (long) Grid.spriteWidth(gamemap, GameState.current)
									* ((Integer) GameState.counts.get(GameState.parent)).intValue() / 2880L),
					(int) (Grid.spriteY(gamemap, GameState.parent)
							+ 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L
							- 2880L * Grid.spriteHeight(gamemap, GameState.current) / 5760L));
			// The state is (count + 5760) × 28800 / 2880: 57600 for the first slot, then 86400,
			// and so on up to 259200 for the eighth.
			GameState.states.put(GameState.current, new Integer(
					(int) ((((Integer) GameState.counts.get(GameState.parent)).intValue() + 5760L) * 28800L / 2880L)));
			GameState.current = savedCurrent2;
			GameState.parent = savedParent2;
			GameState.entity = savedEntity;
			// counts grows only after the child registers are restored, so it is written on the
			// target slot, not the child.
			GameState.counts.put(GameState.current,
					new Integer(((Integer) GameState.counts.get(GameState.current)).intValue() + 2880));
			slotIndex++;
		}
		// Every list-84 entry is hidden here. processQueue later shows those whose state is within
		// its maxState.
		IntList received = WorldMap.lists[84];
		WorldMap.counters[84]++;
		for (int index = 0; index < received.size; index++) {
			if (received.values[index] == -1) {
				continue;
			}
			GameState.entity = received.values[index];
			GameState.sprite = gamemap.getSlot(GameState.entity);
			ActionDispatcher.setVisible(GameState.sprite, false);
		}
		WorldMap.counters[84]--;
		if (WorldMap.counters[84] < 0) {
			WorldMap.counters[84] = 0;
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Lays out a fixed scene on the target slot: a row of tiles from buildGrid, two type-98 slots,
	 * a panel from templates[10], four overlapping type-97 slots and three type-96 slots along
	 * lower lines, a centred panel from templates[13], two type-95 slots, the banners from
	 * setupBanners, and a type-100 slot with state 5760 that carries a type-101 slot and a
	 * type-102 slot above it.
	 */
	public static final void setupSections(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// buildGrid with 2880 leaves the list-92 frames unchanged.
		buildGrid(GameState.current, 2880L);
		int id = Placement.spawn(98, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent = GameState.current;
		int savedParent = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 230400, 288000);
		// markPending is called on the first type-98 slot after it is moved. The second type-98
		// slot gets no mark.
		markPending(GameState.current);
		GameState.current = savedCurrent;
		GameState.parent = savedParent;
		int id1 = Placement.spawn(98, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent1 = GameState.current;
		int savedParent1 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id1;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// Its right edge ends 518400 short of the screen's right edge.
		ActionDispatcher.moveTo(GameState.sprite, (int) ((long) Grid.screenWidth(GameEngine.instance)
				- Grid.spriteWidth(gamemap, GameState.current) - 518400L), 86400);
		GameState.current = savedCurrent1;
		GameState.parent = savedParent1;
		int id2 = gamemap.addSlot(Slot.create(GameState.templates[10], 99, 2, 301, 135, Grid.centerX(gamemap),
				Grid.centerY(gamemap), Integer.MAX_VALUE, null, false));
		int savedCurrent2 = GameState.current;
		int savedParent2 = GameState.parent;
		int savedEntity = GameState.entity;
		GameState.parent = GameState.current;
		GameState.current = id2;
		GameState.entity = id2;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 28800, 28800);
		GameState.current = savedCurrent2;
		GameState.parent = savedParent2;
		GameState.entity = savedEntity;
		// Each type-97 slot's bottom edge sits at y 987840, and x steps by (width − 2880), so the
		// four overlap by 2880 like buildGrid tiles. A width of 100000 gives x 0, 97120, 194240
		// and 291360.
		int id3 = Placement.spawn(97, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent3 = GameState.current;
		int savedParent3 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id3;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 0,
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 987840L));
		GameState.current = savedCurrent3;
		GameState.parent = savedParent3;
		int id4 = Placement.spawn(97, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent4 = GameState.current;
		int savedParent4 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id4;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, (int) (Grid.spriteWidth(gamemap, GameState.current) - 2880L),
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 987840L));
		GameState.current = savedCurrent4;
		GameState.parent = savedParent4;
		int id5 = Placement.spawn(97, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent5 = GameState.current;
		int savedParent5 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id5;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite,
				(int) ((Grid.spriteWidth(gamemap, GameState.current) - 2880L) * 5760L / 2880L),
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 987840L));
		GameState.current = savedCurrent5;
		GameState.parent = savedParent5;
		int id6 = Placement.spawn(97, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent6 = GameState.current;
		int savedParent6 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id6;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite,
				(int) ((Grid.spriteWidth(gamemap, GameState.current) - 2880L) * 8640L / 2880L),
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 987840L));
		GameState.current = savedCurrent6;
		GameState.parent = savedParent6;
		// The three type-96 slots have their bottom edge at y 921600.
		int id7 = Placement.spawn(96, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent7 = GameState.current;
		int savedParent7 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id7;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 0,
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 921600L));
		GameState.current = savedCurrent7;
		GameState.parent = savedParent7;
		int id8 = Placement.spawn(96, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent8 = GameState.current;
		int savedParent8 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id8;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The x is the screen width minus 1.5 widths, computed with ×4320/2880. A width of 57600
		// puts the slot at screen width − 86400.
		ActionDispatcher.moveTo(GameState.sprite,
				(int) (Grid.screenWidth(GameEngine.instance)
						- Grid.spriteWidth(gamemap, GameState.current) * 4320L / 2880L),
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 921600L));
		GameState.current = savedCurrent8;
		GameState.parent = savedParent8;
		int id9 = Placement.spawn(96, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent9 = GameState.current;
		int savedParent9 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id9;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The x is the screen width minus half the width plus 57600, so the right edge lies beyond
		// the screen width for any non-negative width.
		ActionDispatcher.moveTo(GameState.sprite,
				(int) (Grid.screenWidth(GameEngine.instance)
						- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L + 57600L),
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 921600L));
		GameState.current = savedCurrent9;
		GameState.parent = savedParent9;
		int id10 = gamemap.addSlot(Slot.create(GameState.templates[13], 93, 2, 195, 252, Grid.centerX(gamemap),
				Grid.centerY(gamemap), Integer.MAX_VALUE, null, false));
		int savedCurrent10 = GameState.current;
		int savedParent10 = GameState.parent;
		int savedEntity1 = GameState.entity;
		GameState.parent = GameState.current;
		GameState.current = id10;
		GameState.entity = id10;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// This panel is centred horizontally and then shifted 28800 left, with its bottom at y
		// 987840.
		ActionDispatcher.moveTo(GameState.sprite,
				(int) (2880L * Grid.screenWidth(GameEngine.instance) / 5760L
						- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L - 28800L),
				(int) (987840L - Grid.spriteHeight(gamemap, GameState.current)));
		GameState.current = savedCurrent10;
		GameState.parent = savedParent10;
		GameState.entity = savedEntity1;
		int id11 = Placement.spawn(95, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent11 = GameState.current;
		int savedParent11 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id11;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The two type-95 slots sit 86400 in from each screen edge. Only the left one gets
		// markDone.
		ActionDispatcher.moveTo(GameState.sprite, 86400,
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 987840L));
		markDone(GameState.current);
		GameState.current = savedCurrent11;
		GameState.parent = savedParent11;
		int id12 = Placement.spawn(95, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent12 = GameState.current;
		int savedParent12 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id12;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite,
				(int) ((long) Grid.screenWidth(GameEngine.instance) - Grid.spriteWidth(gamemap, GameState.current)
						- 86400L),
				(int) (0L - Grid.spriteHeight(gamemap, GameState.current) + 987840L));
		GameState.current = savedCurrent12;
		GameState.parent = savedParent12;
		// setupBanners runs with the target slot as current, outside any nested block.
		setupBanners(GameState.current);
		int id13 = Placement.spawn(100, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent13 = GameState.current;
		int savedParent13 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id13;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The type-100 slot sits 28800 in from the right screen edge at y 518400, and stays
		// current through the next two nested spawns.
		ActionDispatcher.moveTo(GameState.sprite,
				(int) ((long) Grid.screenWidth(GameEngine.instance) - Grid.spriteWidth(gamemap, GameState.current)
						- 28800L),
				518400);
		int updatedSlot = GameState.current;
		// The previous state is unboxed from the map before the overwrite, so the comparison below
		// sees the old value.
		int previousState = (Integer) GameState.states.get(GameState.current);
		GameState.states.put(GameState.current, new Integer(5760));
		// Report the state change only when the value actually changed
		if (previousState != 5760) {
			GameEngine.instance.onItemUsed(1, updatedSlot);
		}
		// The next two spawns stay nested under the slot spawned above
		int id14 = Placement.spawn(101, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent14 = GameState.current;
		int savedParent14 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id14;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The 101 slot shares the 100 slot's x and sits above it, with a gap of 23040 between its
		// bottom and the 100 slot's top.
		ActionDispatcher.moveTo(GameState.sprite, Grid.spriteX(gamemap, GameState.parent),
				(int) ((long) Grid.spriteY(gamemap, GameState.parent) - Grid.spriteHeight(gamemap, GameState.current)
						- 23040L));
		int id15 = Placement.spawnDefault(102, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, true);
		int savedCurrent15 = GameState.current;
		int savedParent15 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id15;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The 102 slot is placed 11520 to the right of the 101 slot. Its y is the 101 slot's y
		// minus half the 101 slot's height, plus half its own height, plus 8640.
		ActionDispatcher.moveTo(GameState.sprite,
				(int) ((long) Grid.spriteX(gamemap, GameState.parent) + Grid.spriteWidth(gamemap, GameState.parent)
						+ 11520L),
				(int) (Grid.spriteY(gamemap, GameState.parent)
						- 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L
						+ 2880L * Grid.spriteHeight(gamemap, GameState.current) / 5760L + 8640L));
		// The saves are undone innermost first, for 102, then 101, then 100, and the caller's
		// registers come back last.
		GameState.current = savedCurrent15;
		GameState.parent = savedParent15;
		GameState.current = savedCurrent14;
		GameState.parent = savedParent14;
		GameState.current = savedCurrent13;
		GameState.parent = savedParent13;
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Spawns three type-94 and four type-106 slots at fixed coordinates. markReady is applied to
	 * the first and third 94 slot, and markComplete to every 106 slot except the second. The first
	 * mark comes after its moveTo and the others come before their moveTo.
	 */
	public static final void setupBanners(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		int id = Placement.spawn(94, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent = GameState.current;
		int savedParent = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 144000, 14400);
		// markReady runs after the move here, while the third 94 slot below is marked before its
		// move.
		markReady(GameState.current);
		GameState.current = savedCurrent;
		GameState.parent = savedParent;
		int id1 = Placement.spawn(94, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent1 = GameState.current;
		int savedParent1 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id1;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 345600, 576000);
		GameState.current = savedCurrent1;
		GameState.parent = savedParent1;
		int id2 = Placement.spawn(94, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent2 = GameState.current;
		int savedParent2 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id2;
		markReady(GameState.current);
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 1728000, 57600);
		GameState.current = savedCurrent2;
		GameState.parent = savedParent2;
		int id3 = Placement.spawn(106, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent3 = GameState.current;
		int savedParent3 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id3;
		markComplete(GameState.current);
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 576000, 460800);
		GameState.current = savedCurrent3;
		GameState.parent = savedParent3;
		int id4 = Placement.spawn(106, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent4 = GameState.current;
		int savedParent4 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id4;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 2073600, 288000);
		GameState.current = savedCurrent4;
		GameState.parent = savedParent4;
		int id5 = Placement.spawn(106, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent5 = GameState.current;
		int savedParent5 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id5;
		markComplete(GameState.current);
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 1440000, 806400);
		GameState.current = savedCurrent5;
		GameState.parent = savedParent5;
		int id6 = Placement.spawn(106, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent6 = GameState.current;
		int savedParent6 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id6;
		markComplete(GameState.current);
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 720000, 835200);
		GameState.current = savedCurrent6;
		GameState.parent = savedParent6;
		int id7 = Placement.spawn(106, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent7 = GameState.current;
		int savedParent7 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id7;
		markComplete(GameState.current);
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 1180800, 57600);
		GameState.current = savedCurrent7;
		GameState.parent = savedParent7;
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	public static final void setPromotions(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		// buildGrid with 5760 also gives every list-92 entry frame 3.
		buildGrid(GameState.current, 5760L);
		int id = gamemap.addSlot(Slot.create(GameState.templates[0], 103, 2, 258, 260, Grid.centerX(gamemap),
				Grid.centerY(gamemap), Integer.MAX_VALUE, null, false));
		int savedCurrent = GameState.current;
		int savedParent = GameState.parent;
		int savedEntity = GameState.entity;
		GameState.parent = GameState.current;
		GameState.current = id;
		GameState.entity = id;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// This panel from templates[0] is centred horizontally and shifted 172800 left, at y
		// 115200.
		ActionDispatcher.moveTo(GameState.sprite,
				(int) (2880L * Grid.screenWidth(GameEngine.instance) / 5760L
						- 2880L * Grid.spriteWidth(gamemap, GameState.current) / 5760L - 172800L),
				115200);
		GameState.current = savedCurrent;
		GameState.parent = savedParent;
		GameState.entity = savedEntity;
		int id1 = gamemap.addSlot(Slot.create(GameState.templates[1], 104, 2, 248, 131, Grid.centerX(gamemap),
				Grid.centerY(gamemap), Integer.MAX_VALUE, null, false));
		int savedCurrent1 = GameState.current;
		int savedParent1 = GameState.parent;
		int savedEntity1 = GameState.entity;
		GameState.parent = GameState.current;
		GameState.current = id1;
		GameState.entity = id1;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 1468800, 221760);
		GameState.current = savedCurrent1;
		GameState.parent = savedParent1;
		GameState.entity = savedEntity1;
		int id2 = Placement.spawn(100, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent2 = GameState.current;
		int savedParent2 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id2;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 1497600, 662400);
		int updatedSlot = GameState.current;
		int previousState = (Integer) GameState.states.get(GameState.current);
		// The state is 2880 here and 5760 in setupSections. These are the two states that
		// setPromotionsTwo tests.
		GameState.states.put(GameState.current, new Integer(2880));
		// Report the state change only when the value actually changed
		if (previousState != 2880) {
			GameEngine.instance.onItemUsed(1, updatedSlot);
		}
		GameState.current = savedCurrent2;
		GameState.parent = savedParent2;
		int id3 = Placement.spawn(101, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent3 = GameState.current;
		int savedParent3 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id3;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The 101 slot stays current while the 112 slot is spawned next to it. Both nested pairs
		// are restored right after, innermost first.
		ActionDispatcher.moveTo(GameState.sprite, 43200, 806400);
		int id4 = Placement.spawnDefault(112, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, true);
		int savedCurrent4 = GameState.current;
		int savedParent4 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id4;
		GameState.sprite = gamemap.getSlot(GameState.current);
		// The 112 slot sits 11520 to the right of the 101 slot, centred on the 101 slot's y by
		// half heights and shifted down by 23040, not the 8640 used for 102 in setupSections.
		ActionDispatcher.moveTo(GameState.sprite,
				(int) ((long) Grid.spriteX(gamemap, GameState.parent) + Grid.spriteWidth(gamemap, GameState.parent)
						+ 11520L),
				(int) (Grid.spriteY(gamemap, GameState.parent)
						- 2880L * Grid.spriteHeight(gamemap, GameState.parent) / 5760L
						+ 2880L * Grid.spriteHeight(gamemap, GameState.current) / 5760L + 23040L));
		GameState.current = savedCurrent4;
		GameState.parent = savedParent4;
		GameState.current = savedCurrent3;
		GameState.parent = savedParent3;
		int id5 = Placement.spawn(107, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent5 = GameState.current;
		int savedParent5 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id5;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 40320, 305280);
		GameState.current = savedCurrent5;
		GameState.parent = savedParent5;
		int id6 = Placement.spawn(107, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent6 = GameState.current;
		int savedParent6 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id6;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 432000, 57600);
		GameState.current = savedCurrent6;
		GameState.parent = savedParent6;
		int id7 = Placement.spawn(107, Grid.centerX(gamemap), Grid.centerY(gamemap), Integer.MAX_VALUE, false, 2, true);
		int savedCurrent7 = GameState.current;
		int savedParent7 = GameState.parent;
		GameState.parent = GameState.current;
		GameState.current = id7;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.moveTo(GameState.sprite, 1497600, 34560);
		GameState.current = savedCurrent7;
		GameState.parent = savedParent7;
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * markReady, markDone, markPending and markComplete all have the same body:
	 * setDirection(sprite, 2, false) on the target slot, with the registers saved and restored
	 * around it.
	 */
	public static final void markReady(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.setDirection(GameState.sprite, 2, false);
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Same body as markReady. setupSections applies it to the left type-95 slot.
	 */
	public static final void markDone(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.setDirection(GameState.sprite, 2, false);
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Same body as markReady. setupSections applies it to the first type-98 slot.
	 */
	public static final void markPending(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.setDirection(GameState.sprite, 2, false);
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * State 2880 selects the first path and Labels.texts[183], and state 5760 selects the second
	 * path and texts[184]. Any other state sets nothing. Each test reads the state afresh, and
	 * neither branch writes it, so at most one branch runs.
	 */
	public static final void setPromotionsTwo(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		if (((Integer) GameState.states.get(GameState.current)).intValue() == 2880L) {
			ActionDispatcher.setPath("/custom/LoadingScreenPromotion/Selected/Ninja_Chicken");
			ActionDispatcher.setLabel(Labels.texts[183]);
		}
		if (((Integer) GameState.states.get(GameState.current)).intValue() == 5760L) {
			ActionDispatcher.setPath("/custom/LoadingScreenPromotion/Selected/Bubble_Monkey_Valentines");
			ActionDispatcher.setLabel(Labels.texts[184]);
		}
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Same body as markReady. setupBanners applies it to the type-106 slots.
	 */
	public static final void markComplete(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		int targetItem = GameState.entity;
		IntList targetCollection = GameState.savedIds;
		GameState.current = targetSlot;
		GameState.sprite = gamemap.getSlot(GameState.current);
		ActionDispatcher.setDirection(GameState.sprite, 2, false);
		GameState.current = myItem;
		GameState.entity = targetItem;
		GameState.savedIds = targetCollection;
	}

	/**
	 * Stops the slot where it stands. Planner.checkOrderTapOn59 calls this for every list-59 entry when a
	 * wrong item arrives. The entry's pending timers are dropped, so no later finishBuild sets
	 * tick[8] back to 2880 and reopens checkOrderTapOn59, and its acceleration and step are cleared the way
	 * finishBuild clears them at the end of a move.
	 */
	public static final void resetEntity(int targetSlot) {
		WorldMap gamemap = GameEngine.instance.graphics;
		int myItem = GameState.current;
		GameState.current = targetSlot;
		GameState.sprite = gamemap.getSlot(GameState.current);
		TimerQueue.getInstance().cancelTimersOf(GameState.current);
		ActionDispatcher.dispatch(GameState.sprite, 0, 0);
		ActionDispatcher.offsetBy(GameState.sprite, 0, 0);
		// Only current is saved and restored. entity and savedIds are never written here, while
		// sprite keeps this slot's sprite after the return.
		GameState.current = myItem;
	}
}
