// Stand-in for the class-reloading agent's IDE integration that hosts this plug-in.
package org.zeroturnaround.jrebel.client.args;

public class RebelArgs {

  public static final String SHARECLASSES_NONE = "-Xshareclasses:none";
}
