/*
 * Handles the result of binding the social service for SolonGame. On connect it sets up
 * ServiceManager with the placement and the activity's launch intent, stores the placement on the
 * game, reports the package name, sets Units.readyFlag and starts the game. A disconnect throws a
 * RuntimeException.
 */
package platforms.Android;

import android.content.Intent;

import app.ServiceManager;

import norrolio.gameconsole.services.Placement;
import norrolio.gameconsole.services.ServiceCallback;
import norrolio.gameconsole.services.SocialServiceException;

class SocialServiceCallback
implements ServiceCallback
{
  final SolonGame game;

  SocialServiceCallback(SolonGame androidGame)
  {
    this.game = androidGame;
  }

  @Override
  public void onDisconnected()
  {
    throw new RuntimeException("Social service got disconnected unexpectedly!");
  }

  @Override
  public void onConnected(Placement paramPlacement)
  {
    ServiceManager.initServices();
    Intent localIntent = this.game.getIntent();
    ServiceManager.connect(paramPlacement, localIntent);
    this.game.socialService = paramPlacement;
    try
    {
      // A failure to send the package name is swallowed, so the game still starts.
      paramPlacement.sendPackage(this.game.getPackageName());
    }
    catch (SocialServiceException localSocialServiceException)
    {
    }
    // readyFlag is set before startGame, so it is in place when the start runnable is posted.
    app.core.Units.readyFlag = 2880;
    this.game.startGame();
  }
}
