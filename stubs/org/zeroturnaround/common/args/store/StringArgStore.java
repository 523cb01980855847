// Stand-in for the agent's IDE integration.
package org.zeroturnaround.common.args.store;

import org.zeroturnaround.common.args.ArgChanges;
import org.zeroturnaround.common.args.ArgFormatter;

public class StringArgStore implements ITransientArgStore<String> {

  private final String args;
  private final ArgFormatter formatter;
  private final boolean prepend;

  public StringArgStore(String args, ArgFormatter formatter, boolean prepend) {
    this.args = args;
    this.formatter = formatter;
    this.prepend = prepend;
  }

  public String preview(ArgChanges changes) {
    StringBuilder added = new StringBuilder();
    for (String arg : changes) {
      added.append(' ').append(formatter.format(arg));
    }
    return (prepend ? added + " " + args : args + added).trim();
  }
}
