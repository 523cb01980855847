// Stand-in for the application-server tooling that hosts this plug-in.
package com.genuitec.eclipse.easie.core.preference;

public enum ServerPreferenceOwner {
  APP
}
