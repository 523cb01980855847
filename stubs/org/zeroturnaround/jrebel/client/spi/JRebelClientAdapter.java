// Stand-in for the agent's IDE integration.
package org.zeroturnaround.jrebel.client.spi;

public class JRebelClientAdapter {

  private static final JRebelClientAdapter INSTANCE = new JRebelClientAdapter();

  private final ClientSettings clientSettings = new ClientSettings();

  public static JRebelClientAdapter getInstance() {
    return INSTANCE;
  }

  public ClientSettings getClientSettings() {
    return clientSettings;
  }
}
