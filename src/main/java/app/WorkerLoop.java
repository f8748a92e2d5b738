package app;

class WorkerLoop implements Runnable {
    final WorkerThread owner;
    WorkerLoop(WorkerThread owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
        // The lock is held for the whole loop. await releases it while waiting, so every task runs
        // under the lock.
        owner.lock.lock();
        while(!owner.stopped.get()){
            
                // A task handed over before this thread first waited is already set, and a wakeup
                // without a task waits again.
                while(owner.task == null)
                    owner.taskReady.await();
                
                try {
                    owner.task.run();
                } catch(Exception t){
                    t.printStackTrace();
                }
                owner.task = null;
                owner.taskDone.signal();
            }
        }catch(InterruptedException e){
            return;
        }finally{
            owner.lock.unlock();
        }
        
        
    }   
}
