/*
 * Checked ServiceException that ConnectionStatus.send throws when the console is absent or cannot
 * be bound.
 */
package norrolio.gameconsole.services;

public class ServiceUnavailableException
extends ServiceException
{
  public ServiceUnavailableException(String message)
  {
    super(message);
  }
}
