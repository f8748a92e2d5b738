/*
 * Keeps the game's texts in a static array that init fills from resources and stop empties again;
 * between stop and the next init any lookup by index throws ArrayIndexOutOfBoundsException.
 */
package platforms.common;

import android.content.Context;

/** The game's texts, read from the string-array resource "texts". */
public final class Labels
{
  /**
   * The array starts empty, so texts.length is 0 before init.
   */
  public static String[] texts = new String[0];

  public static void init(Context context)
  {
    texts = context.getResources().getStringArray(platforms.Android.R.array.texts);
  }

  /** init reads the texts whole, so there is nothing left to start. */
  public static void start()
  {
  }

  /** Releases the texts; the next init reads them again. */
  public static void stop()
  {
    texts = new String[0];
  }
}
