/*
 * Adapts Android's ServiceConnection to a ServiceCallback. When the bound service connects, its
 * IBinder goes through AndroidSocialServiceStub.asInterface, is wrapped by SocialServiceProxy.wrap
 * and is handed to the callback as a Placement. A disconnect is passed straight on.
 */
package norrolio.gameconsole.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceBinding
implements ServiceConnection
{
  final ServiceCallback callback;

  ServiceBinding(ServiceCallback paramServiceCallback)
  {
    this.callback = paramServiceCallback;
  }

  @Override
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
  {
    // If asInterface yields null, wrap throws IllegalArgumentException and the callback is not
    // reached.
    AndroidSocialService localAndroidSocialService = AndroidSocialServiceStub.asInterface(paramIBinder);
    Placement localSocialServiceProxy = SocialServiceProxy.wrap(localAndroidSocialService);
    this.callback.onConnected(localSocialServiceProxy);
  }

  @Override
  public void onServiceDisconnected(ComponentName paramComponentName)
  {
    this.callback.onDisconnected();
  }
}
