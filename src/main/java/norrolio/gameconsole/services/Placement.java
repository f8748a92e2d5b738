/*
 * Adapts the console calls to ServiceClient. readIntent forwards the launch intent through
 * sendIntent, and process passes the reply to sendPackage. An implementer therefore supplies only
 * the three console calls.
 */
package norrolio.gameconsole.services;

import android.content.Intent;

/**
 * The game's view of the console's social service. As a ServiceClient, reading the launch intent
 * forwards it to the console (sendIntent), and processing the reply hands it to sendPackage.
 */
public interface Placement
extends ServiceClient
{
  String sendIntent(Intent intent) throws SocialServiceException;

  void disconnect() throws SocialServiceException;

  void sendPackage(String packageName) throws SocialServiceException;

  @Override
  default String readIntent(Intent intent) throws SocialServiceException
  {
    return sendIntent(intent);
  }

  @Override
  default void process(String reply) throws SocialServiceException
  {
    sendPackage(reply);
  }
}
