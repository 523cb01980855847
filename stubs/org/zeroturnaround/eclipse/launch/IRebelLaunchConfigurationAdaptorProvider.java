// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.launch;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

public interface IRebelLaunchConfigurationAdaptorProvider {

  RebelLaunchConfigurationAdaptor createAdaptor(ILaunchConfiguration config);

  boolean shouldDisableJRebel(ILaunch launch);
}
