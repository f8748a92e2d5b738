/*
 * Forwards touches to the scene as pointer 0 only, using the event's primary position, and tells
 * the scene to track a single pointer.
 */
package platforms.Android;

import app.CreditsScene;

import android.view.MotionEvent;

/** Single-touch input for old systems: only the first pointer counts. */
final class LegacyInputHandler extends InputHandler
{
  LegacyInputHandler(Canvas canvas)
  {
    super(canvas);
  }

  public void handle(MotionEvent event)
  {
    CreditsScene scene = canvas.screen.scene;
    scene.setPointers(1);
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    int type = typeOf(action);
    // A second finger's down and up are skipped even though typeOf maps them, so tracker 0 never
    // sees them; moves still report the first pointer's position.
    if (type != 0 && action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_POINTER_UP)
      scene.input(0, (int) event.getX(), (int) event.getY(), type);
  }
}
