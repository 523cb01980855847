// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.launching.launchconfig;

public interface IRebelLaunchConfig {
}
