// Stand-in for the class-reloading agent's IDE integration that hosts this plug-in.
package org.zeroturnaround.common.args;

import java.util.ArrayList;

// The arguments to add, in order.
public class ArgChanges extends ArrayList<String> {
}
