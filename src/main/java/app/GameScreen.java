/*
 * Owns the single game instance and its per-frame loop. showCanvas creates the instance on first
 * use and binds the canvas. requestScreen only records a screen number; the next frame call saves
 * storage, drops the old timers, planner state and slots, and runs that screen's loader before
 * anything advances. Unpaused frames then move the clock, touch trackers, stage motion, timers,
 * planner and status, in that fixed order. The Back-button queries read activeStage and the dialog
 * list to decide between leaving a level and dismissing a dialog.
 */
package app;

import app.core.GameState;
import app.core.IntList;
import app.core.Slot;
import app.core.Storage;
import app.timer.TimerQueue;

import platforms.Android.Canvas;
import platforms.Android.SolonGame;

import java.util.Vector;

/**
 * The one game object: it loads the screen asked for by requestScreen at the start of the next
 * frame and advances the touch trackers, timers, Planner and StatusUpdater once per frame.
 * Screens: 0 splash, 1 intro, 2 main menu, 3 menu page, 4 level select, 5-24 levels 1-20,
 * 25 level 21.
 */
public class GameScreen
{
  public static GameScreen instance = null;
  /** Frames run so far, and the last screen loaded; Canvas copies both into the renderer. */
  public static int tickCounter, lastStageA;

  public WorldMap graphics = new WorldMap();
  /** The screen shown now, -1 before the first load. */
  public int activeStage = -1;
  /** Effects whose pending timers TimerQueue drops on its next advance; nothing in the game adds one. */
  public Vector itemStack = new Vector();
  public CreditsScene scene;
  /** Game clock in ms, advanced by frame. */
  public long time;
  Canvas canvas;
  /**
   * Screen waiting to load, -1 when none; a second request before the next frame replaces the
   * first.
   */
  private int pending = -1;
  private boolean paused;
  private TimerQueue timers;
  private Planner planner;
  private StatusUpdater status;

  /**
   * Because of the casts, only a GameEngine can be constructed; the graphics field is already
   * built when the parts below receive it.
   */
  GameScreen()
  {
    new LevelLoader(this, graphics);
    new Overlay((GameEngine) this, graphics);
    timers = TimerQueue.getOrCreate(graphics, this);
    planner = new Planner(this, graphics);
    status = new StatusUpdater((GameEngine) this, graphics);
    scene = new CreditsScene(graphics);
  }

  public static GameScreen getInstance()
  {
    return instance;
  }

  /** Creates the game on the first call; every call gives the renderer the canvas's holder. */
  public static void showCanvas(Canvas canvas)
  {
    if (instance == null)
      instance = new GameEngine();
    instance.canvas = canvas;
    canvas.attachHolder();
  }

  public void initialize()
  {
    requestScreen(0, false, false);
  }

  /** Records the request; the next frame loads screen n (the flags are unused). */
  public void requestScreen(int n, boolean a, boolean b)
  {
    pending = n;
  }

  /** True while a requested screen waits for the next frame; the touch trackers pause then. */
  public boolean isOpen()
  {
    return pending >= 0;
  }

  /** Advances the game by one frame of elapsedMs. */
  public void frame(long elapsedMs)
  {
    // Loading comes before the pause check, so a screen requested while paused still loads on the
    // next frame call.
    if (pending >= 0)
      loadScreen();
    if (paused)
      return;
    time += elapsedMs;
    scene.update(elapsedMs);
    graphics.step(elapsedMs);
    timers.advanceTime(elapsedMs);
    planner.advance(1);
    status.update(elapsedMs);
    tickCounter++;
  }

