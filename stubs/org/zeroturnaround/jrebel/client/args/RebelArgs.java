// Stand-in for the agent's IDE integration.
package org.zeroturnaround.jrebel.client.args;

public class RebelArgs {

  public static final String SHARECLASSES_NONE = "-Xshareclasses:none";
}
