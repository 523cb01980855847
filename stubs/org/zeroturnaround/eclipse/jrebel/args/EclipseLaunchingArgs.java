// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.jrebel.args;

import java.io.File;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.zeroturnaround.common.args.ArgChanges;
import org.zeroturnaround.eclipse.jrebel.VMInstallAdapter;
import org.zeroturnaround.jrebel.client.spi.JRebelClientAdapter;

public class EclipseLaunchingArgs {

  public static ArgChanges getJVMArgAdditions(VMInstallAdapter vm, ILaunchConfiguration config) {
    File agent = JRebelClientAdapter.getInstance().getClientSettings().getAgentFile();
    ArgChanges changes = new ArgChanges();
    changes.add((agent.getName().endsWith(".jar") ? "-javaagent:" : "-agentpath:") + agent.getAbsolutePath());
    return changes;
  }
}
