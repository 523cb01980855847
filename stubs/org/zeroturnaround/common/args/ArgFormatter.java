// Stand-in for the class-reloading agent's IDE integration that hosts this plug-in.
package org.zeroturnaround.common.args;

public enum ArgFormatter {
  QUOTED, SHORT_FILE_NAMES;

  // Outside Windows there are no short file names, so SHORT_FILE_NAMES leaves the argument as is.
  public String format(String arg) {
    return this == QUOTED && arg.contains(" ") ? "\"" + arg + "\"" : arg;
  }
}
