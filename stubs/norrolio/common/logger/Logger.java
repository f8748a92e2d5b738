// Stand-in for the maker's logger library (norrolio.common.logger), which the game uses but does not ship in source.
package norrolio.common.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes to android.util.Log. Buffered lines wait for flush(); the others are written at once.
 */
public final class Logger
{
  public static final String DEFAULT_TAG = "norrolio";

  private static final Logger INSTANCE = new Logger();

  private final List<Object[]> pending = new ArrayList<>();

  private Logger()
  {
  }

  public static Logger getInstance()
  {
    return INSTANCE;
  }

  /**
   * @param tag null means DEFAULT_TAG
   * @param error may be null; its stack trace follows the message
   * @param buffered true keeps the line until flush()
   */
  public synchronized void log(LogLevel level, String tag, String message, Throwable error, boolean buffered)
  {
    String text = error == null ? message : message + '\n' + Log.getStackTraceString(error);
    Object[] line = { level, tag == null ? DEFAULT_TAG : tag, text };
    if (buffered)
    {
      pending.add(line);
    }
    else
    {
      write(line);
    }
  }

  public synchronized void flush()
  {
    for (Object[] line : pending)
    {
      write(line);
    }
    pending.clear();
  }

  private static void write(Object[] line)
  {
    Log.println(((LogLevel) line[0]).priority, (String) line[1], (String) line[2]);
  }
}
