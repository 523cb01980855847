/*
 * At workbench early startup, stores a true flag under the jrebel node of the user preference
 * tree.
 */
package org.zeroturnaround.myeclipse;

import java.util.prefs.Preferences;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup {

  private static final String JREBEL_NODE = "/jrebel";
  private static final String MYECLIPSE_INSTALLED_KEY = "jr4myeclipse";

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IStartup#earlyStartup()
   */
  @Override
  public void earlyStartup() {
    // A failure from the preferences backend is swallowed, so it does not propagate out of
    // startup.
    try {
      Preferences node = Preferences.userRoot().node(JREBEL_NODE);
      node.putBoolean(MYECLIPSE_INSTALLED_KEY, true);
    } catch (Exception ex) {}
  }

}
