/*
 * Runs the game loop and paints each frame. While started, run reposts itself on the main looper
 * every FRAME_MS, calls GameScreen.frame, then locks the surface canvas and draws. Drawing happens
 * only while a surface is present; pause stops the game advancing but keeps the loop posting. The
 * 800 x 480 play area is mapped with the same scale and centring Units uses for touches, so taps
 * land on what is drawn.
 */
package platforms.Android;

import app.GameScreen;
import app.WorldMap;
import app.core.ActionDispatcher;
import app.core.Cell;
import app.core.Slot;
import app.core.Units;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Vector;

/**
 * Drives the game: while started, a Runnable on the main looper runs one frame every 40 ms and
 * then draws the Stage to the surface. The play area of 800 x 480 units is fitted whole into the
 * surface and centred (Units: touches are read the same way); around it the scene's viewport
 * (ActionDispatcher.setViewport, centred on the play area) shows in its clear colour, and what lies
 * beyond that viewport stays black. setWorld and setCamera always name 0: the one Stage and view.
 */
public final class GameRenderer implements Renderer, Runnable
{
  public static final int FRAME_MS = 40;
  /** Frames this renderer ran, and the screen it last drew. */
  public int tickCounter, lastStage;
  /**
   * A main-looper handler, so frames run on the UI thread one after another and never overlap.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private SurfaceHolder holder;
  /**
   * running gates the reposting loop. paused skips the game but keeps posting. surface says
   * whether the canvas may be locked.
   */
  private boolean running, paused, surface;
  private final Paint paint = new Paint();
  private final RectF rect = new RectF();
  /**
   * Bitmap cache keyed by asset name. A null value records a missing or undecodable asset so it is
   * not read again.
   */
  private final HashMap images = new HashMap();
  /**
   * Translucent ARGB tints, chosen by frame code modulo six.
   */
  private static final int[] TINTS = {0x40ff0000, 0x4000c000, 0x400000ff, 0x40ffc000, 0x40c000c0, 0x4000c0c0};

  public static GameRenderer create()
  {
    return new GameRenderer();
  }

  public void releaseSurface()
  {
    surface = false;
  }

  public void resumeSurface()
  {
    surface = true;
  }

  public void bindHolder(SurfaceHolder holder)
  {
    this.holder = holder;
  }

  /** Starts the frames; safe to call again after stop. */
  public void start()
  {
    // Without this check, a second post would start a second frame chain and run the game twice as
    // fast.
    if (running)
      return;
    running = true;
    handler.postDelayed(this, FRAME_MS);
  }

  public void stop()
  {
    running = false;
    // Removes any pending frame; run also checks running in case one is already executing.
    handler.removeCallbacks(this);
  }

  public boolean isRunning()
  {
    return running;
  }

  public void pause()
  {
    paused = true;
  }

  public void resume()
  {
    paused = false;
  }

  public void setSize(int w, int h)
  {
    Units.screenWidth = w;
    Units.screenHeight = h;
  }

  /** Draws into this part of the surface (pixels) only, until the next setSize. */
  public void setViewport(int x, int y, int w, int h)
  {
    Units.screenX = x;
    Units.screenY = y;
    // The viewport's size becomes the fitted size, so scale and centring apply inside that
    // rectangle.
    setSize(w, h);
  }

  /** One frame: advance the game, then draw it if a surface is there. */
  public void run()
  {
    if (!running)
      return;
    // Reposted first, so the loop continues while paused or before GameScreen exists. Each frame
    // advances a fixed 40 ms, not the measured elapsed time.
    handler.postDelayed(this, FRAME_MS);
    GameScreen game = GameScreen.instance;
    if (paused || game == null)
      return;
    game.frame(FRAME_MS);
    tickCounter++;
    lastStage = game.activeStage;
    if (surface && holder != null)
    {
      // lockCanvas can return null when the surface is not ready; the frame is then advanced but
      // not drawn.
      android.graphics.Canvas c = holder.lockCanvas();
      if (c != null)
      {
        draw(c);
        holder.unlockCanvasAndPost(c);
      }
    }
  }

