// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core;

import java.util.HashMap;
import java.util.Map;

public class EASIECore {

  private static final EASIECore DEFAULT = new EASIECore();

  private final Map<String, IAppServer> servers = new HashMap<>();

  public static EASIECore getDefault() {
    return DEFAULT;
  }

  public synchronized IAppServer getServer(String id) {
    return servers.get(id);
  }

  public synchronized void addServer(IAppServer server) {
    servers.put(server.getId(), server);
  }
}
