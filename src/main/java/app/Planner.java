/*
 * Tracks, for pairs of entities drawn from numbered WorldMap lists, whether the condition computed
 * by the two slots' eq.eval holds, and reacts when that state changes. advance runs once per step.
 * It applies queued key removals, adds the step count to ticks, runs each pairwise pass whose two
 * lists both have entries, then rolls this step's pair states into previousStates. Each pass walks
 * a source list against a target list and calls evaluate for every eligible pair. On entry, exit
 * or a long hold it rewrites labels, places entities, schedules actions or writes GameState.stats.
 * All pair bookkeeping lives in static maps keyed by pairKey, and the passes also share static
 * loop indices and the GameState fields fromId, toId, prevId, entityId and slot.
 */
package app;

import app.core.ActionDispatcher;
import app.core.GameState;
import app.core.Grid;
import app.core.IntIterator;
import app.core.IntList;
import app.core.IntMap;
import app.core.Slot;
import app.core.Tickable;
import app.core.Units;
import platforms.common.Labels;

import java.util.Enumeration;

public final class Planner implements Tickable
{
	/**
	 * Index into sourceList for the outer loop of the running pass. pi, ti and ei are static and
	 * shared by every pass, so a pass started from inside another pass's loop would overwrite the
	 * outer pass's indices.
	 */
	private static int pi;
	
	/**
	 * Source list of the running pass, read from WorldMap.lists at the pass's fixed index.
	 */
	private static IntList sourceList;
	
	private static int ti;
	
	private static IntList targetList;
	
	private static int ei;
	
	/**
	 * List walked by the side loops inside checkOrderTapOn59 (lists 59, 67, 25, 29 and 57). It
	 * uses ei, so the pair loops' pi and ti stay intact.
	 */
	private static IntList scanList;
	
	/**
	 * Pair states from the previous step, keyed by pairKey. evaluate reads a pair's last state
	 * here and treats a missing key as STATE_NONE. advance replaces this map with currentStates at
	 * the end of each step, so a pair that no pass evaluates in a step restarts from STATE_NONE.
	 */
	private static IntMap previousStates;
	
	/**
	 * For timed pairs, the ticks value at which the pair was first seen in STATE_THIRD, raised by
	 * 100 each time the hold reaction fires. evaluate drops the entry when the pair leaves THIRD
	 * or FOURTH for SECOND, and flushDirty drops entries queued for removal.
	 */
	private static IntMap lastSeen;
	
	/**
	 * States computed in this step. evaluate caches them here so that later passes in the same
	 * step that reach the same key get the same state instead of stepping the state machine twice.
	 */
	private static IntMap currentStates;
	
	/**
	 * Keys queued by removeKeysFor. They leave previousStates and lastSeen only when flushDirty
	 * runs, which advance calls before any pass.
	 */
	private static IntList dirtyKeys;
	
	/**
	 * Keys whose hold reaction fired in this step. advance raises their lastSeen entry by 100 and
	 * then clears this map. Only the key set matters; every value is marker.
	 */
	private static IntMap touched;
	
	/**
	 * Shared placeholder value stored in touched.
	 */
	private static Object marker = new Object();
	
	/**
	 * The single Planner, set by the constructor and returned by getInstance.
	 */
	private static Planner instance = null;
	
	/**
	 * Step counter raised by advance. The timed passes compare it with lastSeen to measure how
	 * long a pair has been held.
	 */
	private static int ticks = 0;
	
	/**
	 * Pair states, compared with == everywhere. Only these exact instances may be stored in the
	 * state maps: new Integer gives five distinct objects, and an equal Integer made elsewhere
	 * would match none of them.
	 */
	public static final Integer STATE_NONE = new Integer(1);
	
	/**
	 * Set in the step a pair's condition starts to hold, coming from NONE or SECOND.
	 */
	public static final Integer STATE_FIRST = new Integer(2);
	
	/**
	 * Set in the step the condition stops holding, coming from FIRST, THIRD or FOURTH.
	 */
	public static final Integer STATE_SECOND = new Integer(3);
	
	/**
	 * Set while the condition keeps holding, coming from FIRST, THIRD or FOURTH.
	 */
	public static final Integer STATE_THIRD = new Integer(4);
	
	/**
	 * nextState never returns this value. As an input it is handled like STATE_THIRD.
	 */
	public static final Integer STATE_FOURTH = new Integer(5);
	
	private WorldMap map;
	private GameScreen game;
	
	/**
	 * Creates fresh state maps and registers the single instance. The maps are static and are
	 * replaced before the instance check, so a second construction empties the shared pair state
	 * even though it then throws.
	 */
	public Planner(final GameScreen game, final WorldMap map)
	{
		this.map = map;
		
		this.game = game;
		
		previousStates = new IntMap(100, 100);
		lastSeen = new IntMap(100, 100);
		currentStates = new IntMap(100, 100);
		
		dirtyKeys = new IntList();
		touched = new IntMap();
		
		if(instance != null)
			throw new RuntimeException("Only one instance is allowed");
		
		instance = this;
	}
	
	// Packs an unordered pair of ids and a flag into one key
	private static int pairKey(final int id, final int otherId, final boolean edges)
	{
		// Example: ids 5 and 3 with edges true give (3 << 17) + (5 << 1) + 1 = 393216 + 10 + 1 =
		// 393227, and 3 with 5 gives the same key. getMinIndex and getMaxIndex read the ids back,
		// which works only while the larger id fits in the 16 bits between the flag and the
		// smaller id.
		final int maxId = Math.max(id, otherId);
		
		return (Math.min(id, otherId) << 17) + (maxId << 1) + (edges ? 1 : 0);
	}
	
	/**
	 * Returns the pair's state for this step and records it in currentStates. The first call for a
	 * key in a step advances the state machine from the previous state. Later calls in the same
	 * step return the cached value, except that a locked slot forces a recompute as if the
	 * condition failed.
	 */
	private static Integer evaluate(final WorldMap map, final int id, final int otherId, final boolean edges, final boolean timed)
	{
		// Only the flag edges goes into the key, not timed. Passes that evaluate the same pair with the
		// same edges therefore share one state within a step.
		final int key = pairKey(id, otherId, edges);
		
		final Slot slot = map.slotAt(id);
		final Slot other = map.slotAt(otherId);

		// A cached value means another pass already evaluated this key in this step.
		Integer state = (Integer)currentStates.get(key);
		if(state != null)
		{
			// A locked slot always counts as not holding. The state is stepped again from the
			// previous one with false, which gives the same answer however many passes call it.
			if(slot.locked || other.locked)
			{
				state = (Integer)previousStates.get(key);
				if(state == null)
					state = STATE_NONE;
				
				//Just update the cached status
				state = nextState(state, false);
				currentStates.put(key, state);
			}
		}
		else
		{
			// A key with no state kept from last step starts as STATE_NONE, whether it was never
			// seen or was dropped by the swap in advance or by flushDirty.
			Integer last = (Integer)previousStates.get(key);
			if(last == null)
				last = STATE_NONE;
			
			if(slot.locked || other.locked)
				state = nextState(last, false);
			else
			{
				// eq.eval is reached only for unlocked pairs, and at most once per key per step,
				// because later calls hit the cache.
				final boolean overlaps = slot.eq.eval(other.eq, edges);
				
				state = nextState(last, overlaps);
				
				// A pair that stays outside the condition is cached as STATE_NONE and returned at
				// once, skipping the lastSeen check that cannot apply to it.
				if (last == state && state == STATE_NONE)
				{
					currentStates.put(key, STATE_NONE);
					
					return STATE_NONE;
				}
				
				// Forget when this pair was last seen
				if ((last == STATE_THIRD || last == STATE_FOURTH)
					&& state == STATE_SECOND)
					lastSeen.remove(key);
			}
			
			currentStates.put(key, state);
		}
		
		return state;
	}
	
