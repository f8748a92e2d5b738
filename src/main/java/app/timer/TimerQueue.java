/*
 * Runs delayed per-entity effects for the game loop. scheduleTimer files an Effect by its time,
 * and advanceTime counts every pending time down by the elapsed delta. It then hands each due
 * Effect, by its kind, to one of the private handlers, which work on the shared GameState fields
 * and Stage lists. Each handler saves the global current, sets it to the effect's entity and puts
 * it back on return, so code around the timer keeps its own current. An Effect whose entity has no
 * slot, or whose slot id differs from its generation, is dropped without firing.
 */
package app.timer;

import app.GameScreen;
import app.Overlay;
import app.Stage;
import app.core.ActionDispatcher;
import app.core.Grid;
import app.core.IntList;
import app.core.Slot;
import app.core.Tickable;
import app.core.Units;

import java.util.Enumeration;
import java.util.Stack;

import static app.Stage.listBusy;
import static app.Stage.lists;
import static app.core.GameState.capA;
import static app.core.GameState.capB;
import static app.core.GameState.clock;
import static app.core.GameState.current;
import static app.core.GameState.entity;
import static app.core.GameState.factor;
import static app.core.GameState.factorStock;
import static app.core.GameState.slot;
import static app.core.GameState.stockB;
import static app.core.GameState.vars;

/**
 * Pending Effects are kept in a Stack sorted by time, largest at index 0 and soonest on top, so
 * pop always yields the next one due. Times are relative, because advanceTime subtracts the
 * elapsed delta from every pending timer before any of them fires.
 */
public final class TimerQueue implements Tickable
{
	private Stack				timers	= new Stack();
	private Stage				game;
	private GameScreen			screen;
	
	private static TimerQueue		instance	= null;

