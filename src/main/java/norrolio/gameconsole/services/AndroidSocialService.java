/*
 * Declares the three calls the game makes on the console across Binder. AndroidSocialServiceStub
 * gives each one a transaction code and marshals its arguments.
 */
package norrolio.gameconsole.services;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The console's remote service, AIDL style. AndroidSocialServiceStub holds the binder side.
 */
public interface AndroidSocialService
extends IInterface
{
  /** The reply may be null. */
  String sendIntent(Intent intent) throws RemoteException;

  void disconnect() throws RemoteException;

  void sendPackage(String packageName) throws RemoteException;
}
