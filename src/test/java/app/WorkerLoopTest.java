/*
 * Checks that a task stored and signalled while the test holds the worker's lock, before the
 * thread has started, is still run and then cleared.
 */
package app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** The services' worker runs what it is handed. */
public class WorkerLoopTest
{
  @Test
  public void aTaskHandedBeforeTheWorkerFirstWaitsStillRuns() throws Exception
  {
    WorkerThread worker = new WorkerThread();
    boolean[] ran = {false};
    worker.lock.lock();
    try
    {
      worker.task = () -> ran[0] = true;
      worker.taskReady.signal();
      worker.start();
      // await releases the lock, which lets the new thread take it; because the signal was sent
      // before anyone waited, the worker has to notice the stored task rather than wait for a
      // signal.
      assertTrue(worker.taskDone.await(5, TimeUnit.SECONDS));
      assertTrue(ran[0]);
      assertNull(worker.task);
    }
    finally
    {
      worker.lock.unlock();
      worker.stop();
    }
  }
}
