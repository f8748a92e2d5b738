/*
 * An Application whose connect picks one of two callbacks by whether the console is installed:
 * callback.onConnected when it is, errorHandler.onError when it is not.
 */
package platforms.Android;

import android.app.Application;

import norrolio.gameconsole.services.ConnectionStatus;

/** The application object; on console version 8 or later SolonGame connects through it. */
public class GameApplication extends Application
{
  /** The console path: a present console gets the game bound to it, otherwise it starts offline. */
  public void connect(SolonGame game, ConnectionStatus status, GameServiceCallback callback,
                      GameServiceErrorHandler errorHandler)
  {
    // isAvailable asks the package manager afresh on every call.
    if (status.isAvailable())
      callback.onConnected();
    else
      errorHandler.onError();
  }
}