    /**
     * Returns null until getOrCreate has run once.
     */
    public static TimerQueue getInstance()
    {
	    return instance;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static TimerQueue getOrCreate(Stage game, GameScreen screen)
    {
    	if (TimerQueue.instance == null)
    	{
    		TimerQueue.instance = new TimerQueue(game, screen);
    	}
    	return TimerQueue.instance;
    }

	private TimerQueue( Stage game, GameScreen screen )
	{
		this.game = game;
		this.screen = screen;
	}

	/**
	 * Handler for kind 1. When vars[9] and vars[14] are both 0, it adds 2880 to vars[7] and writes
	 * the converted value as text 0 on the labels of each entity in list 34. Whenever vars[9] is
	 * 0, it also calls dispatch with kind number 1 for the same entity and its current slot id.
	 */
	private final void fireEventOne(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		// Nothing happens unless vars[9] is 0. vars[7] and the labels change only when
		// vars[14] is also 0.
		if (vars[9] == 0)
		{
			if (vars[14] == 0)
			{
				vars[7] += 2880;
				IntList list = lists[34];
				// listBusy[34] stays raised while the list is walked and is clamped at 0 after.
				// Entries equal to -1 are skipped, and the global entity is set to each one
				// visited.
				listBusy[34]++;
				for (int i = 0; i < list.size; i++)
					if (list.values[i] != -1)
					{
						entity = list.values[i];
						this.game.getLabels( entity ).setText( 0, Integer.toString( Units.toUnits(vars[7])));
					}
				listBusy[34]--;
				if (listBusy[34] < 0)
					listBusy[34] = 0;
			}
			slot = game.getSlot(current);
			ActionDispatcher.dispatch(1, current, slot.id, 1000, true);
		}
		current = savedCurrent;
	}
	
	/**
	 * Handler for kind 0. It hides the slot of every entity in list 57, then runs the list 59 pass
	 * once for each vars[5] step, sets vars[6] to 2880 and calls notifyChildren for list 29. It
	 * ends with a dispatch of kind number 1, not 0, for the effect's entity.
	 */
	private final void fireEventZero(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		IntList list = lists[57];
		listBusy[57]++;
		for (int i = 0; i < list.size; i++)
			if (list.values[i] != -1)
			{
				entity = list.values[i];
				slot = game.getSlot(entity);
				ActionDispatcher.setVisible(slot, false);
			}
		listBusy[57]--;
		if (listBusy[57] < 0)
			listBusy[57] = 0;
		
		
		// vars[5] steps through 2880, 5760, ... up to vars[0]. With vars[0] at 8640 that is
		// three passes, and there are none when vars[0] is below 2880.
		vars[5] = 2880;
		while (vars[5] <= vars[0])
		{
			list = lists[59];
			listBusy[59]++;
			for (int i = 0; i < list.size; i++)
				if (list.values[i] != -1)
				{
					entity = list.values[i];
					Overlay.enterFromTopIfState(entity, vars[5]);
				}
			listBusy[59]--;
			if (listBusy[59] < 0)
				listBusy[59] = 0;
			vars[5] += 2880;
		}
		vars[6] = 2880;
		list = lists[29];
		listBusy[29]++;
		for (int i = 0; i < list.size; i++)
			if (list.values[i] != -1)
			{
				entity = list.values[i];
				Overlay.notifyChildren(entity);
			}
		listBusy[29]--;
		if (listBusy[29] < 0)
			listBusy[29] = 0;
		slot = game.getSlot(current);
		ActionDispatcher.dispatch(1, current, slot.id, 1000, true);
		current = savedCurrent;
		
	}

	/**
	 * Handler for kind 2. Both stored values use the same formula, on X with capA and on Y with
	 * capB: 5760*(2880*(cap - origin - velocity*f/2880) / (f*f/2880)) / 2880, where f is factor.
	 * For example, f=2880, capA=5760, originX=0 and velocityX=0 give 2880*5760/2880 = 5760, then
	 * 5760*5760/2880 = 11520. The factor must be at least 54 in magnitude, or f*f/2880 is 0 and
	 * the long division throws.
	 */
	private final void updateBalances(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		factorStock.put(
			current,
				new Integer((int)(
					  5760L * (2880L * ((long) ((Integer) capA.get(current)).intValue()
                    	      - Grid.originX(game, current)
                    	      - (long) Grid.velocityX(game, current) * ((Integer) factor.get(current)).intValue() / 2880L)
                	      / ((long) ((Integer) factor.get(current)).intValue() * ((Integer) factor.get(current)).intValue() / 2880L)) / 2880L)
		));
		stockB.put(
			current,
			new Integer((int)(
				5760L * (2880L * ((long) ((Integer) capB.get(current)).intValue()
             	      - Grid.originY(game, current)
             	      - (long) Grid.velocityY(game, current) * ((Integer) factor.get(current)).intValue() / 2880L)
         	      / ((long) ((Integer) factor.get(current)).intValue() * ((Integer) factor.get(current)).intValue() / 2880L)) / 2880L)
		));
		slot = game.getSlot(current);
		// Uses the two values just stored, then calls dispatch with kind number 3 for the same
		// entity.
		ActionDispatcher.dispatch(slot, ((Integer) factorStock.get(current)).intValue(), ((Integer) stockB.get(current)).intValue());
		ActionDispatcher.dispatch(3, current, slot.id, 1000, true);
		current = savedCurrent;
	}

	
	/**
	 * Handler for kind 3. It zeroes the slot through both dispatch and dispatchReset, calls
	 * handleThreshold only when vars[4] is 2880, and always sets vars[8] to 2880.
	 */
	private final void finishBuild(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		slot = game.getSlot(current);
		ActionDispatcher.dispatch(slot, 0, 0);
		ActionDispatcher.dispatchReset(slot, 0, 0);
		if (vars[4] == 2880)
		{
			Overlay.handleThreshold(current);
		}
		vars[8] = 2880;
		current = savedCurrent;
	}

	
	private final void adjustOffset(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		slot = game.getSlot(current);
		// Handler for kind 4 body: the slot is moved to the negated grid offsets, so offsets of
		// (30, -10) give moveTo(-30, 10).
		ActionDispatcher.moveTo(slot, 0 - Grid.offsetX( game, current ), 0 - Grid.offsetY(game, current));
		current = savedCurrent;
	}

	/**
	 * Kinds 5 and 6 run the same steps: scheduleExtras for each entity in list 29, then a dispatch
	 * on the game for the effect's entity.
	 */
	private final void refreshWidgets(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		IntList list = lists[29];
		listBusy[29]++;
		for (int i = 0; i < list.size; i++)
			if (list.values[i] != -1)
			{
				entity = list.values[i];
				Overlay.scheduleExtras(entity);
			}
		listBusy[29]--;
		if (listBusy[29] < 0)
			listBusy[29] = 0;
		ActionDispatcher.dispatch(game, current, true);
		current = savedCurrent;
	}

	private final void refreshPanels(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		IntList list = lists[29];
		listBusy[29]++;
		for (int i = 0; i < list.size; i++)
			if (list.values[i] != -1)
			{
				entity = list.values[i];
				Overlay.scheduleExtras(entity);
			}
		listBusy[29]--;
		if (listBusy[29] < 0)
			listBusy[29] = 0;
		ActionDispatcher.dispatch(game, current, true);
		current = savedCurrent;
	}
	

	
	private final void resetCounter(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		vars[12] = 0;
		current = savedCurrent;
	}

	
	/**
	 * Asks GameScreen for the stage after the one now active.
	 */
	private final void showMenu(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		GameScreen.instance.requestScreen((GameScreen.instance.activeStage + 1), false, false);
		current = savedCurrent;
	}

	private final void showNextScreen(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		slot = game.getSlot(current);
		ActionDispatcher.dispatch(game, slot, 87);
		current = savedCurrent;
	}

	/**
	 * Handler for kind 11. It adds 14400 to the entity's clock and passes the new value to
	 * processQueue. It calls dispatch for kind 11 again while the clock is at most 288000.
	 * Starting from 0, calls 1 to 20 reach 14400 through 288000 and dispatch again; call 21
	 * reaches 302400 and stops.
	 */
	private final void advanceClock(int entityId)
	{
		int savedCurrent = current;
		current = entityId;
		clock.put(current, new Integer(((Integer) clock.get(current)).intValue() + 14400)); 
		Overlay.processQueue(
			current,
			((Integer) clock.get(current)).intValue(), 0L);
		if (((Integer) clock.get(current)).intValue() <= 288000L)
		{
			slot = game.getSlot(current);
			ActionDispatcher.dispatch(11, current, slot.id, 300, false);
		}
		current = savedCurrent;
	}

	
	
	private final void showWarning(int entityId )
	{
		int savedCurrent = current;
		current = entityId;
		GameScreen.instance.requestScreen(Units.toUnits(5760L), false, false );
		current = savedCurrent;
	}

    /**
     * Removes every timer for the entity, of any kind. The i-- rechecks the element that slides
     * into the removed place.
     */
    public void cancelTimersOf( int id )
    {
    	for (int i = 0; i < timers.size(); i++)
    		if (((Effect)timers.elementAt(i)).entityId == id)
    		{
				timers.removeElementAt(i);
				i--;
    		}
    }
    
	@Override
	public void advanceTime( long delta )
	{
		// For each Effect in GameScreen's itemStack, the first pending timer with the same entity,
		// kind and generation is removed before any time passes.
		Enumeration entries = GameScreen.instance.itemStack.elements();
		while (entries.hasMoreElements())
		{
			Effect entry = (Effect)entries.nextElement();
			for (int j = 0; j < timers.size(); j++)
			{
				Effect timer = (Effect)timers.elementAt(j);
				if (timer.entityId == entry.entityId && timer.kind == entry.kind
					&& timer.generation == entry.generation)
				{
					timers.removeElementAt(j);
					break;
				}
			}
		}
		
		// Every pending timer is brought forward by delta before any fires, so a timer scheduled
		// by a handler below keeps its full time and fires in a later call.
		for (int i = 0; i < timers.size(); i++)
		{
			((Effect)timers.elementAt(i)).time -= delta;
		}
		
		// peekTimerTime returns Long.MAX_VALUE on an empty stack, which ends the loop. A timer at
		// exactly 0 fires.
		while (peekTimerTime() <= 0)
		{
			Effect effect = (Effect)timers.pop();
			Slot slot = game.getSlot(effect.entityId);
			// A stale Effect is already popped here, so skipping it discards it for good.
			if (slot == null || slot.id != effect.generation) continue;
			switch (effect.kind)
			{
				case 0:
					fireEventZero(effect.entityId);
					break;
				case 1:
					fireEventOne(effect.entityId);
					break;
				case 2:
					updateBalances(effect.entityId);
					break;
				case 3:
					finishBuild(effect.entityId);
					break;
				case 4:
					adjustOffset(effect.entityId);
					break;
				case 5:
					refreshWidgets(effect.entityId);
					break;
				case 6:
					refreshPanels(effect.entityId);
					break;
				case 7:
					resetCounter(effect.entityId);
					break;
				case 8:
					showMenu(effect.entityId);
					break;
				case 9:
					showNextScreen(effect.entityId);
					break;
				case 10:
					showWarning(effect.entityId);
					break;
				case 11:
					advanceClock(effect.entityId);
					break;
				default:
					// An unknown kind stops the loop by throwing, and any other due timers stay on
					// the stack.
					throw new RuntimeException("Invalid timer exception - no such timer" + effect.kind);
			}
		}
	}
	
	
	/**
	 * Any timer with the same kind, entity and generation is removed first, so scheduling again
	 * replaces it. The new Effect then goes before the first element, counted from the bottom,
	 * whose time is not greater than its own. With times [300, 100, 50] and 50 on top, a new 100
	 * goes in at index 1, giving [300, 100new, 100, 50], so the older 100 pops first. A time below
	 * every other one is pushed on top.
	 */
	public void scheduleTimer(Effect effect) {
		int size = timers.size();
		for (int i = 0; i < size; i++)
		{
			Effect existing = (Effect)timers.elementAt(i);
			if ((existing.kind == effect.kind) && (existing.entityId == effect.entityId) && (existing.generation == effect.generation))
			{
				timers.removeElementAt(i);
				size--;
			}
		}
		for (int i = 0; i < size; i++)
		{
			if (effect.time >= ((Effect)timers.elementAt(i)).time)
			{
				timers.insertElementAt(effect, i);
				return;
			}
		}
		
		timers.push(effect);
	}

	public void clearTimers() {
		timers.removeAllElements();
	}
	
	/**
	 * Walks down from the top and returns the time of the first repeating Effect, which is the
	 * soonest repeating one because of the ordering. It returns Long.MAX_VALUE when there is none.
	 */
	public long nextTimerTime() {
		if ( timers.size() == 0 )
		{
			return Long.MAX_VALUE;
		}
		int last = timers.size() - 1;
		while (last >= 0)
		{
			Effect effect = ((Effect) timers.elementAt(last));
			if (effect.repeating)
			{
				return effect.time;
			}
			last--;
		}
		
		return Long.MAX_VALUE;
	}

	/**
	 * Time of the soonest pending Effect, or Long.MAX_VALUE when none is pending.
	 */
	public long peekTimerTime() {
		if ( timers.size() == 0 )
		{
			return Long.MAX_VALUE;
		}
		return ((Effect) timers.peek()).time;
	}
	


}
