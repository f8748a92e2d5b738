/*
 * A single shared instance; select accepts a sprite id and ignores it.
 */
package app;

/**
 * Told of each sprite whose start-up actions run (LevelLoader.dispatchSpriteEvents); nothing in the
 * game asks for that sprite later, so it keeps no record.
 */
public final class MenuScene {
  private static final MenuScene instance = new MenuScene();

  public static MenuScene getInstance() {
    return instance;
  }

  public void select(int id) {}
}
