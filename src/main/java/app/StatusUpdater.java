/*
 * Advances a running clock on each update, then walks several entity lists from WorldMap.lists
 * and, for each live entity, tests one rule's condition and keeps a per-entity timestamp in that
 * rule's map. Entering the condition stores the clock and calls the rule's handler with 0; staying
 * in it calls the handler with 1 at most once per gap of more than 100; leaving it drops the entry
 * and calls the handler with 2. Handlers read and write the shared GameState statics, mainly
 * currentId, previousId, site and counters, so update must set currentId before each call.
 */
package app;

import app.core.ActionDispatcher;
import app.core.Grid;
import app.core.GameState;
import app.core.IntMap;
import app.core.Tickable;

public final class StatusUpdater implements Tickable {
	private WorldMap world;
	private GameEngine engine;
	/**
	 * All siteOf and Grid lookups in the handlers go through the world passed here.
	 */
	public StatusUpdater(GameEngine engine, WorldMap world){
		this.world = world;
		this.engine = engine;
	}
	/**
	 * Each map keys an entity id to the clock value of its last handler call for one rule, and its
	 * presence marks the entity as inside that rule's condition; being static, every map is shared
	 * by all instances.
	 */
	public static IntMap inViewTimers = new IntMap();
 	public static IntMap list12Timers = new IntMap();
	public static IntMap list13Timers = new IntMap();
	public static IntMap list14Timers = new IntMap();
	public static IntMap offScreenY69Timers = new IntMap();
	public static IntMap offScreenY70Timers = new IntMap();
	public static IntMap leftEdgeTimers = new IntMap();
	public static IntMap rightEdgeTimers = new IntMap();
	
