// Stand-in for the agent's IDE integration.
package org.zeroturnaround.jrebel.client.config;

import java.io.File;

public class JRebelConfiguration {

  public static JRebelConfiguration getDefault() {
    return new JRebelConfiguration();
  }

  public String getLogDir() {
    return new File(System.getProperty("user.home"), ".jrebel/logs").getPath();
  }
}
