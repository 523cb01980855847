// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core;

import com.genuitec.eclipse.easie.core.preference.CustomJVMArgs;
import com.genuitec.eclipse.easie.core.preference.IServerPreferences;
import com.genuitec.eclipse.easie.core.preference.ServerPreferenceOwner;

import org.eclipse.jdt.launching.IVMInstall;

// A server and its preferences in one.
public class AppServer implements IServerPreferences, IAppServer {

  private final String id;
  private final IVMInstall jvmInstall;
  private final CustomJVMArgs customJVMArgs;
  private boolean jrebelEnabled;

  public AppServer(String id, IVMInstall jvmInstall, String... customJVMArgs) {
    this.id = id;
    this.jvmInstall = jvmInstall;
    this.customJVMArgs = new CustomJVMArgs(customJVMArgs);
  }

  public String getId() {
    return id;
  }

  public IServerPreferences getServerPreferences() {
    return this;
  }

  public IVMInstall getJVMInstall() {
    return jvmInstall;
  }

  public boolean isJRebelEnabled() {
    return jrebelEnabled;
  }

  public void setJRebelEnabled(boolean enabled) {
    jrebelEnabled = enabled;
  }

  // The server keeps one argument list, the application's.
  public CustomJVMArgs getCustomJVMArgs(ServerPreferenceOwner owner) {
    return customJVMArgs;
  }
}