  private void loadScreen()
  {
    // pending is cleared before the loader runs, so a requestScreen made by the loader itself is
    // kept and loads on the following frame.
    int n = pending;
    pending = -1;
    // The old screen's progress is saved, and its timers, planner state and slots are dropped,
    // before activeStage changes.
    Storage.save();
    timers.clearTimers();
    planner.dispose();
    graphics.clear();
    activeStage = n;
    lastStageA = n;
    switch (n)
    {
      case 0: LevelLoader.loadScene0(); break;
      case 1: LevelLoader.loadScene1(); break;
      case 2: LevelLoader.loadScene2(); break;
      case 3: LevelLoader.loadScene3(); break;
      case 4: LevelLoader.loadScene4(); break;
      case 5: LevelLoader.loadScene5(); break;
      case 6: LevelLoader.loadScene6(); break;
      case 7: LevelLoader.loadScene7(); break;
      case 8: LevelLoader.loadScene8(); break;
      case 9: LevelLoader.loadScene9(); break;
      case 10: LevelLoader.loadScene10(); break;
      case 11: LevelLoader.loadScene11(); break;
      case 12: LevelLoader.loadScene12(); break;
      case 13: LevelLoader.loadScene13(); break;
      case 14: LevelLoader.loadScene14(); break;
      case 15: LevelLoader.loadScene15(); break;
      case 16: LevelLoader.loadScene16(); break;
      case 17: LevelLoader.loadScene17(); break;
      case 18: LevelLoader.loadScene18(); break;
      case 19: LevelLoader.loadScene19(); break;
      case 20: LevelLoader.loadScene20(); break;
      case 21: LevelLoader.loadScene21(); break;
      case 22: LevelLoader.loadScene22(); break;
      case 23: LevelLoader.loadScene23(); break;
      case 24: LevelLoader.loadScene24(); break;
      case 25: LevelLoader.loadFirstScene(); break;
      // Any other number leaves an empty stage, with activeStage set to that number.
      default: break;
    }
  }

  /** Called by the loaders when a screen is built: the next draw shows it. */
  public void refresh()
  {
  }

  /** A slot's state changed (Overlay: kind 1 = promotion choice), so its path and label follow it. */
  public void onItemUsed(int kind, int id)
  {
    if (kind == 1)
      Overlay.setPromotionsTwo(id);
  }

  /** A level is shown with no dialog open: Back leaves it as its pause dialog's Levels does. */
  public boolean supportsBack()
  {
    // Screens 5 and above are levels, so the splash, menus and level select never take Back here.
    return activeStage >= 5 && !isScreenActive();
  }

  /**
   * Back on a level does what the pause dialog's Levels button does (launchStageTwo): it reopens
   * the pause gate and shows the level select.
   */
  public void onOptionsSelected()
  {
    GameState.vars[14] = 0;
    requestScreen(4, false, false);
  }

  /** A dialog is shown: a sprite of list 58 (the new-game dialog or the pause dialog). */
  public boolean isScreenActive()
  {
    IntList list = Stage.lists[58];
    for (int i = 0; i < list.size; i++)
    {
      // Vacant entries (-1) give null from getSlot and are skipped.
      Slot slot = graphics.getSlot(list.values[i]);
      if (slot != null && slot.visible)
        return true;
    }
    return false;
  }

  /**
   * Back with a dialog shown runs the handlers of a tap on its dismissing button: 17 on the main
   * menu, Resume (79) on a level.
   */
  public void onBackSelected()
  {
    if (activeStage == 2)
    {
      // The handlers act on GameState.activeId, so it is set to the button sprite first, as a real
      // tap would set it.
      GameState.activeId = Stage.lists[17].values[0];
      TouchHandlers.setFlagOn(0, 0, 0, 0, 2880);
      TouchHandlers.confirmAndRefresh(0, 0, 0, 0, 2880);
    }
    else
    {
      // The last entry of list 79 is taken as the Resume button.
      GameState.activeId = Stage.lists[79].values[Stage.lists[79].size - 1];
      TouchHandlers.resetAndRedrawList(0, 0, 0, 0, 2880);
    }
  }

  public boolean isMainMenuShown()
  {
    return activeStage == 2;
  }

  public void requestExit()
  {
    // Does nothing when there is no platform activity instance.
    if (SolonGame.instance != null)
      SolonGame.instance.finish();
  }

  /** Leaving a level this way also reopens its pause gate, as launchStageTwo does. */
  public void showMainMenu()
  {
    GameState.vars[14] = 0;
    requestScreen(2, false, false);
  }

  /** The renderer pauses with the game, and progress is saved in case the game does not come back. */
  public void pauseGame()
  {
    // Needs showCanvas to have run, because canvas is dereferenced here.
    paused = true;
    canvas.pauseRenderer();
    Storage.save();
  }

  public void resumeGame()
  {
    paused = false;
    canvas.resumeRenderer();
  }

  /** The renderer fits the play area to the surface (Units); the game itself needs no size. */
  public void resize(int w, int h)
  {
  }
}
