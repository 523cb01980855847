// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core.ui.preference;

public interface IJRebelPreferencePageContributor {

  void setJRebelEnabled(boolean enabled);

  boolean getJRebelEnabled();
}
