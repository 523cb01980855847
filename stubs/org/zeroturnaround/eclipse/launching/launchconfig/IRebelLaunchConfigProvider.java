// Stand-in for the class-reloading agent's IDE integration that hosts this plug-in.
package org.zeroturnaround.eclipse.launching.launchconfig;

import java.util.Map;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

public interface IRebelLaunchConfigProvider {

  IRebelLaunchConfig createRebelLaunchConfig(ILaunchConfiguration config, @SuppressWarnings("rawtypes") Map cookies);

  boolean shouldDisableJRebel(ILaunch launch);
}
