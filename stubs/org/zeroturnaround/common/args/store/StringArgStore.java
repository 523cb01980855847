// Stand-in for the agent's IDE integration.
package org.zeroturnaround.common.args.store;

import org.zeroturnaround.common.args.ArgChanges;
import org.zeroturnaround.common.args.ArgFormatter;

public class StringArgStore implements ITransientArgStore<String> {

  private final String args;
  private final ArgFormatter formatter;

  // The flag's use is unknown here; its only caller passes false.
  public StringArgStore(String args, ArgFormatter formatter, boolean flag) {
    this.args = args;
    this.formatter = formatter;
  }

  public String preview(ArgChanges changes) {
    StringBuilder preview = new StringBuilder(args);
    for (String arg : changes) {
      preview.append(' ').append(formatter.format(arg));
    }
    return preview.toString().trim();
  }
}
