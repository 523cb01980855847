// Stand-in for the class-reloading agent's IDE integration that hosts this plug-in.
package org.zeroturnaround.eclipse.launch;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

public interface IRebelLaunchConfigurationAdaptorProvider {

  RebelLaunchConfigurationAdaptor createAdaptor(ILaunchConfiguration config);

  boolean shouldDisableJRebel(ILaunch launch);
}
