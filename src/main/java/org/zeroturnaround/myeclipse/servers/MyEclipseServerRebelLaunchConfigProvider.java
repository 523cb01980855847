/*
 * Hooks JRebel launching into MyEclipse server launches. For remote Java application
 * configurations it reads the server type attribute and looks that server up, but
 * createRebelLaunchConfig returns null in every case. Separately, shouldDisableJRebel reports true
 * only for launches whose shutdown attribute is exactly "true", so JRebel is turned off for "Stop
 * server" launches.
 */
package org.zeroturnaround.myeclipse.servers;

import com.genuitec.eclipse.easie.core.EASIECore;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.zeroturnaround.eclipse.launching.launchconfig.IRebelLaunchConfig;
import org.zeroturnaround.eclipse.launching.launchconfig.IRebelLaunchConfigProvider;
import org.zeroturnaround.eclipse.launching.launchconfig.RebelLaunchConfigProviders;
import org.zeroturnaround.jrebel.client.logger.Log;

public class MyEclipseServerRebelLaunchConfigProvider implements IRebelLaunchConfigProvider {

  private final static Log log = Log.getInstance(MyEclipseServerRebelLaunchConfigProvider.class);

  protected static final String ATTR_SERVER_TYPE_ID = "SERVER_TYPE_ID";

  // Value is "true" for "Stop server" launch configurations.
  protected static final String ATTR_LAUNCH_IS_SHUTDOWN = "LAUNCH_IS_SHUTDOWN";

  /**
   * Launch configuration type ids that typeIdMatches checks a configuration against.
   */
  private static final String[] MYECLIPSE_ADAPTOR_TYPE_IDS = new String[] {
      "org.eclipse.jdt.launching.remoteJavaApplication"
  };

  public IRebelLaunchConfig createRebelLaunchConfig(ILaunchConfiguration config) {
    // Delegates with a null cookies map.
    return createRebelLaunchConfig(config, null);
  }

  @Override
  public IRebelLaunchConfig createRebelLaunchConfig(ILaunchConfiguration config, @SuppressWarnings("rawtypes") Map cookies) {
    if (RebelLaunchConfigProviders.typeIdMatches(config, MYECLIPSE_ADAPTOR_TYPE_IDS)) {
      try {
        // A null default means a configuration without the attribute skips the server lookup.
        String serverTypeId = config.getAttribute(ATTR_SERVER_TYPE_ID, (String) null);
        if (serverTypeId != null) {
          EASIECore.getDefault().getServer(serverTypeId);
        }
      } catch (CoreException e) {
        // An attribute read failure is logged and still falls through to the null result.
        log.error(e);
      }
    }

    return null; // none
  }

  @Override
  public boolean shouldDisableJRebel(ILaunch launch) {
    final ILaunchConfiguration configuration = launch.getLaunchConfiguration();
    // A launch with no configuration is never treated as a stop launch.
    if ((configuration != null) && isStopServerLaunch(configuration)) {
      return true; // MyEclipse "Stop server" launch configuration
    }
    return false;
  }

  private boolean isStopServerLaunch(ILaunchConfiguration configuration) {
    try {
      // A missing attribute yields null, and calling equals on the literal handles that without a
      // separate null check.
      return "true".equals(configuration.getAttribute(ATTR_LAUNCH_IS_SHUTDOWN, (String) null));
    } catch (CoreException ex) {
      // An unreadable attribute counts as an ordinary launch, so JRebel stays enabled.
      return false;
    }
  }

}