	/**
	 * Sum of every value passed to update; the timestamps stored in the maps are values of this
	 * field.
	 */
	private long elapsed = 0;
	// Every step spawns two objects (type 66) around the current one; the current ids are restored afterwards.
	private void spawnPair(int signal) {
	    // Signals 0 and 2 do nothing, so spawning happens only on repeat ticks and only when the
	    // counter equals 2880, 5760, 8640, 11520 or 14400; any other value places nothing.
	    switch(signal){
	    case 0:
	        break;
	    case 1:
            // Casting the map result to Integer and comparing unboxes it, so counters must hold an
            // entry for currentId or this throws NullPointerException.
            if((Integer)GameState.counters.get(GameState.currentId) == 2880){
                int placed = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                // The spawner's ids are saved and it becomes previousId, so the Grid calls on
                // previousId below measure the spawner while currentId points at the new object.
                int savedId = GameState.currentId;
                int savedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = placed;
                Placement.register(placed);
                // site is refetched for the new object, so the dispatcher calls act on it and not
                // on the spawner.
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 2, true);
                // 2880L*span/5760 is half the span in long arithmetic, so each axis targets the
                // spawner's centre plus the clamp and offset terms; with deltaX 1000 and spanX 401
                // the centre part is 1000 + 1154880/5760 = 1000 + 200.
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                // Restoring both ids makes the second object measure from the spawner again;
                // without this it would be placed relative to the first new object, and later code
                // would see the wrong currentId.
                GameState.currentId = savedId;
                GameState.previousId = savedPrevious;
                // The second object repeats the same steps with the same target, so both objects
                // land on one spot.
                int secondPlaced = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int secondSavedId = GameState.currentId;
                int secondSavedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = secondPlaced;
                Placement.register(secondPlaced);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 2, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = secondSavedId;
                GameState.previousId = secondSavedPrevious;

            }else if((Integer)GameState.counters.get(GameState.currentId) == 5760){
                int placed = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int savedId = GameState.currentId;
                int savedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = placed;
                Placement.register(placed);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 3, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = savedId;
                GameState.previousId = savedPrevious;
                int secondPlaced = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int secondSavedId = GameState.currentId;
                int secondSavedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = secondPlaced;
                Placement.register(secondPlaced);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 3, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = secondSavedId;
                GameState.previousId = secondSavedPrevious;

            }else if((Integer)GameState.counters.get(GameState.currentId) == 8640){
                int placed = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int savedId = GameState.currentId;
                int savedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = placed;
                Placement.register(placed);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 85, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = savedId;
                GameState.previousId = savedPrevious;
                int secondPlaced = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int secondSavedId = GameState.currentId;
                int secondSavedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = secondPlaced;
                Placement.register(secondPlaced);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 85, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = secondSavedId;
                GameState.previousId = secondSavedPrevious;

            }else if((Integer)GameState.counters.get(GameState.currentId) == 11520){
                int placed = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int savedId = GameState.currentId;
                int savedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = placed;
                Placement.register(placed);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 4, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = savedId;
                GameState.previousId = savedPrevious;
                int secondPlaced = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int secondSavedId = GameState.currentId;
                int secondSavedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = secondPlaced;
                Placement.register(secondPlaced);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 4, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = secondSavedId;
                GameState.previousId = secondSavedPrevious;

            }else if((Integer)GameState.counters.get(GameState.currentId) == 14400){
                int placed = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int savedId = GameState.currentId;
                int savedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = placed;
                Placement.register(placed);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 86, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = savedId;
                GameState.previousId = savedPrevious;
                int secondPlaced = Placement.place(66, Grid.getX(world), Grid.getY(world), Integer.MAX_VALUE, false, 2, true);
                int secondSavedId = GameState.currentId;
                int secondSavedPrevious = GameState.previousId;
                GameState.previousId = GameState.currentId;
                GameState.currentId = secondPlaced;
                Placement.register(secondPlaced);
                GameState.site = world.siteOf(GameState.currentId);
                ActionDispatcher.queueAction(world, GameState.site, 11520, false);
                ActionDispatcher.queueEffect(world, GameState.site, 86, true);
                ActionDispatcher.moveTo(GameState.site, (int)(Grid.clamp(0, -28800L, 28800L) + Grid.deltaX(world, GameState.previousId) +
                        2880L*Grid.spanX(world, GameState.previousId)/5760 + Grid.offsetFor(0)), (int)(Grid.clamp(0, -28800L, 28800L) +
                        Grid.deltaY(world, GameState.previousId) +
                        2880L*Grid.spanY(world, GameState.previousId)/5760 + Grid.offsetFor(0)));
                GameState.currentId = secondSavedId;
                GameState.previousId = secondSavedPrevious;

            }
	    // Control from case 1 falls through to here and leaves by this break.
	    case 2:
	        break;
	    }
    }
	/**
	 * Flips an entity on each repeat tick: counter 0 deactivates its site and sets 2880, any other
	 * value activates it and sets 0, so successive repeats alternate.
	 */
	private void toggleVisibility12(int signal) {
		switch(signal){
		case 0:
		    break;
		case 1:
			// Needs a counters entry for currentId, because unboxing a missing value throws
			// NullPointerException.
			if((Integer)GameState.counters.get(GameState.currentId) == 0){
				GameState.site = world.siteOf(GameState.currentId);
				ActionDispatcher.setActive(GameState.site, false);
				// new Integer(2880) and the autoboxed 2880 in the other toggles hold the same
				// value for later unboxed comparisons.
				GameState.counters.put(GameState.currentId, new Integer(2880));
			}else{
				GameState.site = world.siteOf(GameState.currentId);
				ActionDispatcher.setActive(GameState.site, true);
				GameState.counters.put(GameState.currentId, 0);
			}
			break;
		case 2:
			break;
		}
	}
	/**
	 * Same flip as toggleVisibility12. toggleVisibility13 and toggleVisibility14 both react to flags == 2880, but they run
	 * over separate lists with separate timers.
	 */
	private void toggleVisibility13(int signal) {
		switch(signal){
		case 0:
			break;
		case 1:
			if((Integer)GameState.counters.get(GameState.currentId) == 0){
				GameState.site = world.siteOf(GameState.currentId);
				ActionDispatcher.setActive(GameState.site, false);
				GameState.counters.put(GameState.currentId, 2880);
			}else{
				GameState.site = world.siteOf(GameState.currentId);
				ActionDispatcher.setActive(GameState.site, true);
				GameState.counters.put(GameState.currentId, 0);
			}
			break;
		case 2:
			break;
		}
	}
	private void toggleVisibility14(int signal) {
		switch(signal){
		case 0:
			break;
		case 1:
			// The trigger in update reads GameState.flags while this flip reads and writes
			// GameState.counters, so flipping does not by itself end the rule; it repeats while
			// flags stays 2880.
			if((Integer)GameState.counters.get(GameState.currentId) == 0){
				GameState.site = world.siteOf(GameState.currentId);
				ActionDispatcher.setActive(GameState.site, false);
				GameState.counters.put(GameState.currentId, 2880);
			}else{
				GameState.site = world.siteOf(GameState.currentId);
				ActionDispatcher.setActive(GameState.site, true);
				GameState.counters.put(GameState.currentId, 0);
			}
			break;
		case 2:
			break;
		}
	}
	/**
	 * Only the first off-screen tick schedules 5 for the entity with its site id; Math.min(2000,
	 * Integer.MAX_VALUE) is simply 2000, and repeats and returns do nothing, so one schedule is
	 * made per off-screen stretch.
	 */
	private void notifyFive(int signal) {
	    switch(signal){
        case 0:
            GameState.site = world.siteOf(GameState.currentId);
            ActionDispatcher.schedule(5, GameState.currentId, GameState.site.id, 
                    Math.min(2000, Integer.MAX_VALUE), true);
            break;
        case 1:
            break;
        case 2:
            break;
        }
	}
	/**
	 * Same as notifyFive, but schedules 6 and is driven by list 70.
	 */
	private void notifySix(int signal) {
		switch(signal){
		case 0:
			GameState.site = world.siteOf(GameState.currentId);
			ActionDispatcher.schedule(6, GameState.currentId, GameState.site.id, 
			        Math.min(2000, Integer.MAX_VALUE), true);
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	/**
	 * Only the first tick past x = 0 sets x to 0. Repeats and leaving do nothing.
	 */
	private void resetPosition(int signal) {
		switch(signal){
		case 0:
			GameState.site = world.siteOf(GameState.currentId);
			ActionDispatcher.setX(GameState.site, 0);
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	/**
	 * Only the first tick past the right limit places the object; x becomes 2304000 minus its
	 * width, so its right side sits at 2304000. With spanX 48000, x becomes 2256000.
	 */
	private void snapToRightEdge(int signal) {
		switch(signal){
		case 0:
			GameState.site = world.siteOf(GameState.currentId);
			// The subtraction is done in long before the int cast.
			ActionDispatcher.setX(GameState.site, (int)(2304000L - Grid.spanX(world, GameState.currentId)));
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}

	
	@Override
	public void update(long elapsed){
		// Timers compare against this running sum, not the per-call delta, so a rule fires on
		// accumulated time across calls.
		this.elapsed += elapsed;
		GameState.list = WorldMap.lists[59];
		if(GameState.list.size != 0)
        {
            for (int i = 0; i < GameState.list.size; i++)
            {
                // Slots of -1 are empty, and ids in removedIds are skipped without touching their
                // timers, so a skipped entity keeps any entry it had.
                if (GameState.list.values[i] == -1)
                    continue;
                if (WorldMap.removedIds.contains(GameState.list.values[i]))
                    continue;
                GameState.currentEntity = GameState.list.values[i];
                // Any nonzero state starts the in-view rule.
                GameState.currentId = GameState.currentEntity;if(Grid.stateOf(world, GameState.currentId) != 0){
                    // The first tick only stores the clock; spawnPair(0) does nothing, so spawning
                    // starts with the first repeat.
                    if(!inViewTimers.containsKey(GameState.currentEntity)){
                        inViewTimers.put(GameState.currentEntity, new Long(this.elapsed));
                        spawnPair(0);
                    }else if(this.elapsed - (Long)inViewTimers.get(GameState.currentEntity) > 100){
                        inViewTimers.put(GameState.currentEntity, this.elapsed);
                        spawnPair(1);
                    }
                }else{
                    // Removing the entry makes the next entry count as a first tick again.
                    if(inViewTimers.containsKey(GameState.currentEntity)){
                        inViewTimers.remove(GameState.currentEntity);
                        spawnPair(2);
                    }
                }
            }
        }
		
		GameState.list = WorldMap.lists[12];
		if(GameState.list.size != 0)
		{
			for (int i = 0; i < GameState.list.size; i++)
			{
				if (GameState.list.values[i] == -1)
					continue;
				if (WorldMap.removedIds.contains(GameState.list.values[i]))
					continue;
				GameState.currentEntity = GameState.list.values[i];
				GameState.currentId = GameState.currentEntity;
				// GameState.states must hold an entry for currentId; the unboxing throws
				// otherwise.
				if((Integer)GameState.states.get(GameState.currentId) == 2880){
					if(!list12Timers.containsKey(GameState.currentEntity)){
						list12Timers.put(GameState.currentEntity, new Long(this.elapsed));
						toggleVisibility12(0);
					}else if(this.elapsed - (Long)list12Timers.get(GameState.currentEntity) > 100){
						list12Timers.put(GameState.currentEntity, this.elapsed);
						toggleVisibility12(1);
					}
				}else{
					if(list12Timers.containsKey(GameState.currentEntity)){
						list12Timers.remove(GameState.currentEntity);
						toggleVisibility12(2);
					}
				}
			}
		}
		GameState.list = WorldMap.lists[13];
		if(GameState.list.size != 0)
		{
			for (int i = 0; i < GameState.list.size; i++)
			{
				if (GameState.list.values[i] == -1)
					continue;
				if (WorldMap.removedIds.contains(GameState.list.values[i]))
					continue;
				GameState.currentEntity = GameState.list.values[i];
				GameState.currentId = GameState.currentEntity;
				// Reads GameState.flags, as does the list-14 rule below, but with its own timer
				// map.
				if((Integer)GameState.flags.get(GameState.currentId) == 2880){
					if(!list13Timers.containsKey(GameState.currentEntity)){
						list13Timers.put(GameState.currentEntity, new Long(this.elapsed));
						toggleVisibility13(0);
					}else if(this.elapsed - (Long)list13Timers.get(GameState.currentEntity) > 100){
						list13Timers.put(GameState.currentEntity, this.elapsed);
						toggleVisibility13(1);
					}
				}else{
					if(list13Timers.containsKey(GameState.currentEntity)){
						list13Timers.remove(GameState.currentEntity);
						toggleVisibility13(2);
					}
				}
			}
		}
		GameState.list = WorldMap.lists[14];
        if(GameState.list.size != 0)
        {
            for (int i = 0; i < GameState.list.size; i++)
            {
                if (GameState.list.values[i] == -1)
                    continue;
                if (WorldMap.removedIds.contains(GameState.list.values[i]))
                    continue;
                GameState.currentEntity = GameState.list.values[i];
                GameState.currentId = GameState.currentEntity;
                if((Integer)GameState.flags.get(GameState.currentId) == 2880){
                    if(!list14Timers.containsKey(GameState.currentEntity)){
                        list14Timers.put(GameState.currentEntity, new Long(this.elapsed));
                        toggleVisibility14(0);
                    }else if(this.elapsed - (Long)list14Timers.get(GameState.currentEntity) > 100){
                        list14Timers.put(GameState.currentEntity, this.elapsed);
                        toggleVisibility14(1);
                    }
                }else{
                    if(list14Timers.containsKey(GameState.currentEntity)){
                        list14Timers.remove(GameState.currentEntity);
                        toggleVisibility14(2);
                    }
                }
            }
        }
		
		// Fires while the object is vertically outside the visible range.
		GameState.list = WorldMap.lists[69];
		if(GameState.list.size != 0)
		{
			for (int i = 0; i < GameState.list.size; i++)
			{
				if (GameState.list.values[i] == -1)
					continue;
				if (WorldMap.removedIds.contains(GameState.list.values[i]))
					continue;
				GameState.currentEntity = GameState.list.values[i];
				GameState.currentId = GameState.currentEntity;
				// The object counts as in range when its bottom (deltaY plus spanY, summed in long
				// so it cannot overflow) is at least 0 and its top is at most Grid.HEIGHT. deltaY
				// -500 with spanY 400 gives -100, so it is out of range and notifyFive(0) runs.
				if((long)Grid.deltaY(world, GameState.currentId)+Grid.spanY(world, GameState.currentId) >= 0 &&
						Grid.deltaY(world, GameState.currentId)<=Grid.HEIGHT){
					// The branches are reversed here: being in range clears the timer, and being
					// out of range drives the first and repeat ticks.
					if(offScreenY69Timers.containsKey(GameState.currentEntity)){
						offScreenY69Timers.remove(GameState.currentEntity);
						notifyFive(2);
					}
				}else{
					if(!offScreenY69Timers.containsKey(GameState.currentEntity)){
						offScreenY69Timers.put(GameState.currentEntity, new Long(this.elapsed));
						notifyFive(0);
					}else if(this.elapsed - (Long)offScreenY69Timers.get(GameState.currentEntity) > 100){
						offScreenY69Timers.put(GameState.currentEntity, this.elapsed);
						notifyFive(1);
					}
				}
			}
		}
		
		GameState.list = WorldMap.lists[70];
        if(GameState.list.size != 0)
        {
            for (int i = 0; i < GameState.list.size; i++)
            {
                if (GameState.list.values[i] == -1)
                    continue;
                if (WorldMap.removedIds.contains(GameState.list.values[i]))
                    continue;
                GameState.currentEntity = GameState.list.values[i];
                GameState.currentId = GameState.currentEntity;
                // The same range test as list 69, but it drives notifySix and its own timer map.
                if((long)Grid.deltaY(world, GameState.currentId)+Grid.spanY(world, GameState.currentId) >= 0 &&
                        Grid.deltaY(world, GameState.currentId)<=Grid.HEIGHT){
                    if(offScreenY70Timers.containsKey(GameState.currentEntity)){
                        offScreenY70Timers.remove(GameState.currentEntity);
                        notifySix(2);
                    }
                }else{
                    if(!offScreenY70Timers.containsKey(GameState.currentEntity)){
                        offScreenY70Timers.put(GameState.currentEntity, new Long(this.elapsed));
                        notifySix(0);
                    }else if(this.elapsed - (Long)offScreenY70Timers.get(GameState.currentEntity) > 100){
                        offScreenY70Timers.put(GameState.currentEntity, this.elapsed);
                        notifySix(1);
                    }
                }
            }
        }
		// Left edge: objects moved past x = 0.
		GameState.list = WorldMap.lists[25];
		if(GameState.list.size != 0)
		{
			for (int i = 0; i < GameState.list.size; i++)
			{
				if (GameState.list.values[i] == -1)
					continue;
				if (WorldMap.removedIds.contains(GameState.list.values[i]))
					continue;
				GameState.currentEntity = GameState.list.values[i];
				GameState.currentId = GameState.currentEntity;
				// The test is strict, so an x of exactly 0 counts as inside and clears the timer.
				if(Grid.deltaX(world, GameState.currentId) < 0){
					if(!leftEdgeTimers.containsKey(GameState.currentEntity)){
						leftEdgeTimers.put(GameState.currentEntity, new Long(this.elapsed));
						resetPosition(0);
					}else if(this.elapsed - (Long)leftEdgeTimers.get(GameState.currentEntity) > 100){
						leftEdgeTimers.put(GameState.currentEntity, this.elapsed);
						resetPosition(1);
					}
				}else{
					if(leftEdgeTimers.containsKey(GameState.currentEntity)){
						leftEdgeTimers.remove(GameState.currentEntity);
						resetPosition(2);
					}
				}
			}
		}
		// Right edge: objects reaching past x = 2304000.
		GameState.list = WorldMap.lists[25];
        // List 25 is scanned a second time, so one entity can hold entries in both leftEdgeTimers
        // and rightEdgeTimers independently.
        if(GameState.list.size != 0)
        {
            // List 25 is walked again with a second condition and map, so the left and right rules
            // run independently for each entity.
            for (int i = 0; i < GameState.list.size; i++)
            {
                if (GameState.list.values[i] == -1)
                    continue;
                if (WorldMap.removedIds.contains(GameState.list.values[i]))
                    continue;
                GameState.currentEntity = GameState.list.values[i];
                GameState.currentId = GameState.currentEntity;
                // Right side is deltaX plus spanX in long; it must strictly exceed Grid.WIDTH to
                // start the rule.
                if((long)Grid.deltaX(world, GameState.currentId) + Grid.spanX(world, GameState.currentId)
                        > Grid.WIDTH){
                    if(!rightEdgeTimers.containsKey(GameState.currentEntity)){
                        rightEdgeTimers.put(GameState.currentEntity, new Long(this.elapsed));
                        snapToRightEdge(0);
                    }else if(this.elapsed - (Long)rightEdgeTimers.get(GameState.currentEntity) > 100){
                        rightEdgeTimers.put(GameState.currentEntity, this.elapsed);
                        snapToRightEdge(1);
                    }
                }else{
                    if(rightEdgeTimers.containsKey(GameState.currentEntity)){
                        rightEdgeTimers.remove(GameState.currentEntity);
                        snapToRightEdge(2);
                    }
                }
            }
        }
	}
}
