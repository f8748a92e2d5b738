/*
 * SurfaceView that holds the game's drawing surface and routes input to it. The constructor picks
 * an input handler by API level, registers itself for surface callbacks and creates a
 * GameRenderer. Those callbacks then drive the renderer's surface and, on the first
 * surfaceCreated, attach and set up the GameScreen. Touches are forwarded only once that screen
 * exists. The back and menu keys map to GameScreen navigation, and the start, stop, pause and
 * resume methods pass straight to the renderer.
 */
package platforms.Android;

import app.GameScreen;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Canvas extends SurfaceView
implements SurfaceHolder.Callback
{
  private GameRenderer renderer;
  private boolean suspended = false;
  private boolean initialized;
  private Context context;
  private InputHandler inputHandler;
  private SurfaceHolder holder;
  GameScreen screen;

  public Canvas(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    createInputHandler();
    configureSurface();
    setFocusableInTouchMode(true);
    requestFocus();
  }

  private void createInputHandler()
  {
    // Build.VERSION.SDK holds the API level as a string. Below 7 the legacy handler is used,
    // otherwise the touch handler.
    String str = Build.VERSION.SDK;
    if (Integer.parseInt(str) < 7)
    {
      LegacyInputHandler localLegacyInputHandler = new LegacyInputHandler(this);
      this.inputHandler = localLegacyInputHandler;
      return;
    }
    TouchInputHandler localTouchInputHandler = new TouchInputHandler(this);
    this.inputHandler = localTouchInputHandler;
  }

  private void configureSurface()
  {
    SurfaceHolder localSurfaceHolder = getHolder();
    this.holder = localSurfaceHolder;
    this.holder.addCallback(this);
    this.holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
    GameRenderer localGameRenderer = GameRenderer.create();
    this.renderer = localGameRenderer;
    // The renderer starts with its surface released; surfaceCreated resumes it and
    // surfaceDestroyed releases it again.
    this.renderer.releaseSurface();
  }

  public void resumeRenderer()
  {
    // Copies GameScreen's static tick counter and last stage into the renderer before resume, so
    // it resumes from those values.
    this.renderer.tickCounter = GameScreen.tickCounter;
    this.renderer.lastStage = GameScreen.lastStageA;
    this.renderer.resume();
  }

  public void release()
  {
  }

  public void pauseRenderer()
  {
    this.renderer.pause();
  }

  public Renderer getRenderer()
  {
    GameRenderer localGameRenderer = this.renderer;
    return localGameRenderer;
  }

  public void attachHolder()
  {
    SurfaceHolder localSurfaceHolder = getHolder();
    this.renderer.bindHolder(localSurfaceHolder);
  }

  public boolean isRendering()
  {
    return this.renderer.isRunning();
  }

  public void stopRenderer()
  {
    this.renderer.stop();
  }

  public void startRenderer()
  {
    this.renderer.start();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
	boolean result = true;
    // Only the default branch exists, so all key handling lives in the if chain below. Back and
    // menu return true even when no GameScreen exists, so those keys are always consumed.
    switch (keyCode) 
    {
      default:
      {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	if (GameScreen.getInstance() != null ) 
        	{
        		// Back checks in this order: the screen's own back support, then an active screen,
        		// then exit when the main menu is up, and otherwise it opens the main menu.
        		if ( GameScreen.instance.supportsBack() )
        		{
        			GameScreen.instance.onOptionsSelected();
        		}
        		else if ( GameScreen.instance.isScreenActive() )
        		{
        			GameScreen.instance.onBackSelected();
        		}
		        else if ( GameScreen.instance.isMainMenuShown() )
		        {
		        	GameScreen.instance.requestExit();
		        }
		        else
		        {
		        	GameScreen.instance.showMainMenu();
		        }
        	}
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU )
        {
        	if ( GameScreen.getInstance() != null )
        	{
		        // Menu toggles between exiting from the main menu and showing it.
		        if ( GameScreen.instance.isMainMenuShown() )
		        {
		        	GameScreen.instance.requestExit();
		        }
		        else
		        {
		        	GameScreen.instance.showMainMenu();
		        }
        	}
        }
        else
        {
        	// Any other key gets the SurfaceView default handling and its result.
        	result = super.onKeyDown(keyCode, event);
        }
      }
    }
    
    return result;
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // Touches arriving before surfaceCreated attaches the screen are dropped, but they are still
    // reported as handled.
    if (this.screen != null)
      this.inputHandler.handle(paramMotionEvent);
    return true;
  }

  public void setViewPort(int x, int y, int width, int height)
  {
    this.renderer.setViewport(x, y, width, height);
  }

  @Override
  public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int format, int width, int height)
  {
    // The renderer gets the new size first, then the screen if one is attached.
    this.renderer.setSize(width, height);
    if (this.screen != null)
    	this.screen.resize(width, height);
  }

  @Override
  public void surfaceCreated(SurfaceHolder paramSurfaceHolder)
  {
    this.renderer.resumeSurface();
    // The GameScreen is set up only on the first surface creation. Later recreations only resume
    // the renderer's surface.
    if (!this.initialized)
    {
      // showCanvas runs before getInstance, and that result is used with no null check.
      GameScreen.showCanvas(this);
      GameScreen localGameScreen = GameScreen.getInstance();
      this.screen = localGameScreen;
      this.screen.initialize();
      this.initialized = true;
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
    this.renderer.releaseSurface();
  }
}
