/*
 * Holds the lock, conditions, stop flag and task slot that the WorkerLoop on its thread shares
 * with callers; start marks the thread as a daemon, so it does not keep the process alive.
 */
package app;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** The services' background worker: a thread running WorkerLoop over the fields below. */
public final class WorkerThread
{
  final ReentrantLock lock = new ReentrantLock();
  final Condition taskReady = lock.newCondition();
  final Condition taskDone = lock.newCondition();
  final AtomicBoolean stopped = new AtomicBoolean(false);
  Runnable task;
  private final Thread thread = new Thread(new WorkerLoop(this), "WorkerThread");

  public void start()
  {
    // setDaemon must come before start, and start may run only once per instance.
    thread.setDaemon(true);
    thread.start();
  }

  /** Interrupting ends the loop's await cleanly (a signal without a task leaves it waiting). */
  public void stop()
  {
    stopped.set(true);
    thread.interrupt();
  }
}
