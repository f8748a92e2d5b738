/*
 * Static bridge from engine code to the SolonGame given to attach. Every call does nothing until
 * attach has run, and showLabel also skips null text.
 */
package platforms.Android;

import android.widget.Toast;

/** Lets the engine reach the running SolonGame (analytics, promotion labels). */
public final class AndroidPlatform
{
  static SolonGame game;

  public static void attach(SolonGame g)
  {
    game = g;
  }

  public static void trackPage(String page)
  {
    if (game != null) game.trackPage(page);
  }

  /** Shows a promotion label as a short toast. */
  public static void showLabel(String text)
  {
    if (game != null && text != null)
      Toast.makeText(game, text, Toast.LENGTH_SHORT).show();
  }
}
