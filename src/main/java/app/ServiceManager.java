/*
 * Holds process-wide static state for one background WorkerThread and the latest ServiceClient;
 * initServices and destroyServices must alternate, and each throws when called out of turn.
 */
package app;

import android.content.Intent;

import norrolio.gameconsole.services.ServiceClient;
import norrolio.gameconsole.services.ServiceException;

public final class ServiceManager {
	private static boolean initialized = false;
	private static WorkerThread services;
    private static ServiceClient connection = null;
    
	public final static void initServices(){
		if(initialized){
			throw new RuntimeException("Cannot reinitialize services! Call destroyServices() first!");
		}
		services = new WorkerThread();
		services.start();
		initialized = true;
	}
	public static void connect(ServiceClient client, Intent intent){
	    // The client is stored before processing, so it stays set even when readIntent or process
	    // throws ServiceException, which is caught and dropped here.
	    connection = client;
	    try {
        connection.process(connection.readIntent(intent));
    } catch (ServiceException e) {
    }
	}
	
	public final static void destroyServices(){
		if(!initialized){
			throw new IllegalStateException("Services were already destroyed!");
		}
		services.stop();
		initialized = false;
	}

	public static final boolean isInitialized() {
		return initialized;
	}
}
