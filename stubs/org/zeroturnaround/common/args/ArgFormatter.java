// Stand-in for the agent's IDE integration.
package org.zeroturnaround.common.args;

public enum ArgFormatter {
  QUOTED, SHORT_FILE_NAMES;

  // Outside Windows there are no short file names, so SHORT_FILE_NAMES leaves the argument as is.
  public String format(String arg) {
    return this == QUOTED && arg.contains(" ") ? "\"" + arg + "\"" : arg;
  }
}
