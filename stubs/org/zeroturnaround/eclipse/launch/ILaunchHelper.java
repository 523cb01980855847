// Stand-in for the class-reloading agent's IDE integration that hosts this plug-in.
package org.zeroturnaround.eclipse.launch;

public interface ILaunchHelper {
}
