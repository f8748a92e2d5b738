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
    SolonGame localSolonGame = androidGame;
    this.game = localSolonGame;
  }

  /**
   * A disconnect is treated as fatal, and the RuntimeException is thrown from the connection
   * callback.
   */
  @Override
  public void onDisconnected()
  {
    RuntimeException localRuntimeException = new RuntimeException("Social service got disconnected unexpectedly!");
    throw localRuntimeException;
  }

  @Override
  public void onConnected(Placement paramPlacement)
  {
    // Services are initialized before connect. socialService is kept so exitGame can disconnect
    // later.
    ServiceManager.initServices();
    Intent localIntent = this.game.getIntent();
    ServiceManager.connect(paramPlacement, localIntent);
    Placement localPlacement = paramPlacement;
    this.game.socialService = localPlacement;
    // A failed sendPackage is ignored. readyFlag is still set and the game still starts.
    try
    {
      String str = this.game.getPackageName();
      paramPlacement.sendPackage(str);
    }
    catch (SocialServiceException localSocialServiceException)
    {
    }
    app.core.Units.readyFlag = 2880;
    this.game.startGame();
  }
}
