/*
 * Declares one draw call onto an Android graphics Canvas, which is a different type from the
 * game's own Canvas view.
 */
package platforms.Android;

/** What Canvas.getRenderer hands out: something that draws the current screen. */
public interface Renderer
{
  void draw(android.graphics.Canvas c);
}
