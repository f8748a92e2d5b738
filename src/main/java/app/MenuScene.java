package app;

/** Records the sprite whose start-up actions ran last (LevelLoader.dispatchSpriteEvents notifies it). */
public final class MenuScene {
  private static final MenuScene instance = new MenuScene();
  public int selected = -1;

  public static MenuScene getInstance() {
    return instance;
  }

  public void select(int id) {
    selected = id;
  }
}
