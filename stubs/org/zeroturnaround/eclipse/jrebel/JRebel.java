// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.jrebel;

import java.io.File;

import org.zeroturnaround.jrebel.client.spi.JRebelClientAdapter;

public class JRebel {

  public static boolean isExternalAgentSelected() {
    return JRebelClientAdapter.getInstance().getClientSettings().isExternalAgentSelected();
  }

  public static boolean isConfigured() {
    File agent = JRebelClientAdapter.getInstance().getClientSettings().getAgentFile();
    return agent != null && agent.isFile();
  }
}
