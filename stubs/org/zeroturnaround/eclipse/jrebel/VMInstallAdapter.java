// Stand-in for the class-reloading agent's IDE integration that hosts this plug-in.
package org.zeroturnaround.eclipse.jrebel;

import org.eclipse.jdt.launching.IVMInstall;

public class VMInstallAdapter {

  protected final IVMInstall vmInstall;

  public VMInstallAdapter(IVMInstall vmInstall) {
    this.vmInstall = vmInstall;
  }
}
