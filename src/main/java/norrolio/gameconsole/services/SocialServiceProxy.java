/*
 * Implements Placement over an AndroidSocialService. sendIntent, disconnect and sendPackage are
 * forwarded to the service, and each RemoteException is turned into a SocialServiceException with
 * the same message, so callers only handle the Placement exception type. wrap is the factory used
 * by ServiceBinding, and it refuses a null service.
 */
package norrolio.gameconsole.services;

import android.content.Intent;
import android.os.RemoteException;

public class SocialServiceProxy
implements Placement
{
  private AndroidSocialService service;

  /**
   * Sets the service field directly on the new proxy, after the null check has passed.
   */
  static Placement wrap(AndroidSocialService paramAndroidSocialService)
  {
    if (paramAndroidSocialService == null)
    {
      IllegalArgumentException localIllegalArgumentException = new IllegalArgumentException("androidSocialService cannot be null!");
      throw localIllegalArgumentException;
    }
    Placement localPlacement = new SocialServiceProxy();
    ((SocialServiceProxy)localPlacement).service = paramAndroidSocialService;
    return localPlacement;
  }

  @Override
  public String sendIntent(Intent paramIntent)
  throws SocialServiceException
  {
    try
    {
      return this.service.sendIntent(paramIntent);
    }
    catch (RemoteException localRemoteException)
    {
      // Only the message is passed on; this call does not attach the RemoteException itself.
      SocialServiceException localSocialServiceException = new SocialServiceException(localRemoteException.getMessage());
      throw localSocialServiceException;
    }
  }

  @Override
  public void disconnect()
  throws SocialServiceException
  {
    try
    {
      this.service.disconnect();
      return;
    }
    catch (RemoteException localRemoteException)
    {
      SocialServiceException localSocialServiceException = new SocialServiceException(localRemoteException.getMessage());
      throw localSocialServiceException;
    }
  }

  @Override
  public void sendPackage(String paramString)
  throws SocialServiceException
  {
    try
    {
      this.service.sendPackage(paramString);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      SocialServiceException localSocialServiceException = new SocialServiceException(localRemoteException.getMessage());
      throw localSocialServiceException;
    }
  }
}
