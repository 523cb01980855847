// Stand-in for the agent's IDE integration.
package org.zeroturnaround.common.util;

import org.zeroturnaround.jrebel.client.logger.Log;
import org.zeroturnaround.jrebel.client.spi.ClientSettings;

public class AgentValidationUtil {

  public static void logSwitchedToEmbedded() {
    Log.getInstance(AgentValidationUtil.class).info("External agent [{}] is not usable, switching to the embedded agent",
        System.getProperty(ClientSettings.EXTERNAL_AGENT));
  }
}
