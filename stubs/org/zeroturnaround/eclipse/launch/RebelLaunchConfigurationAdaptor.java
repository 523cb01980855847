// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.launch;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.zeroturnaround.eclipse.launching.launchconfig.RebelLaunchConfigProviders;

public abstract class RebelLaunchConfigurationAdaptor {

  protected final ILaunchConfiguration config;

  public RebelLaunchConfigurationAdaptor(ILaunchConfiguration config) {
    this.config = config;
  }

  public static boolean typeIdMatches(ILaunchConfiguration config, String[] typeIds) {
    return RebelLaunchConfigProviders.typeIdMatches(config, typeIds);
  }

  public abstract boolean isJRebelEnabled();

  public abstract void setJRebelEnabled(boolean enable);

  public abstract void setJRebelEnabled(ILaunchConfigurationWorkingCopy workingCopy, boolean enable) throws CoreException;

  public abstract boolean isAskToLaunchWithJRebelAllowed();

  public abstract ILaunchHelper getLaunchHelper();
}
