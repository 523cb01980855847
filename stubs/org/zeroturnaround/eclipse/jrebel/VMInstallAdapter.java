// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.jrebel;

import org.eclipse.jdt.launching.IVMInstall;

public class VMInstallAdapter {

  protected final IVMInstall vmInstall;

  public VMInstallAdapter(IVMInstall vmInstall) {
    this.vmInstall = vmInstall;
  }
}
