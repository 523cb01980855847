// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.launching.launchconfig;

import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;

public class RebelLaunchConfigProviders {

  public static boolean typeIdMatches(ILaunchConfiguration config, String[] typeIds) {
    try {
      return Arrays.asList(typeIds).contains(config.getType().getIdentifier());
    } catch (CoreException e) {
      return false;
    }
  }
}
