/*
 * Detects the console app by its package and sends it float values through a one-shot binding to
 * its service. send first checks the console is installed, builds the event intent with
 * ServiceUtils.createIntent and then binds. The anonymous ServiceConnection makes the remote calls
 * once the binding connects, then unbinds itself.
 */
package norrolio.gameconsole.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;

/**
 * Finds the console app through the package manager and delivers values to its service.
 */
public class ConnectionStatus
{
  /** The console app's package and the component of its social service. */
  public static final String CONSOLE_PACKAGE = "norrolio.gameconsole";
  public static final ComponentName CONSOLE_SERVICE =
    new ComponentName(CONSOLE_PACKAGE, "norrolio.gameconsole.console.ConsoleService");
  /** Event name and extra of the intent that send delivers. */
  public static final String EVENT_VALUES = "values";
  public static final String EXTRA_VALUES = "values";

  private final Context context;

  public ConnectionStatus(Context context)
  {
    this.context = context;
  }

  public boolean isAvailable()
  {
    // Installed means a versionCode above 0, so a console reporting 0 counts as absent.
    return getVersion() > 0;
  }

  /** The console's versionCode, 0 when it is not installed. */
  @SuppressWarnings("deprecation")
  public int getVersion()
  {
    try
    {
      // versionCode is deprecated on newer API levels, hence the suppression. Flags 0 asks for no
      // extra package data.
      return context.getPackageManager().getPackageInfo(CONSOLE_PACKAGE, 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      // The package is not installed.
      return 0;
    }
  }

  /**
   * Binds to the console for one call: sendIntent with the values (a Bundle of floats under
   * EXTRA_VALUES), then disconnect when asked, then unbind. Delivery happens once the binding
   * connects, on the main thread.
   */
  public void send(Map<String, Float> values, boolean disconnect)
  throws ServiceUnavailableException
  {
    if (!isAvailable())
    {
      throw new ServiceUnavailableException("Console is not installed");
    }
    Bundle bundle = new Bundle();
    for (Map.Entry<String, Float> e : values.entrySet())
    {
      // putFloat unboxes each value, so a null Float in the map throws here.
      bundle.putFloat(e.getKey(), e.getValue());
    }
    final Intent intent = ServiceUtils.createIntent(context.getPackageName(), EVENT_VALUES);
    intent.putExtra(EXTRA_VALUES, bundle);
    // A final copy that the anonymous class reads.
    final boolean disconnectAfter = disconnect;
    ServiceConnection once = new ServiceConnection()
    {
      @Override
      public void onServiceConnected(ComponentName name, IBinder binder)
      {
        // asInterface wraps the binder in a Proxy unless the service runs in this process.
        AndroidSocialService service = AndroidSocialServiceStub.asInterface(binder);
        try
        {
          if (service != null)
          {
            service.sendIntent(intent);
            if (disconnectAfter)
            {
              service.disconnect();
            }
          }
        }
        catch (RemoteException e)
        {
        }
        // Unbinds whether the calls succeeded or threw RemoteException, so each send holds its
        // binding only until the first connect.
        context.unbindService(this);
      }

      // Nothing to do, because the connection is dropped right after the first connect.
      @Override
      public void onServiceDisconnected(ComponentName name)
      {
      }
    };
    Intent bindIntent = new Intent().setComponent(CONSOLE_SERVICE);
    // false means the binding did not start and the callback will never run, so the caller learns
    // of it through the exception.
    if (!context.bindService(bindIntent, once, Context.BIND_AUTO_CREATE))
    {
      throw new ServiceUnavailableException("Console service cannot be bound");
    }
  }
}
