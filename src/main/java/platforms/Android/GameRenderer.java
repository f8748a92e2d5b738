package platforms.Android;

import app.GameScreen;
import app.WorldMap;
import app.core.Cell;
import app.core.Slot;
import app.core.Units;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Vector;

/**
 * Drives the game: while started, a Runnable on the main looper runs one frame every 40 ms and
 * then draws the Stage to the surface. The play area of 800 x 480 units is scaled to the surface.
 */
public final class GameRenderer implements Renderer, Runnable
{
  public static final int FRAME_MS = 40;
  /** Frames this renderer ran, and the screen it last drew. */
  public int tickCounter, lastStage;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private SurfaceHolder holder;
  private boolean running, paused, surface;
  private int width = 800, height = 480;
  private int viewX, viewY, viewWidth, viewHeight;
  private final Paint paint = new Paint();
  private final Rect rect = new Rect();
  private final HashMap images = new HashMap();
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
    if (running)
      return;
    running = true;
    handler.postDelayed(this, FRAME_MS);
  }

  public void stop()
  {
    running = false;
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
    width = w;
    height = h;
    Units.screenWidth = w;
    Units.screenHeight = h;
  }

  /** Draws into this part of the surface only; a zero size means the whole surface. */
  public void setViewport(int x, int y, int w, int h)
  {
    viewX = x;
    viewY = y;
    viewWidth = w;
    viewHeight = h;
  }

  /** One frame: advance the game, then draw it if a surface is there. */
  public void run()
  {
    if (!running)
      return;
    handler.postDelayed(this, FRAME_MS);
    GameScreen game = GameScreen.instance;
    if (paused || game == null)
      return;
    game.frame(FRAME_MS);
    tickCounter++;
    lastStage = game.activeStage;
    if (surface && holder != null)
    {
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
    c.drawColor(app.core.ActionDispatcher.clearColor);
    GameScreen game = GameScreen.instance;
    if (game == null)
      return;
    WorldMap map = game.graphics;
    int w = viewWidth > 0 ? viewWidth : width, h = viewHeight > 0 ? viewHeight : height;
    c.save();
    c.clipRect(viewX, viewY, viewX + w, viewY + h);
    c.translate(viewX, viewY);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(h / 24f);
    Vector slots = map.slots;
    for (int i = 0; i < slots.size(); i++)
    {
      Slot slot = (Slot) slots.elementAt(i);
      if (slot.removed || !slot.visible)
        continue;
      rect.left = (int) ((long) (slot.x - WorldMap.offsetX) * w / 2304000L);
      rect.top = (int) ((long) (slot.y - WorldMap.offsetY) * h / 1382400L);
      rect.right = rect.left + (int) ((long) slot.width * w / 2304000L);
      rect.bottom = rect.top + (int) ((long) slot.height * h / 1382400L);
      Cell cell = slot.cell;
      String name = cell != null && cell.animation != null ? cell.animation : slot.frame;
      // A sprite with neither shows the picture of its type.
      if (name == null && slot.types != null && slot.types.length > 0)
        name = "frames/t" + slot.types[0] + ".png";
      Bitmap image = image(name);
      if (image != null)
        c.drawBitmap(image, null, rect, null);
      if (slot.src > 0)
      {
        // The frame code (a state such as locked or next) shows as a tint of its own.
        paint.setColor(TINTS[slot.src % TINTS.length]);
        c.drawRect(rect, paint);
      }
      if (cell != null)
        drawTexts(c, cell.texts);
    }
    c.restore();
  }

  /**
   * The texts of one slot, centred on it one line under another. A line equal to the one before
   * it is a layer of the same text (level tiles repeat their number), so it is drawn once.
   */
  private void drawTexts(android.graphics.Canvas c, String[] texts)
  {
    int lines = 0;
    for (int i = 0; i < texts.length; i++)
      if (shown(texts, i))
        lines++;
    float step = paint.getTextSize() * 1.2f;
    float y = rect.exactCenterY() - step * (lines - 1) / 2 + paint.getTextSize() / 3;
    paint.setColor(0xff000000);
    for (int i = 0; i < texts.length; i++)
      if (shown(texts, i))
      {
        c.drawText(texts[i], rect.exactCenterX(), y, paint);
        y += step;
      }
  }

  private static boolean shown(String[] texts, int i)
  {
    if (texts[i] == null || texts[i].length() == 0)
      return false;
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
        byte[] data = SolonGame.readAsset(name);
        image = BitmapFactory.decodeByteArray(data, 0, data.length);
      }
      catch (Exception e)
      {
      }
      images.put(name, image);
    }
    return (Bitmap) images.get(name);
  }
}
