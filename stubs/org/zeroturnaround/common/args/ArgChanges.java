// Stand-in for the agent's IDE integration.
package org.zeroturnaround.common.args;

import java.util.ArrayList;

// The arguments to add, in order.
public class ArgChanges extends ArrayList<String> {
}
