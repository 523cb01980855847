// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.launching.launchconfig;

import java.util.Map;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

public interface IRebelLaunchConfigProvider {

  IRebelLaunchConfig createRebelLaunchConfig(ILaunchConfiguration config, @SuppressWarnings("rawtypes") Map cookies);

  boolean shouldDisableJRebel(ILaunch launch);
}
