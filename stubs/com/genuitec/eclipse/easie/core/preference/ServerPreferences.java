// Stand-in for the application-server tooling that hosts this plug-in.
package com.genuitec.eclipse.easie.core.preference;

import org.eclipse.jdt.launching.IVMInstall;

public class ServerPreferences implements IServerPreferences {

  private final IVMInstall jvmInstall;
  private final CustomJVMArgs customJVMArgs;
  private boolean jrebelEnabled;

  public ServerPreferences(IVMInstall jvmInstall, String... customJVMArgs) {
    this.jvmInstall = jvmInstall;
    this.customJVMArgs = new CustomJVMArgs(customJVMArgs);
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
