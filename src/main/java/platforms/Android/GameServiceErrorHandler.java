/*
 * Handles a failed console connection by setting Units.serviceMode to 0 before calling
 * bindSocialService, so the binding step runs with service mode off.
 */
package platforms.Android;

import app.core.Units;

/** The console could not be reached: service mode is dropped and the game starts offline. */
final class GameServiceErrorHandler
{
  private final SolonGame game;

  GameServiceErrorHandler(SolonGame game)
  {
    this.game = game;
  }

  void onError()
  {
    Units.serviceMode = 0;
    game.bindSocialService();
  }
}
