/*
 * Plain mutable record of one pending timer. The constructor sets every field, and all are public
 * so the queue can update them; time counts milliseconds.
 */
package app.timer;

/** A pending timer of TimerQueue: the handler kind (0-11), its sprite and generation, time left and repeat flag. */
public final class Effect
{
	public int kind, entityId, generation;
	/** Milliseconds left. */
	public long time;
	public boolean repeating;

	public Effect(int kind, int entityId, int generation, long time, boolean repeating)
	{
		this.kind = kind;
		this.entityId = entityId;
		this.generation = generation;
		this.time = time;
		this.repeating = repeating;
	}
}
