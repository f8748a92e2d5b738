package platforms.Android;

import android.widget.Toast;

/** Lets the engine reach the running SolonGame (analytics, links, assets). */
public final class AndroidPlatform
{
  static SolonGame game;
  /** The promotion label shown last (the launcher may print it). */
  public static String label;

  public static void attach(SolonGame g)
  {
    game = g;
  }

  public static void trackPage(String page)
  {
    if (game != null) game.trackPage(page);
  }

  public static void openUrl(String url)
  {
    if (game != null) game.openUrl(url);
  }

  /** Shows a promotion label as a short toast. */
  public static void showLabel(String text)
  {
    label = text;
    if (game != null && text != null)
      Toast.makeText(game, text, Toast.LENGTH_SHORT).show();
  }
}