	// Advances the pair state depending on whether the condition holds now
	private static Integer nextState(final Integer current, final boolean holds)
	{
		// Transition table. NONE or SECOND goes to FIRST when the condition holds and to NONE when
		// not. FIRST, THIRD or FOURTH go to THIRD when it holds and to SECOND when not. Example
		// for a pair that holds for three steps and then stops: NONE, FIRST, THIRD, THIRD, SECOND,
		// NONE.
		if (current == STATE_NONE || current == STATE_SECOND)
			return holds ?STATE_FIRST:STATE_NONE;
		if (current == STATE_FIRST || current == STATE_THIRD || current == STATE_FOURTH)
			return holds ?STATE_THIRD:STATE_SECOND;

		// Reached for any Integer that is not one of the five constant instances, including an
		// equal value created elsewhere.
		throw new RuntimeException("Unknown state");
	}
	
	/**
	 * Pass over list 59 against list 62 with edges false. It reacts when a pair enters the
	 * condition while stats[8] is 2880 and stats[14] is 0. If fromId's value differs from
	 * stats[6], it runs the reset branch. Otherwise it sets stats[5] and starts action 1, then
	 * either repeats a dispatch round for each 2880 step up to stats[0] and advances stats[6], or,
	 * once stats[6] equals stats[0], shows list 57, computes stats[11] and places one of two
	 * layouts chosen by stats[4].
	 */
	public static final void checkOrderTapOn59()
	{
		// The passes are static and read the map through GameScreen.instance, so
		// GameScreen.instance and its graphics must be set before advance runs.
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[59];
		// Raised while the list is walked and lowered afterwards, clamped at zero. Every loop over
		// a WorldMap list in this class keeps this pairing, so a return from inside a loop would
		// leave the count raised.
		WorldMap.iterationCounts[59]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			// -1 marks an empty entry in the list.
			if (sourceList.values[pi] == -1)
				continue;

			// Ids in WorldMap.removed are skipped as sources and as targets.
			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			// The pair ids live in GameState.fromId and toId, and the code below reads them from
			// there.
			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[62];
			WorldMap.iterationCounts[62]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				// An entity that is in both lists is never paired with itself.
				if(GameState.toId == GameState.fromId)
					continue;

				// With checkSlots set, a pair whose two slots are both locked is skipped before
				// evaluate. Its state is then not recorded this step, unless another pass
				// evaluates the same key, and it restarts from STATE_NONE.
				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				// This pass reacts only in the step the pair enters the condition.
				if (evaluate(map, GameState.fromId, GameState.toId, false, false) != STATE_FIRST)
					continue;
				
				// Both gates are read after evaluate, so the pair state still advances when they
				// fail. The reaction is then lost for this pair, because STATE_FIRST lasts one
				// step.
				if(GameState.stats[8] != 2880)
					continue;
				if(GameState.stats[14] != 0)
					continue;
				
				// fromId must have an entry in GameState.values. A missing entry is null and
				// throws on intValue().
				if(((Integer)GameState.values.get(GameState.fromId)).intValue() != GameState.stats[6])
				{
					// With stats[8] at 0, the stats[8] == 2880 test fails for the remaining pairs
					// of this pass unless something sets it back to 2880.
					GameState.stats[8] = 0;
					
					scanList = WorldMap.lists[59];
					WorldMap.iterationCounts[59]++;
					// Unlike the pair loops, this walk skips only -1 entries, not removed ids.
					for (ei = 0; ei < scanList.size; ei++)
					{
						if (scanList.values[ei] == -1)
							continue;
						
						GameState.entityId = scanList.values[ei];
						Overlay.resetEntity(GameState.entityId);
					}
					WorldMap.iterationCounts[59]--;
					if(WorldMap.iterationCounts[59] < 0)
						WorldMap.iterationCounts[59] = 0;
					
					GameState.stats[9] = 2880;
					GameState.stats[8] = 0;
					// Starts action 3 and schedules it with 59, the number of this pass's source
					// list. The matching branch below uses action 1 and the result branch uses
					// action 2.
					ActionDispatcher.start(3, 0);
					ActionDispatcher.schedule(3, 59, 0, false);
					
					// Each placement below follows one pattern: place the kind, save fromId and
					// prevId, make the new id fromId with the pair's source as prevId, position
					// its slot, then restore both ids. The restore is needed because the inner
					// loop keeps using GameState.fromId as the source for the next targets.
					Placement placement = Placement.instance;
					int placedId = placement.place(63, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
					int savedFromId = GameState.fromId;
					int savedPrevId = GameState.prevId;
					GameState.prevId = GameState.fromId;
					GameState.fromId = placedId;
					placement.activate(placedId);
					GameState.slot = map.slotAt(GameState.fromId);
					// An x of 0 and a y of Grid.HEIGHT minus the tile height put the tile's bottom
					// edge on Grid.HEIGHT at the left edge.
					ActionDispatcher.setRange(GameState.slot, 0, Grid.HEIGHT - Grid.tileHeight(map, GameState.fromId));
					GameState.fromId = savedFromId;
					GameState.prevId = savedPrevId;
					
					placement = Placement.instance;
					// Unlike kind 63, this placement is not activated.
					placedId = placement.place(64, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
					savedFromId = GameState.fromId;
					savedPrevId = GameState.prevId;
					GameState.prevId = GameState.fromId;
					GameState.fromId = placedId;
					GameState.slot = map.slotAt(GameState.fromId);
					ActionDispatcher.setRange(GameState.slot, 460800, 34560);
					GameState.fromId = savedFromId;
					GameState.prevId = savedPrevId;
					// After the reset branch this pair is done. The right-item steps below are
					// skipped.
					continue;
				}

				// stats[5] drives the loop below and starts at one step of 2880.
				GameState.stats[5] = 2880;
				ActionDispatcher.start(1, 0);
				ActionDispatcher.schedule(1, 59, 0, false);

				Overlay.placeItems(GameState.fromId);

				// stats[6] equal to stats[0] selects the result branch. Otherwise the matching
				// branch steps forward.
				if(GameState.stats[6] != GameState.stats[0])
				{
					// Runs once for each multiple of 2880 from 2880 up to stats[0]. With stats[0]
					// = 8640 it runs for 2880, 5760 and 8640; with stats[0] below 2880 it does not
					// run. Each round passes stats[5] to enterFromTopIfState for every list 59
					// entity, then dispatches lists 67 and 25.
					while(GameState.stats[5] <= GameState.stats[0])
					{
						scanList = WorldMap.lists[59];
						WorldMap.iterationCounts[59]++;
						for (ei = 0; ei < scanList.size; ei++)
						{
							if (scanList.values[ei] == -1)
								continue;
							
							GameState.entityId = scanList.values[ei];
							Overlay.enterFromTopIfState(GameState.entityId, GameState.stats[5]);
						}
						WorldMap.iterationCounts[59]--;
						if(WorldMap.iterationCounts[59] < 0)
							WorldMap.iterationCounts[59] = 0;
						
						scanList = WorldMap.lists[67];
						WorldMap.iterationCounts[67]++;
						for(ei = 0;ei< scanList.size;ei++)
						{
							if(scanList.values[ei] == -1)
								continue;
							
							GameState.entityId = scanList.values[ei];
							ActionDispatcher.dispatchEntity(map, GameState.entityId, true);
						}	
						WorldMap.iterationCounts[67]--;
						if(WorldMap.iterationCounts[67] < 0)
							WorldMap.iterationCounts[67] = 0;
						
						scanList = WorldMap.lists[25];
						WorldMap.iterationCounts[25]++;
						for(ei = 0;ei< scanList.size;ei++)
						{
							if(scanList.values[ei] == -1)
								continue;
							
							GameState.entityId = scanList.values[ei];
							ActionDispatcher.dispatchEntity(map, GameState.entityId, true);
						}	
						WorldMap.iterationCounts[25]--;
						if(WorldMap.iterationCounts[25] < 0)
							WorldMap.iterationCounts[25] = 0;
						
						// This increment is what ends the loop.
						GameState.stats[5] += 2880;
					}
					
					// stats[6] moves on by one step of 2880 per right tap, however many times the loop
					// above ran.
					GameState.stats[6] += 2880;
					
					// List 29 entities are notified once, after stats[6] has moved.
					scanList = WorldMap.lists[29];
					WorldMap.iterationCounts[29]++;
					for(ei = 0;ei< scanList.size;ei++)
						if(scanList.values[ei] != -1)
						{
							GameState.entityId = scanList.values[ei];
							
							Overlay.notifyChildren(GameState.entityId);
						}	
					WorldMap.iterationCounts[29]--;
					if(WorldMap.iterationCounts[29] < 0)
						WorldMap.iterationCounts[29] = 0;
				}
				else
				{
					// Every list 57 slot is made visible, with no removed check.
					scanList = WorldMap.lists[57];
					WorldMap.iterationCounts[57]++;
					for(ei = 0;ei< scanList.size;ei++)
					{
						if(scanList.values[ei] == -1)
							continue;
						
						GameState.entityId = scanList.values[ei];
						
						GameState.slot = map.slotAt(GameState.entityId);
						ActionDispatcher.setVisible(GameState.slot, true);
					}	
					WorldMap.iterationCounts[57]--;
					if(WorldMap.iterationCounts[57] < 0)
						WorldMap.iterationCounts[57] = 0;
				
					// stats[9] and stats[8] are set as in the reset branch, which again closes the
					// stats[8] gate for later pairs in this pass.
					GameState.stats[9] = 2880;
					GameState.stats[8] = 0;
					ActionDispatcher.start(2, 0);
					ActionDispatcher.schedule(2, 59, 0, false);
					
					// Computed in long and equal to 1440000 - 2 * stats[7]. For example, stats[7]
					// = 100000 gives 1240000. For stats[7] of 720000 or more the result is zero or
					// negative, and stats[15] is left unchanged.
					GameState.stats[11] = (int) (1440000L - GameState.stats[7] * 5760L / 2880L);
					if(GameState.stats[11] > 0)
						GameState.stats[15] = GameState.stats[11] + GameState.stats[15];
					
					// Placements happen only for stats[4] below or equal to 57600. Any larger
					// value, such as the 60480 set by checkLevelStart74On28, skips both branches.
					if(GameState.stats[4] < 57600L)
					{
						// Six placements follow. Kinds 35, 34 and 61 are also activated, while 72,
						// 73 and 60 are positioned only. The labels of 73 and 34 show stats[11]
						// and stats[7].
						Placement placement = Placement.instance;
						int placedId = placement.place(72, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						
						int savedFromId = GameState.fromId;
						int savedPrevId = GameState.prevId;
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						GameState.slot = map.slotAt(GameState.fromId);
						ActionDispatcher.setRange(GameState.slot, 86400, 259200);
						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;
						
						placement = Placement.instance;
						placedId = placement.place(73, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						
						savedFromId = GameState.fromId;
						savedPrevId = GameState.prevId;
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						GameState.slot = map.slotAt(GameState.fromId);
						ActionDispatcher.setRange(GameState.slot, 547200, 259200);

						// A zero or negative stats[11] shows 0 instead of its scaled value.
						if(GameState.stats[11] > 0L)
							map.labelsAt(GameState.fromId).setText(0, Integer.toString(Units.scale(GameState.stats[11])));
						else
							map.labelsAt(GameState.fromId).setText(0, Integer.toString(0));

						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;
						
						placement = Placement.instance;
						placedId = placement.place(35, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						savedFromId = GameState.fromId;
						savedPrevId = GameState.prevId;
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						placement.activate(placedId);
						GameState.slot = map.slotAt(GameState.fromId);
						ActionDispatcher.setRange(GameState.slot, 86400, 360000);
						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;
						
						placement = Placement.instance;
						placedId = placement.place(34, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						savedFromId = GameState.fromId;
						savedPrevId = GameState.prevId;
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						placement.activate(placedId);
						GameState.slot = map.slotAt(GameState.fromId);
						ActionDispatcher.setRange(GameState.slot, 475200, 345600);
						
						// The label is set while fromId is still the placed id, before the
						// restore.
						map.labelsAt(GameState.fromId).setText(0, Integer.toString(Units.scale(GameState.stats[7])));

						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;
						
						placement = Placement.instance;
						placedId = placement.place(60, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						savedFromId = GameState.fromId;
						savedPrevId = GameState.prevId;
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						GameState.slot = map.slotAt(GameState.fromId);
						ActionDispatcher.setRange(GameState.slot, 460800, 34560);
						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;
						
						placement = Placement.instance;
						placedId = placement.place(61, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						savedFromId = GameState.fromId;
						savedPrevId = GameState.prevId;
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						placement.activate(placedId);
						GameState.slot = map.slotAt(GameState.fromId);
						// Grid.WIDTH and Grid.HEIGHT minus the tile's size put its bottom right
						// corner on the grid's corner.
						ActionDispatcher.setRange(GameState.slot, Grid.WIDTH - Grid.tileWidth(map, GameState.fromId),
								Grid.HEIGHT - Grid.tileHeight(map, GameState.fromId));
						
						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;

					}
					else if (GameState.stats[4] == 57600L)
					{
						// The first entity of this branch is added directly with Slot.create
						// rather than through Placement, and it is not activated.
						int placedId = map.addSlot(Slot.create(GameState.sizes[100], 77, 2, 354, 153, Grid.startX(map), 
								Grid.startY(map), Integer.MAX_VALUE, null, false));
						
						int savedFromId = GameState.fromId;
						int savedPrevId = GameState.prevId;
						// This placement also writes GameState.entityId, so entityId is saved and
						// restored with the other ids.
						final int savedEntityId = GameState.entityId;
						
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						GameState.entityId = placedId;
						GameState.slot = map.slotAt(GameState.fromId);
						// 2880 * n / 5760 is n / 2 with integer division, so x is half the view
						// width minus half the tile width. A view width of 1000 and a tile width
						// of 201 give 500 - 100 = 400, which centres the tile horizontally. y is
						// computed the same way.
						ActionDispatcher.setRange(GameState.slot, (int) (2880L * Grid.viewWidth(GameScreen.instance) / 5760L
								- 2880L * Grid.tileWidth(map, GameState.fromId) / 5760L), 
								(int) (2880L * Grid.viewHeight(GameScreen.instance) / 5760L
								- 2880L * Grid.tileHeight(map, GameState.fromId) / 5760L));
						
						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;
						GameState.entityId = savedEntityId;
						
						Placement placement = Placement.instance;
						placedId = placement.place(83, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						savedFromId = GameState.fromId;
						savedPrevId = GameState.prevId;
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						GameState.slot = map.slotAt(GameState.fromId);
						ActionDispatcher.setRange(GameState.slot, (int) (2880L * Grid.viewWidth(GameScreen.instance) / 5760L
								- 2880L * Grid.tileWidth(map, GameState.fromId) / 5760L), 
								(int) (2880L * Grid.viewHeight(GameScreen.instance) / 5760L
								- 2880L * Grid.tileHeight(map, GameState.fromId) / 5760L));
						
						// Label 1 of kind 83 shows the total in stats[15], which the stats[11]
						// addition above may have raised.
						map.labelsAt(GameState.fromId).setText(1, Integer.toString(Units.scale(GameState.stats[15])));
						
						// Placed relative to the entity placed just before it
						placement = Placement.instance;
						final int innerPlacedId = placement.place(81, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						final int innerSavedFromId = GameState.fromId;
						final int innerSavedPrevId = GameState.prevId;
						// prevId now holds the kind 83 id, so kind 81 is centred on 83 and then
						// moved by 172800 less on y.
						GameState.prevId = GameState.fromId;
						GameState.fromId = innerPlacedId;
						GameState.slot = map.slotAt(GameState.fromId);
						ActionDispatcher.setRange(GameState.slot, (int) (Grid.tileX(map, GameState.prevId)
								+ 2880L * Grid.tileWidth(map, GameState.prevId) / 5760L
								- 2880L * Grid.tileWidth(map, GameState.fromId) / 5760L), 
								(int) (Grid.tileY(map, GameState.prevId)
								+ 2880L * Grid.tileHeight(map, GameState.prevId) / 5760L
								- 2880L * Grid.tileHeight(map, GameState.fromId) / 5760L - 172800L));
						// Restores the ids saved for kind 81 and then those saved for kind 83,
						// leaving fromId and prevId as they were before the branch.
						GameState.fromId = innerSavedFromId;
						GameState.prevId = innerSavedPrevId;
						
						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;
						
						placement = Placement.instance;
						placedId = placement.place(82, Grid.startX(map), Grid.startY(map), Integer.MAX_VALUE, false, true);
						savedFromId = GameState.fromId;
						savedPrevId = GameState.prevId;
						GameState.prevId = GameState.fromId;
						GameState.fromId = placedId;
						placement.activate(placedId);
						GameState.slot = map.slotAt(GameState.fromId);
						// Same bottom right position as kind 61 in the other branch.
						ActionDispatcher.setRange(GameState.slot, Grid.WIDTH - Grid.tileWidth(map, GameState.fromId),
								Grid.HEIGHT - Grid.tileHeight(map, GameState.fromId));
						GameState.fromId = savedFromId;
						GameState.prevId = savedPrevId;
					}
					
					// Lists 25 and 67 are dispatched once after the result placements, whichever
					// stats[4] branch ran, including neither.
					scanList = WorldMap.lists[25];
					WorldMap.iterationCounts[25]++;
					for (ei = 0; ei < scanList.size; ei++)
						if (scanList.values[ei] != -1)
						{
							GameState.entityId = scanList.values[ei];
							ActionDispatcher.dispatchEntity(map, GameState.entityId, true);
						}	
					WorldMap.iterationCounts[25]--;
					if(WorldMap.iterationCounts[25] < 0)
						WorldMap.iterationCounts[25] = 0;
					
					scanList = WorldMap.lists[67];
					WorldMap.iterationCounts[67]++;
					for(ei = 0;ei< scanList.size;ei++)
					{
						if(scanList.values[ei] == -1)
							continue;
						
						GameState.entityId = scanList.values[ei];
						ActionDispatcher.dispatchEntity(map, GameState.entityId, true);
					}	
					WorldMap.iterationCounts[67]--;
					if(WorldMap.iterationCounts[67] < 0)
						WorldMap.iterationCounts[67] = 0;
				}
			}
			// Closes the count raised for list 62 in this source's iteration, so the count is
			// raised and lowered once per source.
			WorldMap.iterationCounts[62]--;
			if(WorldMap.iterationCounts[62] < 0)
				WorldMap.iterationCounts[62] = 0;
		}
		WorldMap.iterationCounts[59]--;
		if(WorldMap.iterationCounts[59] < 0)
			WorldMap.iterationCounts[59] = 0;
	}
	
	/**
	 * Reads the smaller id of a pairKey back by shifting away the larger id and the flag. For
	 * example, 393227 >> 17 gives 3.
	 */
	private static int getMinIndex(final int key)
	{
		return key >>17;
	}
	
	/**
	 * Pass over list 27 against list 74 with edges true. When a pair enters the condition and
	 * fromId's tile state is 2, it copies fromId's value into stats[4], starts action 1 scheduled
	 * with 27, and requests a screen derived from that value.
	 */
	public static final void checkLevelStart74On27()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[27];
		WorldMap.iterationCounts[27]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[74];
			WorldMap.iterationCounts[74]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;
				
				// edges is true, so this pass shares pair state with checkHeldLabels65On27 and checkLevelStart74On28
				// for pairs their lists have in common.
				if (evaluate(map, GameState.fromId, GameState.toId, true, false) != STATE_FIRST)
					continue;
				
				// The tile state test comes after evaluate, so the pair's state still advances
				// when the test fails.
				if(Grid.tileState(map, GameState.fromId) != 2)
					continue;
				
				// The timer value of fromId becomes stats[4], which selects the placement branch
				// of the next checkOrderTapOn59 pass.
				GameState.stats[4] = ((Integer)GameState.values.get(GameState.fromId)).intValue();
				
				ActionDispatcher.start(1, 0);
				ActionDispatcher.schedule(1, 27, 0, false);
				// The request receives the scaled sum of fromId's value and 5760 twice. For
				// example, a value of 57600 passes Units.scale(69120).
				GameScreen.instance.requestScreen(Units.scale(((Integer)GameState.values.get(GameState.fromId)).intValue()
						+ 5760L + 5760L), false, false);
			}
			WorldMap.iterationCounts[74]--;
			if(WorldMap.iterationCounts[74] < 0)
				WorldMap.iterationCounts[74] = 0;
		}
		WorldMap.iterationCounts[27]--;
		if(WorldMap.iterationCounts[27] < 0)
			WorldMap.iterationCounts[27] = 0;
	}
	
	/**
	 * Reads the larger id back: shift away the flag, then keep 16 bits. For 393227 that is 196613
	 * & 0xFFFF = 5.
	 */
	private static int getMaxIndex(final int key)
	{
		return (key >>1) & 0xFFFF;
	}
	
	/**
	 * Pass over list 27 against list 65 with edges true that drives labels 4 and 5 of fromId, only
	 * while fromId's value is at most limits[0]. When a pair leaves the condition, it shows the
	 * scaled value in label 4 and texts[28] in label 5. While the pair is held, after 100 ticks it
	 * puts the value in label 5 and texts[29] in label 4 if toId's y lies strictly inside fromId's
	 * vertical span, or restores the leave layout if not.
	 */
	public static final void checkHeldLabels65On27()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[27];
		WorldMap.iterationCounts[27]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[65];
			WorldMap.iterationCounts[65]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				// The timed argument is not part of the key. This call therefore reads the same
				// cached state as checkLevelStart74On27 for a shared pair.
				final Integer state = evaluate(map, GameState.fromId, GameState.toId, true, true);
				// STATE_SECOND lasts one step, so these labels are written once per exit.
				if (state == STATE_SECOND
						&& ((Integer)GameState.values.get(GameState.fromId)).intValue() <= GameState.limits[0])
				{
					map.labelsAt(GameState.fromId).setText(4, Integer.toString(Units.scale(((Integer)GameState.values.get(GameState.fromId)).intValue())));
					map.labelsAt(GameState.fromId).setText(5, Labels.texts[28]);
				}
				
				if (state == STATE_THIRD)
				{
					// The key is rebuilt with the same ids and edges value that evaluate used, so
					// it matches the key whose THIRD state was just read.
					final int key = pairKey(GameState.fromId, GameState.toId, true);
					// The first THIRD step only records the tick. Nothing is shown until 100 ticks
					// later.
					if(!lastSeen.containsKey(key))
						lastSeen.put(key, new Integer(ticks));
					else
					{
						// React only once the state has lasted long enough
						if(ticks - ((Integer)lastSeen.get(key)).intValue() >= 100)
						{
							// Marking the key makes advance raise its lastSeen entry by 100 after
							// all passes, so the test above fails again until 100 more ticks pass.
							// Example with one tick per step: first THIRD at tick 500 gives
							// reactions at ticks 600, 700 and so on while the pair stays held.
							if(!touched.containsKey(key))
								touched.put(key, marker);

							// The test is strict on both sides. With fromId at y 1000 and height
							// 500, a toId y of 1200 passes, while 1000 and 1500 fail. The long
							// cast keeps the sum from overflowing int.
							if (((Integer)GameState.values.get(GameState.fromId)).intValue() <= GameState.limits[0]
								&& Grid.tileY(map, GameState.toId) > Grid.tileY(map, GameState.fromId)
								&& Grid.tileY(map, GameState.toId) < (long) Grid.tileY(map, GameState.fromId)
									 + Grid.tileHeight(map, GameState.fromId))
							{
								map.labelsAt(GameState.fromId).setText(5, Integer.toString(Units.scale(((Integer)GameState.values.get(GameState.fromId)).intValue())));
								map.labelsAt(GameState.fromId).setText(4, Labels.texts[29]);
							}
							else if (((Integer)GameState.values.get(GameState.fromId)).intValue() <= GameState.limits[0])
							{
								// Outside the span, the leave layout of labels 4 and 5 is
								// restored.
								map.labelsAt(GameState.fromId).setText(5, Labels.texts[28]);
								map.labelsAt(GameState.fromId).setText(4, Integer.toString(Units.scale(((Integer)GameState.values.get(GameState.fromId)).intValue())));
							}
						}
					}
				}	
			}
			WorldMap.iterationCounts[65]--;
			if(WorldMap.iterationCounts[65] < 0)
				WorldMap.iterationCounts[65] = 0;
		}
		WorldMap.iterationCounts[27]--;
		if(WorldMap.iterationCounts[27] < 0)
			WorldMap.iterationCounts[27] = 0;
	}
	
	/**
	 * Pass over list 23 against list 62 with edges false that reads no result. Its only effect is
	 * the state evaluate records for each pair, which carries that state into the next step and
	 * clears lastSeen when a held pair lets go.
	 */
	public static final void checkStateOnlyTapOn23()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[23];
		WorldMap.iterationCounts[23]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[62];
			WorldMap.iterationCounts[62]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				if (evaluate(map, GameState.fromId, GameState.toId, false, false) != STATE_FIRST)
					continue;
			}
			WorldMap.iterationCounts[62]--;
			if(WorldMap.iterationCounts[62] < 0)
				WorldMap.iterationCounts[62] = 0;
		}
		WorldMap.iterationCounts[23]--;
		if(WorldMap.iterationCounts[23] < 0)
			WorldMap.iterationCounts[23] = 0;
	}
	
	/**
	 * Pass over list 24 against list 65 with edges false. When a pair leaves the condition, it
	 * sets labels 0 and 1 of fromId to texts[35] and texts[33]. While the pair is held, it follows
	 * the same 100 tick schedule as checkHeldLabels65On27, switching to texts[32] and texts[34]
	 * when toId's y lies strictly inside fromId's vertical span.
	 */
	public static final void checkHeldLabels65On24()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[24];
		WorldMap.iterationCounts[24]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[65];
			WorldMap.iterationCounts[65]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				final Integer state = evaluate(map, GameState.fromId, GameState.toId, false, true);
				// Unlike the list 27 pass, labels 0 and 1 are set whatever fromId's value is.
				if (state == STATE_SECOND)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[35]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[33]);
				}
				
				if (state == STATE_THIRD)
				{
					
					// edges is false here, so this key differs from one built for the same ids
					// with edges true.
					final int key = pairKey(GameState.fromId, GameState.toId, false);
					if(!lastSeen.containsKey(key))
						lastSeen.put(key, new Integer(ticks));
					else
					{
						if(ticks - ((Integer)lastSeen.get(key)).intValue() >= 100)
						{
							if(!touched.containsKey(key))
								touched.put(key, marker);
							
							// The same strict vertical containment test as in checkHeldLabels65On27,
							// without the timer condition.
							if((Grid.tileY(map, GameState.toId) > Grid.tileY(map, GameState.fromId)
								&& Grid.tileY(map, GameState.toId) < (long) Grid.tileY(map, GameState.fromId)
									 + Grid.tileHeight(map, GameState.fromId)))
							{
								map.labelsAt(GameState.fromId).setText(1, Labels.texts[34]);
								map.labelsAt(GameState.fromId).setText(0, Labels.texts[32]);
							}
							else
							{
								// Outside the span, the leave texts are shown again.
								map.labelsAt(GameState.fromId).setText(0, Labels.texts[35]);
								map.labelsAt(GameState.fromId).setText(1, Labels.texts[33]);
							}
						}
					}
				}	
			}
			WorldMap.iterationCounts[65]--;
			if(WorldMap.iterationCounts[65] < 0)
				WorldMap.iterationCounts[65] = 0;
		}
		WorldMap.iterationCounts[24]--;
		if(WorldMap.iterationCounts[24] < 0)
			WorldMap.iterationCounts[24] = 0;
	}
	
	/**
	 * Same as checkStateOnlyTapOn23, for list 61 against list 62.
	 */
	public static final void checkStateOnlyTapOn61()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[61];
		WorldMap.iterationCounts[61]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[62];
			WorldMap.iterationCounts[62]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				if (evaluate(map, GameState.fromId, GameState.toId, false, false) != STATE_FIRST)
					continue;
			}
			WorldMap.iterationCounts[62]--;
			if(WorldMap.iterationCounts[62] < 0)
				WorldMap.iterationCounts[62] = 0;
		}
		WorldMap.iterationCounts[61]--;
		if(WorldMap.iterationCounts[61] < 0)
			WorldMap.iterationCounts[61] = 0;
	}
	
	/**
	 * Pass over list 61 against list 65 with edges false. It writes labels 0 and 1 of fromId in
	 * the step a pair enters the condition and again in the step it leaves; in between, the labels
	 * stay as written.
	 */
	public static final void checkLabels65On61()
	{		
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[61];
		WorldMap.iterationCounts[61]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[65];
			WorldMap.iterationCounts[65]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				// STATE_FIRST and STATE_SECOND each last one step, so each branch writes once per
				// transition.
				final Integer state = evaluate(map, GameState.fromId, GameState.toId, false, false);
				if (state == STATE_FIRST)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[43]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[44]);
				}
				if (state == STATE_SECOND)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[41]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[42]);
				}
			}
			WorldMap.iterationCounts[65]--;
			if(WorldMap.iterationCounts[65] < 0)
				WorldMap.iterationCounts[65] = 0;
		}
		WorldMap.iterationCounts[61]--;
		if(WorldMap.iterationCounts[61] < 0)
			WorldMap.iterationCounts[61] = 0;
	}
	
	/**
	 * Same as checkStateOnlyTapOn23, for list 63 against list 62.
	 */
	public static final void checkStateOnlyTapOn63()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[63];
		WorldMap.iterationCounts[63]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[62];
			WorldMap.iterationCounts[62]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				if (evaluate(map, GameState.fromId, GameState.toId, false, false) != STATE_FIRST)
					continue;
			}
			WorldMap.iterationCounts[62]--;
			if(WorldMap.iterationCounts[62] < 0)
				WorldMap.iterationCounts[62] = 0;
		}
		WorldMap.iterationCounts[63]--;
		if(WorldMap.iterationCounts[63] < 0)
			WorldMap.iterationCounts[63] = 0;
	}
	
	/**
	 * Like checkLabels65On61 for list 63, with texts[49] and texts[44] on entry and texts[41] and
	 * texts[48] on exit.
	 */
	public static final void checkLabels65On63()
	{		
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[63];
		WorldMap.iterationCounts[63]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[65];
			WorldMap.iterationCounts[65]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				final Integer state = evaluate(map, GameState.fromId, GameState.toId, false, false);
				if (state == STATE_FIRST)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[49]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[44]);
				}
				if (state == STATE_SECOND)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[41]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[48]);
				}
			}
			WorldMap.iterationCounts[65]--;
			if(WorldMap.iterationCounts[65] < 0)
				WorldMap.iterationCounts[65] = 0;
		}
		WorldMap.iterationCounts[63]--;
		if(WorldMap.iterationCounts[63] < 0)
			WorldMap.iterationCounts[63] = 0;
	}
	
	/**
	 * Like checkLabels65On61 for list 33, with texts[56] and texts[34] on entry and texts[35] and
	 * texts[55] on exit.
	 */
	public static final void checkLabels65On33()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[33];
		WorldMap.iterationCounts[33]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[65];
			WorldMap.iterationCounts[65]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti]; 

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				final Integer state = evaluate(map, GameState.fromId, GameState.toId, false, false);
				if (state == STATE_FIRST)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[56]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[34]);
				}
				if (state == STATE_SECOND)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[35]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[55]);
				}
			}
			WorldMap.iterationCounts[65]--;
			if(WorldMap.iterationCounts[65] < 0)
				WorldMap.iterationCounts[65] = 0;
		}
		WorldMap.iterationCounts[33]--;
		if(WorldMap.iterationCounts[33] < 0)
			WorldMap.iterationCounts[33] = 0;
	}

	/**
	 * Pass over list 25 against list 63 with edges false. In the step a pair enters the condition,
	 * it passes toId's y minus fromId's tile height to ActionDispatcher.offset for fromId's slot.
	 */
	public static final void checkStack25On63()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[25];
		WorldMap.iterationCounts[25]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[63];
			WorldMap.iterationCounts[63]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				final Integer state = evaluate(map, GameState.fromId, GameState.toId, false, false);
				if (state == STATE_FIRST)
				{
					GameState.slot = map.slotAt(GameState.fromId);
					// A tile of fromId's height whose y is this value ends exactly at toId's y.
					// With toId at y 5000 and a height of 1200, the value is 3800. The long
					// arithmetic avoids int overflow before the cast back.
					ActionDispatcher.offset(GameState.slot, (int)((long) Grid.tileY(map, GameState.toId) - Grid.tileHeight(map, GameState.fromId)));
				}
			}
			WorldMap.iterationCounts[63]--;
			if(WorldMap.iterationCounts[63] < 0)
				WorldMap.iterationCounts[63] = 0;
		}
		WorldMap.iterationCounts[25]--;
		if(WorldMap.iterationCounts[25] < 0)
			WorldMap.iterationCounts[25] = 0;
	}
	
	/**
	 * Pass over list 28 against list 74 with edges true. On entry, it sets stats[4] to 60480 and
	 * requests a screen with Units.scale(72000).
	 */
	public static final void checkLevelStart74On28()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[28];
		WorldMap.iterationCounts[28]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi];

			targetList = WorldMap.lists[74];
			WorldMap.iterationCounts[74]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				// For a pair whose source is in both list 27 and list 28, checkLevelStart74On27
				// has already cached this key's state in this step, and this call returns that
				// cached state.
				final Integer state = evaluate(map, GameState.fromId, GameState.toId, true, false);
				if (state == STATE_FIRST)
				{
					// 60480 is above 57600, so the next checkOrderTapOn59 pass takes neither placement branch.
					GameState.stats[4] = 60480;
					
					// Unlike checkLevelStart74On27, this pass starts no action and does not check
					// the tile state.
					GameScreen.instance.requestScreen(Units.scale(72000L), false, false);
				}
			}
			WorldMap.iterationCounts[74]--;
			if(WorldMap.iterationCounts[74] < 0)
				WorldMap.iterationCounts[74] = 0;
		}
		WorldMap.iterationCounts[28]--;
		if(WorldMap.iterationCounts[28] < 0)
			WorldMap.iterationCounts[28] = 0;
	}
	
	/**
	 * Same as checkStateOnlyTapOn23, for list 79 against list 62.
	 */
	public static final void checkStateOnlyTapOn79()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[79];
		WorldMap.iterationCounts[79]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[62];
			WorldMap.iterationCounts[62]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				if (evaluate(map, GameState.fromId, GameState.toId, false, false) != STATE_FIRST)
					continue;
			}
			WorldMap.iterationCounts[62]--;
			if(WorldMap.iterationCounts[62] < 0)
				WorldMap.iterationCounts[62] = 0;
		}
		WorldMap.iterationCounts[79]--;
		if(WorldMap.iterationCounts[79] < 0)
			WorldMap.iterationCounts[79] = 0;
	}
	
	/**
	 * Like checkLabels65On61 for list 79, writing label 1 before label 0: texts[68] and texts[70]
	 * on entry, texts[69] and texts[64] on exit.
	 */
	public static final void checkLabels65On79()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[79];
		WorldMap.iterationCounts[79]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi]; 

			targetList = WorldMap.lists[65];
			WorldMap.iterationCounts[65]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				final Integer state = evaluate(map, GameState.fromId, GameState.toId, false, false);
				if (state == STATE_FIRST)
				{
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[68]);
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[70]);
				}
				if (state == STATE_SECOND)
				{
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[69]);
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[64]);
				}
			}
			WorldMap.iterationCounts[65]--;
			if(WorldMap.iterationCounts[65] < 0)
				WorldMap.iterationCounts[65] = 0;
		}
		WorldMap.iterationCounts[79]--;
		if(WorldMap.iterationCounts[79] < 0)
			WorldMap.iterationCounts[79] = 0;
	}
	
	/**
	 * Same as checkStateOnlyTapOn23, for list 80 against list 62.
	 */
	public static final void checkStateOnlyTapOn80()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[80];
		WorldMap.iterationCounts[80]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi];

			targetList = WorldMap.lists[62];
			WorldMap.iterationCounts[62]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				if (evaluate(map, GameState.fromId, GameState.toId, false, false) != STATE_FIRST)
					continue;
			}
			WorldMap.iterationCounts[62]--;
			if(WorldMap.iterationCounts[62] < 0)
				WorldMap.iterationCounts[62] = 0;
		}
		WorldMap.iterationCounts[80]--;
		if(WorldMap.iterationCounts[80] < 0)
			WorldMap.iterationCounts[80] = 0;
	}
	
	/**
	 * Like checkLabels65On79 for list 80: texts[74] and texts[70] on entry, texts[69] and
	 * texts[73] on exit.
	 */
	public static final void checkLabels65On80()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[80];
		WorldMap.iterationCounts[80]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi];

			targetList = WorldMap.lists[65];
			WorldMap.iterationCounts[65]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				final Integer state = evaluate(map, GameState.fromId, GameState.toId, false, false);
				if (state == STATE_FIRST)
				{
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[74]);
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[70]);
				}
				if (state == STATE_SECOND)
				{
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[69]);
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[73]);
				}
			}
			WorldMap.iterationCounts[65]--;
			if(WorldMap.iterationCounts[65] < 0)
				WorldMap.iterationCounts[65] = 0;
		}
		WorldMap.iterationCounts[80]--;
		if(WorldMap.iterationCounts[80] < 0)
			WorldMap.iterationCounts[80] = 0;
	}
	
	/**
	 * Same as checkStateOnlyTapOn23, for list 82 against list 62.
	 */
	public static final void checkStateOnlyTapOn82()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[82];
		WorldMap.iterationCounts[82]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi];

			targetList = WorldMap.lists[62];
			WorldMap.iterationCounts[62]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				if (evaluate(map, GameState.fromId, GameState.toId, false, false) != STATE_FIRST)
					continue;
			}
			WorldMap.iterationCounts[62]--;
			if(WorldMap.iterationCounts[62] < 0)
				WorldMap.iterationCounts[62] = 0;
		}
		WorldMap.iterationCounts[82]--;
		if(WorldMap.iterationCounts[82] < 0)
			WorldMap.iterationCounts[82] = 0;
	}
	
	/**
	 * Like checkLabels65On61 for list 82: texts[76] and texts[70] on entry, texts[69] and
	 * texts[77] on exit.
	 */
	public static final void checkLabels65On82()
	{
		final WorldMap map = GameScreen.instance.graphics;
		
		sourceList = WorldMap.lists[82];
		WorldMap.iterationCounts[82]++;
		for (pi = 0; pi < sourceList.size; pi++)
		{
			if (sourceList.values[pi] == -1)
				continue;

			if(WorldMap.removed.contains(sourceList.values[pi]))
				continue;

			GameState.fromId = sourceList.values[pi];

			targetList = WorldMap.lists[65];
			WorldMap.iterationCounts[65]++;
			for (ti = 0; ti < targetList.size; ti++)
			{
				if (targetList.values[ti] == -1)
					continue;

				if(WorldMap.removed.contains(targetList.values[ti]))
					continue;

				GameState.toId = targetList.values[ti];

				if(GameState.toId == GameState.fromId)
					continue;

				if(map.checkSlots
					&& map.slotAt(GameState.toId).locked
					&& map.slotAt(GameState.fromId).locked)
					continue;

				final Integer state = evaluate(map, GameState.fromId, GameState.toId, false, false);
				if (state == STATE_FIRST)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[76]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[70]);
				}
				if (state == STATE_SECOND)
				{
					map.labelsAt(GameState.fromId).setText(0, Labels.texts[69]);
					map.labelsAt(GameState.fromId).setText(1, Labels.texts[77]);
				}
			}
			WorldMap.iterationCounts[65]--;
			if(WorldMap.iterationCounts[65] < 0)
				WorldMap.iterationCounts[65] = 0;
		}
		WorldMap.iterationCounts[82]--;
		if(WorldMap.iterationCounts[82] < 0)
			WorldMap.iterationCounts[82] = 0;
	}
	
	/**
	 * Null until the constructor has run.
	 */
	public static Planner getInstance()
	{
		return instance;
	}
	
	/**
	 * Queues every key in previousStates that names id as either member of the pair, for both
	 * edges values. Nothing is removed here; flushDirty does that at the start of the next
	 * advance. Only previousStates is scanned for keys.
	 */
	public void removeKeysFor(final int id)
	{
		for(final Enumeration keys = previousStates.keys();keys.hasMoreElements();)
		{
			final int key = ((Integer)keys.nextElement()).intValue(); 
			
			// Both decoded ids are compared, so a pair is queued whichever side id was on.
			if(getMinIndex(key) == id || getMaxIndex(key) == id)
				dirtyKeys.add(key);
		}
	}
	
	/**
	 * Runs one step, and the order matters. Queued removals go first, so no pass reads a stale
	 * state of a removed id. ticks is advanced before the timed passes compare against it. The
	 * passes run in a fixed order, and only after all of them are hold marks raised and the states
	 * rolled over.
	 */
	@Override
	public void advance(final long steps)
	{
		flushDirty();
		ticks += steps;
		
		// Each pass runs only when both of its lists have entries. A skipped pass records no
		// states, so its pairs restart from STATE_NONE. checkOrderTapOn59 runs before the stats[4]
		// writers below, so it sees their value only in a later step.
		if(WorldMap.lists[62].size > 0 && WorldMap.lists[59].size > 0)
			checkOrderTapOn59();
		if(WorldMap.lists[74].size > 0 && WorldMap.lists[27].size > 0)
			checkLevelStart74On27();
		if(WorldMap.lists[65].size > 0 && WorldMap.lists[27].size > 0)
			checkHeldLabels65On27();
		if(WorldMap.lists[62].size > 0 && WorldMap.lists[23].size > 0)
			checkStateOnlyTapOn23();
		if(WorldMap.lists[65].size > 0 && WorldMap.lists[24].size > 0)
			checkHeldLabels65On24();
		if(WorldMap.lists[62].size > 0 && WorldMap.lists[61].size > 0)
			checkStateOnlyTapOn61();	
		if(WorldMap.lists[65].size > 0 && WorldMap.lists[61].size > 0)
			checkLabels65On61();	
		if(WorldMap.lists[62].size > 0 && WorldMap.lists[63].size > 0)
			checkStateOnlyTapOn63();	
		if(WorldMap.lists[65].size > 0 && WorldMap.lists[63].size > 0)
			checkLabels65On63();	
		if(WorldMap.lists[65].size > 0 && WorldMap.lists[33].size > 0)
			checkLabels65On33();	
		if(WorldMap.lists[63].size > 0 && WorldMap.lists[25].size > 0)
			checkStack25On63();	
		if(WorldMap.lists[74].size > 0 && WorldMap.lists[28].size > 0)
			checkLevelStart74On28();
		if(WorldMap.lists[62].size > 0 && WorldMap.lists[79].size > 0)
			checkStateOnlyTapOn79();
		if(WorldMap.lists[65].size > 0 && WorldMap.lists[79].size > 0)
			checkLabels65On79();
		if(WorldMap.lists[62].size > 0 && WorldMap.lists[80].size > 0)
			checkStateOnlyTapOn80();
		if(WorldMap.lists[65].size > 0 && WorldMap.lists[80].size > 0)
			checkLabels65On80();
		if(WorldMap.lists[62].size > 0 && WorldMap.lists[82].size > 0)
			checkStateOnlyTapOn82();
		if(WorldMap.lists[65].size > 0 && WorldMap.lists[82].size > 0)
			checkLabels65On82();
		
		
		// Raises lastSeen by 100 for every key whose hold reaction fired, so the next reaction
		// needs another 100 ticks. A key with no entry starts from 0 and gets 100.
		for(final IntIterator it = touched.keys();it.hasMoreElements();)
		{
			final int key = it.nextKey();
			Integer seen = (Integer)lastSeen.get(key);
			if(seen == null)
				seen = new Integer(0);
			
			lastSeen.put(key, new Integer(seen.intValue() + 100));
		}
		
		// Cleared so that the marks apply to this step only.
		touched.clear();
		
		// The states of this step become the previous ones
		final IntMap swap = previousStates; 
		// The two maps swap roles instead of being reallocated. This step's states become the
		// previous ones, and the old previous map is emptied for reuse.
		previousStates = currentStates;
		currentStates = swap;

		currentStates.clear();
	}
	
	/**
	 * Applies removals queued by removeKeysFor to previousStates and lastSeen, then empties the
	 * queue. currentStates is not touched, so flushing between passes leaves this step's cache in
	 * place.
	 */
	public final void flushDirty()
	{
		// Returns early when the list's changes counter is zero.
		if(dirtyKeys.changes == 0)
			return;
		
		for(int ri = 0;ri< dirtyKeys.size;ri++)
		{
			// -1 marks an empty entry.
			if(dirtyKeys.values[ri] == -1)
				continue;
			
			previousStates.remove(dirtyKeys.values[ri]);
			lastSeen.remove(dirtyKeys.values[ri]);
		}
		
		dirtyKeys.clear();
	}
	
	/**
	 * Empties the pair maps and the removal queue. touched, ticks and instance are kept, so
	 * constructing another Planner afterwards still throws.
	 */
	public final void dispose()
	{
		if(previousStates != null)
			previousStates.clear();
		if(lastSeen != null)
			lastSeen.clear();
		if(currentStates != null)
			currentStates.clear();
		if(dirtyKeys != null)
			dirtyKeys.clear();
	}}
