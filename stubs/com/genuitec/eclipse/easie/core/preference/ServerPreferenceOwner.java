// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core.preference;

public enum ServerPreferenceOwner {
  APP
}
