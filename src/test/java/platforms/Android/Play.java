/*
 * Test harness and scripted player: launch does the host's work for SolonGame, install registers a
 * console service at a chosen version, frames advances the main looper in FRAME_MS steps, touch
 * sends single-pointer events, and labels reads the drawn texts. The other test classes call these
 * static helpers. play reads a script of commands line by line and applies each one to the
 * launched game in order.
 */
package platforms.Android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import app.GameScreen;
import app.ServiceManager;
import app.core.GameState;
import app.core.Slot;
import app.core.Units;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.time.Duration;
import java.util.Vector;
import norrolio.gameconsole.console.ConsoleService;
import norrolio.gameconsole.services.ConnectionStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part for SolonGame (create, start, resume, an 800 x 480 surface, the
 * main looper's frames) and plays the input file named by -Dplay.input (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play
{
  /**
   * Set by play() and used by its commands.
   */
  SolonGame game;

  /** Starts the game as a device would and gives its view a surface. */
  static SolonGame launch()
  {
    // A device launches in a new process; the sandbox keeps statics between tests.
    if (ServiceManager.isInitialized())
      ServiceManager.destroyServices();
    // Each launch begins with service mode 0 rather than the value an earlier test left behind.
    Units.serviceMode = 0;
    SolonGame game = Robolectric.buildActivity(SolonGame.class).create().start().resume().get();
    // On the console path the game starts when the binding connects, posted to the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    // The sandbox provides no real surface, so surfaceCreated and surfaceChanged are called by
    // hand at 800 × 480; the pixel coordinates in the tests assume this size.
    SurfaceHolder holder = game.canvas.getHolder();
    game.canvas.surfaceCreated(holder);
    game.canvas.surfaceChanged(holder, 1, 800, 480);
    return game;
  }

  /** Installs the stand-in console app at version in the package manager, as a device would have it. */
  static ConsoleService install(int version)
  {
    // The package info makes the version code visible to the game, and the binding map makes a
    // bindService call for CONSOLE_SERVICE connect to this service's binder.
    Application app = RuntimeEnvironment.getApplication();
    PackageInfo info = new PackageInfo();
    info.packageName = ConnectionStatus.CONSOLE_PACKAGE;
    info.versionCode = version;
    shadowOf(app.getPackageManager()).installPackage(info);
    ConsoleService console = Robolectric.setupService(ConsoleService.class);
    shadowOf(app).setComponentNameAndServiceForBindService(ConnectionStatus.CONSOLE_SERVICE, console.onBind(null));
    return console;
  }

  /** Runs n frames of the main looper's clock. */
  static void frames(int n)
  {
    for (int i = 0; i < n; i++)
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameRenderer.FRAME_MS));
  }

  static void touch(Canvas view, int action, int x, int y)
  {
    long now = SystemClock.uptimeMillis();
    // The down time and the event time are both now, and the meta state is 0; the event is
    // recycled once the view returns, so the view must not keep it.
    MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
    view.onTouchEvent(e);
    e.recycle();
  }

  /** The texts of the sprites shown, in drawing order. */
  static String labels()
  {
    StringBuilder b = new StringBuilder();
    Vector slots = GameScreen.instance.graphics.slots;
    for (int i = 0; i < slots.size(); i++)
    {
      Slot slot = (Slot) slots.elementAt(i);
      if (slot.removed || !slot.visible || slot.cell == null)
        continue;
      // The lines the renderer draws: a line equal to the one before it is drawn once.
      for (int j = 0; j < slot.cell.texts.length; j++)
        if (GameRenderer.shown(slot.cell.texts, j))
          b.append(b.length() > 0 ? " | " : "").append(slot.cell.texts[j]);
    }
    return b.toString();
  }

  @Test
  public void play() throws Exception
  {
    // Without play.console no console is installed, so the launch goes offline.
    String console = System.getProperty("play.console");
    if (console != null)
      install(Integer.parseInt(console));
    game = launch();
    if (console != null)
      System.out.println("console " + console + (game.socialService != null ? ": bound" : ": offline"));
    // Without play.input the run only launches the game and stops there.
    String input = System.getProperty("play.input");
    if (input == null)
      return;
    BufferedReader in = new BufferedReader(new FileReader(input));
    for (String line; (line = in.readLine()) != null;)
    {
      // Words are split on whitespace; a blank line gives an empty first word and falls to
      // default, while a command that is missing a number throws.
      String[] w = line.trim().split("\\s+");
      switch (w[0])
      {
        case "frames": frames(Integer.parseInt(w[1])); break;
        case "down": touch(game.canvas, MotionEvent.ACTION_DOWN, Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
        case "move": touch(game.canvas, MotionEvent.ACTION_MOVE, Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
        case "up": touch(game.canvas, MotionEvent.ACTION_UP, Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
        case "key":
          // Any key word other than back sends Menu.
          int code = w[1].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
          game.canvas.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
          break;
        case "screen":
          int n = Integer.parseInt(w[1]);
          // A level is entered from its level-select tile, which sets the level number first (vars[4]).
          if (n >= 5)
            GameState.vars[4] = (n - 4) * 2880;
          GameScreen.instance.requestScreen(n, false, false);
          break;
        case "seed":
          // The private static field RANDOM of app.core.MathHelper is reached through reflection
          // and reseeded, so a script replays the same random choices.
          java.lang.reflect.Field random = Class.forName("app.core.MathHelper").getDeclaredField("RANDOM");
          random.setAccessible(true);
          ((java.util.Random) random.get(null)).setSeed(Long.parseLong(w[1]));
          break;
        case "print":
          System.out.println("screen " + GameScreen.instance.activeStage + (game.isFinishing() ? " (finished)" : ""));
          System.out.println("labels: " + labels());
          break;
        case "png":
          // Draws one frame with the renderer straight onto an 800 × 480 bitmap, not through the
          // surface, and writes it as a PNG at quality 100 to the path given.
          Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
          ((GameRenderer) game.canvas.getRenderer()).draw(new android.graphics.Canvas(bitmap));
          try (FileOutputStream out = new FileOutputStream(w[1]))
          {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
          }
          break;
        default: break;
      }
    }
    // The reader is closed only when the loop finishes without an exception.
    in.close();
  }
}
