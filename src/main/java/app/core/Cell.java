/*
 * Holds a sprite's extra drawables and, through Container, the ids of its child sprites; the Stage
 * passed to the constructor is not kept.
 */
package app.core;

import app.Stage;

/** What a sprite shows besides its frame: an animation asset, frame pairs and text lines, drawn by the renderer. */
public final class Cell extends Container {
  /** Asset file name (GameState.animations), or null. */
  public String animation;
  /** Text lines 0-5, or null. */
  public final String[] texts = new String[6];
  /** Frame asset pairs: setFrames(i, a, b) puts a at 2i and b at 2i+1. */
  public final String[] frames = new String[4];

  public Cell(Stage stage) {}

  public void setAnimation(String name) {
    animation = name;
  }

  public void setText(int line, String text) {
    // line must be 0-5, because the array is fixed at six entries.
    texts[line] = text;
  }

  public void setLabel(int line, String text) {
    setText(line, text);
  }

  public void setFrames(int index, String a, String b) {
    // index must be 0 or 1, since four entries hold two pairs.
    frames[2 * index] = a;
    frames[2 * index + 1] = b;
  }
}
