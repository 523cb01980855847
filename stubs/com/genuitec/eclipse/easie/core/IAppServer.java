// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core;

import com.genuitec.eclipse.easie.core.preference.IServerPreferences;

public interface IAppServer {

  String getId();

  IServerPreferences getServerPreferences();
}
