// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core.preference;

public interface ICustomJVMArgs {

  int size();

  Object get(int index);

  void add(int index, String arg);

  Object set(int index, String arg);

  Object remove(int index);

  void revertChanges();
}
