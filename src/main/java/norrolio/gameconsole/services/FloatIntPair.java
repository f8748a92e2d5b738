/*
 * Immutable holder of one float and one int, read back through package-private getters.
 */
package norrolio.gameconsole.services;

final class FloatIntPair
{
  private final float f;
  private final int i;

  FloatIntPair(float f, int i)
  {
    this.f = f;
    this.i = i;
  }

  float getFloat()
  {
    return f;
  }

  int getInt()
  {
    return i;
  }
}
