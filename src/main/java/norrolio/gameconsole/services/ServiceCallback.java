/*
 * Hears the console binding connect and drop, relayed through ServiceUtils.Forward.
 */
package norrolio.gameconsole.services;

public interface ServiceCallback
{
  void onConnected(Placement placement);

  void onDisconnected();
}
