/*
 * Requests focus for the game's canvas when one exists; before the canvas is created it does
 * nothing.
 */
package platforms.Android;

/** Gives the game's Canvas the focus back on the UI thread, so keys reach it again. */
final class UiTask implements Runnable
{
  private final SolonGame game;

  UiTask(SolonGame game)
  {
    this.game = game;
  }

  public void run()
  {
    if (game.canvas != null)
      game.canvas.requestFocus();
  }
}
