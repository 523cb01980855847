// Stand-in for the application-server tooling that hosts this plug-in.
package com.genuitec.eclipse.easie.core;

import com.genuitec.eclipse.easie.core.preference.IServerPreferences;

public class AppServer implements IAppServer {

  private final String id;
  private final IServerPreferences preferences;

  public AppServer(String id, IServerPreferences preferences) {
    this.id = id;
    this.preferences = preferences;
  }

  public String getId() {
    return id;
  }

  public IServerPreferences getServerPreferences() {
    return preferences;
  }
}
