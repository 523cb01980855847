/*
 * Supplies launch configuration adaptors for configurations tied to an EASIECore server, and
 * decides when JRebel must be turned off for a launch. createAdaptor first checks that the server
 * type attribute names a known server, then delegates to the adaptor factory, which repeats that
 * lookup and also checks the launch type. shouldDisableJRebel reads a shutdown flag from the
 * launch's configuration.
 */
package org.zeroturnaround.myeclipse.servers;

import com.genuitec.eclipse.easie.core.EASIECore;
import com.genuitec.eclipse.easie.core.IAppServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.zeroturnaround.eclipse.launch.IRebelLaunchConfigurationAdaptorProvider;
import org.zeroturnaround.eclipse.launch.RebelLaunchConfigurationAdaptor;

public class RebelMyEclipseServerLaunchConfigurationAdapterProvider implements IRebelLaunchConfigurationAdaptorProvider {

  /**
   * Configuration attribute holding the server type id; also read by the adaptor factory.
   */
  protected static final String ATTR_SERVER_TYPE_ID = "SERVER_TYPE_ID";

  /**
   * Only the exact string "true" marks a shutdown launch; absent or any other value does not.
   */
  protected static final String ATTR_LAUNCH_IS_SHUTDOWN = "LAUNCH_IS_SHUTDOWN";

  public RebelLaunchConfigurationAdaptor createAdaptor(ILaunchConfiguration config) {
    try {
      String serverTypeId = config.getAttribute(ATTR_SERVER_TYPE_ID, (String) null);
      if (serverTypeId == null) {
        return null;
      }
      IAppServer server = EASIECore.getDefault().getServer(serverTypeId);
      if (server == null) {
        return null;
      }
      // Can still return null if the configuration is not a remote Java application launch.
      return MyEclipseServerLaunchConfigurationAdaptor.createMyEclipseAdaptor(config);
    } catch (CoreException e) {
      return null;
    }

  }

  public boolean shouldDisableJRebel(ILaunch launch) {
    ILaunchConfiguration configuration = launch.getLaunchConfiguration();
    // Launches without a configuration keep JRebel enabled.
    if (configuration == null)
      return false;
    if (isStopServerLaunch(configuration)) {
      return true;
    }
    return false;
  }

  private boolean isStopServerLaunch(ILaunchConfiguration configuration) {
    try {
      return "true".equals(configuration.getAttribute(ATTR_LAUNCH_IS_SHUTDOWN, (String) null));
    } catch (CoreException e) {
      return false;
    }
  }
}
