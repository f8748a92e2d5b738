/*
 * Base for the two touch handlers: each subclass forwards a Canvas's MotionEvents to the current
 * scene, and typeOf maps Android action codes to the scene's event codes.
 */
package platforms.Android;

import android.view.MotionEvent;

/** Turns a Canvas's touch events into press (1), move (2) and release (4) for the touch trackers. */
public abstract class InputHandler
{
  final Canvas canvas;

  InputHandler(Canvas canvas)
  {
    this.canvas = canvas;
  }

  public abstract void handle(MotionEvent event);

  static int typeOf(int action)
  {
    switch (action)
    {
      case MotionEvent.ACTION_DOWN: case MotionEvent.ACTION_POINTER_DOWN: return 1;
      case MotionEvent.ACTION_MOVE: return 2;
      case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: case MotionEvent.ACTION_CANCEL: return 4;
      // Any other action, such as a hover or outside event, yields 0, and both subclasses drop
      // events of type 0.
      default: return 0;
    }
  }
}
