package app;

/** The engine object the game creates; GameScreen holds everything. */
public final class GameEngine extends GameScreen {}
