/*
 * Exception for social-service failures; its constructor only forwards the message to
 * ServiceException.
 */
package norrolio.gameconsole.services;

public class SocialServiceException
extends ServiceException
{
  public SocialServiceException(String message)
  {
    super(message);
  }
}
