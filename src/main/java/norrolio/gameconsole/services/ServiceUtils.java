/*
 * Keeps at most one console binding in static fields. bind first drops any earlier binding, checks
 * the console is installed, and stores the new ServiceBinding with the Forward that relays its
 * events. unbind cuts Forward off before unbinding, so the old callback hears nothing more. Also
 * builds the event intents the console receives.
 */
package norrolio.gameconsole.services;

import android.content.Context;
import android.content.Intent;

/**
 * Binding to the console's social service, and intents addressed to the console.
 */
public final class ServiceUtils
{
  /** Action of every intent addressed to the console; extras EXTRA_PACKAGE and EXTRA_EVENT. */
  public static final String ACTION_EVENT = "norrolio.gameconsole.action.EVENT";
  public static final String EXTRA_PACKAGE = "package";
  public static final String EXTRA_EVENT = "event";

  /**
   * Set together by a successful bind and cleared together by unbind; null means nothing is bound.
   */
  private static ServiceBinding binding;
  private static Forward forward;

  private ServiceUtils()
  {
  }

  /**
   * Binds to the console's service; the callback hears onConnected later, on the main thread.
   * False when the console is absent or refuses the binding.
   */
  public static boolean bind(Context context, ServiceCallback callback)
  {
    // Drops the previous binding first, so only the latest callback ever hears events.
    unbind(context);
    if (!new ConnectionStatus(context).isAvailable())
    {
      return false;
    }
    Forward f = new Forward(callback);
    ServiceBinding b = new ServiceBinding(f);
    Intent intent = new Intent().setComponent(ConnectionStatus.CONSOLE_SERVICE);
    if (!context.bindService(intent, b, Context.BIND_AUTO_CREATE))
    {
      // The fields stay null when bindService fails, so a later unbind does nothing.
      return false;
    }
    forward = f;
    binding = b;
    return true;
  }

  /** Does nothing when nothing is bound. The callback hears nothing after this. */
  public static void unbind(Context context)
  {
    if (binding != null)
    {
      // Cleared before unbindService, so even a callback already queued finds no target.
      forward.target = null;
      context.unbindService(binding);
      binding = null;
      forward = null;
    }
  }

  /** An intent for the console's activity, telling it that event happened in the game packageName. */
  public static Intent createIntent(String packageName, String event)
  {
    Intent intent = new Intent(ACTION_EVENT);
    // setPackage limits delivery to the console app.
    intent.setPackage(ConnectionStatus.CONSOLE_PACKAGE);
    intent.putExtra(EXTRA_PACKAGE, packageName);
    intent.putExtra(EXTRA_EVENT, event);
    return intent;
  }

  /** The last dot-separated segment of the package name, e.g. "platforms.Android" gives "Android". */
  public static String getGameId(String packageName)
  {
    // With no dot, lastIndexOf gives -1 and the whole name comes back. A trailing dot gives an
    // empty string.
    return packageName.substring(packageName.lastIndexOf('.') + 1);
  }

  /**
   * Passes calls on until unbind clears target: after unbindService Android reports no
   * disconnect, so a late report must not reach the game.
   */
  private static final class Forward
  implements ServiceCallback
  {
    ServiceCallback target;

    Forward(ServiceCallback target)
    {
      this.target = target;
    }

    @Override
    public void onConnected(Placement placement)
    {
      // target is null once unbind has run.
      if (target != null)
      {
        target.onConnected(placement);
      }
    }

    @Override
    public void onDisconnected()
    {
      if (target != null)
      {
        target.onDisconnected();
      }
    }
  }
}
