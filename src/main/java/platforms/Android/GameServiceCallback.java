/*
 * Passes a successful console connection on to SolonGame.bindSocialService, using the game
 * reference fixed at construction.
 */
package platforms.Android;

/** The console answered: the game binds its social service (and starts once bound). */
final class GameServiceCallback
{
  private final SolonGame game;

  GameServiceCallback(SolonGame game)
  {
    this.game = game;
  }

  void onConnected()
  {
    game.bindSocialService();
  }
}
