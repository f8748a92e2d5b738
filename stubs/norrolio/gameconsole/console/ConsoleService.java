// Stand-in for the console app's social service (another app, package ConnectionStatus.CONSOLE_PACKAGE).
// Tests and the launcher install it in Robolectric's package manager; it keeps what the game sent.
package norrolio.gameconsole.console;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import norrolio.gameconsole.services.AndroidSocialServiceStub;
import norrolio.gameconsole.services.ConnectionStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsoleService
extends Service
{
  /** Every intent received through sendIntent, in order. */
  public final List<Intent> intents = new ArrayList<>();
  /** Every package name received through sendPackage, in order. */
  public final List<String> packages = new ArrayList<>();
  public int disconnects;
  /** The last values delivered by ConnectionStatus.send, or null. */
  public Map<String, Float> values;

  private final AndroidSocialServiceStub binder = new AndroidSocialServiceStub()
  {
    /** Answers with the package the intent concerns: its component's, else its package extra. */
    @Override
    public String sendIntent(Intent intent)
    {
      intents.add(intent);
      if (intent == null)
      {
        return null;
      }
      Bundle bundle = intent.getBundleExtra(ConnectionStatus.EXTRA_VALUES);
      if (bundle != null)
      {
        Map<String, Float> received = new HashMap<>();
        for (String key : bundle.keySet())
        {
          received.put(key, bundle.getFloat(key));
        }
        values = received;
      }
      if (intent.getComponent() != null)
      {
        return intent.getComponent().getPackageName();
      }
      return intent.getStringExtra(norrolio.gameconsole.services.ServiceUtils.EXTRA_PACKAGE);
    }

    @Override
    public void disconnect()
    {
      disconnects++;
    }

    @Override
    public void sendPackage(String packageName)
    {
      packages.add(packageName);
    }
  };

  @Override
  public IBinder onBind(Intent intent)
  {
    return binder;
  }
}
