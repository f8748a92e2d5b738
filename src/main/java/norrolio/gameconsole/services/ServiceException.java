/*
 * Checked base exception of the console services, holding only a message.
 */
package norrolio.gameconsole.services;

public class ServiceException
extends Exception
{
  public ServiceException(String message)
  {
    super(message);
  }
}
