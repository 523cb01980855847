// Stand-in for the agent's IDE integration.
package org.zeroturnaround.jrebel.client.spi;

import java.io.File;

public class ClientSettings {

  public static final String EMBEDDED_AGENT = "jrebel.agent.embedded";
  public static final String EXTERNAL_AGENT = "jrebel.agent.external";

  public boolean isExternalAgentSelected() {
    return System.getProperty(EXTERNAL_AGENT) != null;
  }

  public File getAgentFile() {
    String path = System.getProperty(isExternalAgentSelected() ? EXTERNAL_AGENT : EMBEDDED_AGENT);
    return path == null ? null : new File(path);
  }

  public void switchJRebelClientToGriffin() {
    System.clearProperty(EXTERNAL_AGENT);
  }
}
