/*
 * Starts the game on its thread: it makes the view only if none exists, and the started flag makes
 * the content-view and renderer steps happen once.
 */
package platforms.Android;

/** Creates the game's Canvas once and shows it; a later resume reuses the same Canvas. */
final class StartGameRunnable implements Runnable
{
  private final SolonGame game;

  StartGameRunnable(SolonGame game)
  {
    this.game = game;
  }

  public void run()
  {
    if (game.canvas == null)
      game.canvas = new Canvas(game);
    // Without this flag a second run would repeat setContentView and startRenderer on the same
    // view.
    if (!game.started)
    {
      game.setContentView(game.canvas);
      game.started = true;
      // On the console path this runs after onResume, which found no canvas to start.
      game.canvas.startRenderer();
    }
  }
}
