// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.launch;

public interface ILaunchHelper {
}
