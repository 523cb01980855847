// Stand-in for the agent's IDE integration.
package org.zeroturnaround.jrebel.client.spi;

public class JRebelClientAdapter {

  public static JRebelClientAdapter getInstance() {
    return new JRebelClientAdapter();
  }

  public ClientSettings getClientSettings() {
    return new ClientSettings();
  }
}
