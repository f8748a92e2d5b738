/*
 * Keeps two GameState values in a private SharedPreferences file named progress. load reads each
 * key with the current value as its default. save writes both back with apply, which does not wait
 * for the write.
 */
package app.core;

import android.content.SharedPreferences;
import platforms.Android.SolonGame;

/** Saved progress: the unlocked level (limits[0]) and the total score (vars[15]), in SharedPreferences. */
public final class Storage {
  private Storage() {}

  private static SharedPreferences prefs() {
    return SolonGame.instance.getSharedPreferences("progress", android.content.Context.MODE_PRIVATE);
  }

  /** Restores saved progress; without a save, or when a value cannot be read, the initialized state stays. */
  public static void load() {
    SharedPreferences p = prefs();
    int limit = p.getInt("limit", GameState.limits[0]);
    GameState.vars[15] = p.getInt("score", GameState.vars[15]);
    GameState.limits[0] = limit;
  }

  public static void save() {
    // Skipped until SolonGame.instance is set, because prefs() needs it as the Context. load has
    // no such check.
    if (SolonGame.instance != null) {
      prefs().edit().putInt("limit", GameState.limits[0]).putInt("score", GameState.vars[15]).apply();
    }
  }
}
