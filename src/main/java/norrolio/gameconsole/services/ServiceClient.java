/*
 * A two-step client: readIntent turns the launch intent into a reply string, which process then
 * consumes. Either step may fail with ServiceException.
 */
package norrolio.gameconsole.services;

import android.content.Intent;

/**
 * What ServiceManager.connect drives: process(readIntent(launchIntent)).
 */
public interface ServiceClient
{
  /** Reads the intent the game was started with. The result may be null. */
  String readIntent(Intent intent) throws ServiceException;

  void process(String reply) throws ServiceException;
}
