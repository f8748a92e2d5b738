/*
 * Forwards multi-touch events: a move reports every pointer, while a down or up reports only the
 * pointer at the event's action index, each under its own pointer id.
 */
package platforms.Android;

import app.CreditsScene;

import android.view.MotionEvent;

/** Multi-touch input: each pointer's down, move and up goes to its own tracker. */
final class TouchInputHandler extends InputHandler
{
  /**
   * This count is handed to the scene on every event; pointer ids are passed to input as Android
   * gives them and are not checked against it.
   */
  static final int POINTERS = 2;

  TouchInputHandler(Canvas canvas)
  {
    super(canvas);
  }

  public void handle(MotionEvent event)
  {
    CreditsScene scene = canvas.screen.scene;
    scene.setPointers(POINTERS);
    int type = typeOf(event.getActionMasked());
    // A move event batches all pointers at once, so each one is reported; getActionIndex is
    // meaningful only for down and up events.
    if (type == 2)
    {
      for (int i = 0; i < event.getPointerCount(); i++)
        scene.input(event.getPointerId(i), (int) event.getX(i), (int) event.getY(i), 2);
    }
    else if (type != 0)
    {
      int i = event.getActionIndex();
      scene.input(event.getPointerId(i), (int) event.getX(i), (int) event.getY(i), type);
    }
  }
}
