/*
 * Placement that does nothing. bindSocialService connects it when binding is not tried or fails.
 * disconnect and sendPackage have no effect, and sendIntent always returns null.
 */
package platforms.Android;

import android.content.Intent;

import norrolio.gameconsole.services.Placement;

import java.util.HashMap;
import java.util.Map;

class NullSocialService
implements Placement
{
  final SolonGame game;
  private Map entries;
  private Map listeners;

  NullSocialService(SolonGame androidGame)
  {
    this.game = androidGame;
    this.entries = new HashMap();
    this.listeners = new HashMap();
  }

  @Override
  public void disconnect()
  {
  }

  @Override
  public String sendIntent(Intent paramIntent)
  {
    return null;
  }

  @Override
  public void sendPackage(String paramString)
  {
  }
}