  /** Draws the current Stage: clear colour, then each visible slot in z order with its texts. */
  public void draw(android.graphics.Canvas c)
  {
    // Black fills everything the viewport drawn next does not cover.
    c.drawColor(0xff000000);
    GameScreen game = GameScreen.instance;
    if (game == null)
      return;
    WorldMap map = game.graphics;
    // Half the scene viewport in units, used to clip around the play area's centre at 400, 240.
    float s = Units.scale(), vw = ActionDispatcher.viewWidth / 2f, vh = ActionDispatcher.viewHeight / 2f;
    c.save();
    // Keeps drawing inside the part of the surface set by setViewport.
    c.clipRect(Units.screenX, Units.screenY, Units.screenX + Units.screenWidth, Units.screenY + Units.screenHeight);
    // Centres the scaled play area. On 1600 x 1200 the scale is 2, so x shifts by 0 and y by
    // (1200-960)/2 = 120 pixels.
    c.translate(Units.screenX + (Units.screenWidth - 800 * s) / 2, Units.screenY + (Units.screenHeight - 480 * s) / 2);
    c.scale(s, s);
    // From here coordinates are in units. A viewport of 1000 x 600 clips to -100..900 by -60..540,
    // reaching beyond the play area on every side.
    c.clipRect(400 - vw, 240 - vh, 400 + vw, 240 + vh);
    c.drawColor(ActionDispatcher.clearColor);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(20);
    // Slots are drawn in list order, so later ones paint over earlier ones.
    Vector slots = map.slots;
    for (int i = 0; i < slots.size(); i++)
    {
      Slot slot = (Slot) slots.elementAt(i);
      if (slot.removed || !slot.visible)
        continue;
      // Fixed point to units, shifted by the map's offset: x of 288000 with offset 0 gives 100.
      rect.left = (slot.x - WorldMap.offsetX) / 2880f;
      rect.top = (slot.y - WorldMap.offsetY) / 2880f;
      rect.right = rect.left + slot.width / 2880f;
      rect.bottom = rect.top + slot.height / 2880f;
      Bitmap image = imageOf(slot);
      if (image != null)
        c.drawBitmap(image, null, rect, null);
      if (slot.src > 0)
      {
        // The frame code (a state such as locked or next) shows as a tint of its own.
        paint.setColor(TINTS[slot.src % TINTS.length]);
        c.drawRect(rect, paint);
      }
      if (slot.cell != null)
        drawTexts(c, slot.cell.texts);
    }
    // Restores the matrix and both clips, so the next frame starts from the bare surface.
    c.restore();
  }

  /** A slot's picture: its animation, else its frame, else (neither set) the picture of its type. */
  Bitmap imageOf(Slot slot)
  {
    Cell cell = slot.cell;
    // The Cell's animation takes precedence over the slot's frame.
    String name = cell != null && cell.animation != null ? cell.animation : slot.frame;
    if (name == null && slot.types != null && slot.types.length > 0)
      name = "frames/t" + slot.types[0] + ".png";
    return image(name);
  }

  /**
   * The texts of one slot, centred on it one line under another. A line equal to the one before
   * it is a layer of the same text (level tiles repeat their number), so it is drawn once.
   */
  private void drawTexts(android.graphics.Canvas c, String[] texts)
  {
    int lines = 0;
    // Lines are counted first so the whole block can be centred vertically.
    for (int i = 0; i < texts.length; i++)
      if (shown(texts, i))
        lines++;
    float step = paint.getTextSize() * 1.2f;
    // With 3 lines at size 20 the step is 24, so the first baseline sits 24 above the centre. A
    // third of the text size then lowers the baselines toward the visual middle.
    float y = rect.centerY() - step * (lines - 1) / 2 + paint.getTextSize() / 3;
    paint.setColor(0xff000000);
    for (int i = 0; i < texts.length; i++)
      if (shown(texts, i))
      {
        c.drawText(texts[i], rect.centerX(), y, paint);
        y += step;
      }
  }

  static boolean shown(String[] texts, int i)
  {
    // Null and empty lines take no room.
    if (texts[i] == null || texts[i].length() == 0)
      return false;
    // Only the nearest earlier non-empty line counts: A, A, B, A shows A, B, A.
    for (int j = i - 1; j >= 0; j--)
      if (texts[j] != null && texts[j].length() > 0)
        return !texts[j].equals(texts[i]);
    return true;
  }

  /** The PNG asset of that name, read once; null when there is none. */
  private Bitmap image(String name)
  {
    if (name == null)
      return null;
    if (!images.containsKey(name))
    {
      Bitmap image = null;
      try
      {
        // Any exception while reading leaves image null, and decodeByteArray also returns null for
        // data it cannot decode.
        byte[] data = SolonGame.readAsset(name);
        image = BitmapFactory.decodeByteArray(data, 0, data.length);
      }
      catch (Exception e)
      {
      }
      // Stored even when null, so a missing asset is tried only once.
      images.put(name, image);
    }
    return (Bitmap) images.get(name);
  }
}
