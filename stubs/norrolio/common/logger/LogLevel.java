// Stand-in for the maker's logger library (norrolio.common.logger), which the game uses but does not ship in source.
package norrolio.common.logger;

import android.util.Log;

public enum LogLevel
{
  VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

  /** The android.util.Log priority. */
  public final int priority;

  LogLevel(int priority)
  {
    this.priority = priority;
  }
}
