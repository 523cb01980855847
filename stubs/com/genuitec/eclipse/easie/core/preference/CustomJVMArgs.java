// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core.preference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomJVMArgs extends ArrayList<String> implements ICustomJVMArgs {

  private final List<String> saved = new ArrayList<>();

  public CustomJVMArgs(String... args) {
    super(Arrays.asList(args));
    save();
  }

  public void save() {
    saved.clear();
    saved.addAll(this);
  }

  public void revertChanges() {
    clear();
    addAll(saved);
  }
}
