/*
 * Checked ServiceException subtype that carries only a message.
 */
package norrolio.gameconsole.services;

public class ServiceConnectionException
extends ServiceException
{
  public ServiceConnectionException(String message)
  {
    super(message);
  }
}
