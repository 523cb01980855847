/*
 * Wraps a remote Java application launch configuration that names an application server known to
 * EASIECore, and makes it report JRebel as disabled and not open to enabling.
 * createMyEclipseAdaptor is the only checked way in: it tests the launch type, reads the server
 * type attribute, resolves the server, and returns null if any step fails. The setters are empty,
 * so toggling JRebel on this adaptor has no effect.
 */
package org.zeroturnaround.myeclipse.servers;

import com.genuitec.eclipse.easie.core.EASIECore;
import com.genuitec.eclipse.easie.core.IAppServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.zeroturnaround.eclipse.launch.ILaunchHelper;
import org.zeroturnaround.eclipse.launch.RebelLaunchConfigurationAdaptor;

public class MyEclipseServerLaunchConfigurationAdaptor extends RebelLaunchConfigurationAdaptor {

  /**
   * Server resolved by the factory; stored but not read by any method here.
   */
  private final IAppServer server;

  public MyEclipseServerLaunchConfigurationAdaptor(ILaunchConfiguration config, IAppServer server) {
    super(config);
    this.server = server;
  }

  /**
   * Launch types accepted by the factory; a configuration of any other type yields no adaptor.
   */
  private static final String[] MYECLIPSE_ADAPTOR_TYPE_IDS = {
      "org.eclipse.jdt.launching.remoteJavaApplication"
  };

  public static RebelLaunchConfigurationAdaptor createMyEclipseAdaptor(ILaunchConfiguration config) {
    if (!typeIdMatches(config, MYECLIPSE_ADAPTOR_TYPE_IDS)) {
      return null;
    }

    try {
      // The attribute key comes from the provider class; a missing attribute gives null and so no
      // adaptor.
      String serverTypeId = config.getAttribute(RebelMyEclipseServerLaunchConfigurationAdapterProvider.ATTR_SERVER_TYPE_ID, (String) null);
      if (serverTypeId == null) {
        return null;
      }

      IAppServer server = EASIECore.getDefault().getServer(serverTypeId);
      if (server == null) {
        return null;
      }

      return new MyEclipseServerLaunchConfigurationAdaptor(config, server);
    } catch (CoreException e) {
      // A failed attribute read is treated like a non-matching configuration.
      return null;
    }
  }

  @Override
  public boolean isJRebelEnabled() {
    return false;
  }

  @Override
  public void setJRebelEnabled(boolean enable) {
  }

  @Override
  public void setJRebelEnabled(ILaunchConfigurationWorkingCopy workingCopy, boolean enable) throws CoreException {
  }

  /**
   * Returns no helper, so callers must handle null.
   */
  public ILaunchHelper getLaunchHelper() {
    return null;
  }

  /**
   * Always false, so the user is never asked to launch this configuration with JRebel.
   */
  @Override
  public boolean isAskToLaunchWithJRebelAllowed() {
    return false;
  }

}
