// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core.preference;

import org.eclipse.jdt.launching.IVMInstall;

public interface IServerPreferences {

  IVMInstall getJVMInstall();

  boolean isJRebelEnabled();

  void setJRebelEnabled(boolean enabled);

  ICustomJVMArgs getCustomJVMArgs(ServerPreferenceOwner owner);
}
