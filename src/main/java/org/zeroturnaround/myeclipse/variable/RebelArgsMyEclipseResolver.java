/*
 * Resolves the jrebel_args.server.myeclipse dynamic variable, whose argument is a MyEclipse server
 * id, into a JVM argument string for that server. If JRebel is not configured and an external
 * agent is selected, it switches to the embedded client; if JRebel is still not configured, it
 * returns an empty string. Otherwise it builds the argument additions for the server's JVM and
 * formats them. Servers whose id starts with "websphere" also get the share-classes-none argument
 * and short file names.
 */
package org.zeroturnaround.myeclipse.variable;

import com.genuitec.eclipse.easie.core.EASIECore;
import com.genuitec.eclipse.easie.core.IAppServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IDynamicVariableResolver;
import org.eclipse.jdt.launching.IVMInstall;
import org.zeroturnaround.common.args.ArgChanges;
import org.zeroturnaround.common.args.ArgFormatter;
import org.zeroturnaround.common.args.store.ITransientArgStore;
import org.zeroturnaround.common.args.store.StringArgStore;
import org.zeroturnaround.common.util.AgentValidationUtil;
import org.zeroturnaround.eclipse.jrebel.JRebel;
import org.zeroturnaround.eclipse.jrebel.VMInstallAdapter;
import org.zeroturnaround.eclipse.jrebel.args.EclipseLaunchingArgs;
import org.zeroturnaround.jrebel.client.args.RebelArgs;
import org.zeroturnaround.jrebel.client.logger.Log;
import org.zeroturnaround.jrebel.client.spi.JRebelClientAdapter;

public class RebelArgsMyEclipseResolver implements IDynamicVariableResolver {

  private static final Log log = Log.getInstance(RebelArgsMyEclipseResolver.class);

  public static final String VAR_NAME = "jrebel_args.server.myeclipse";

  /**
   * Compared case-sensitively with startsWith, so "websphereLocal" matches and "WebSphereLocal"
   * does not.
   */
  private static final String[] WEBSPHERE_SERVER_PREFIXES = new String[] {
      "websphere", };

  public String resolveValue(IDynamicVariable var, String argument) throws CoreException {
    log.info("resolveValue() var[{}] argument[{}]", var, argument);

    if (!JRebel.isConfigured()) {
      if (JRebel.isExternalAgentSelected()) {
        AgentValidationUtil.logSwitchedToEmbedded();
        JRebelClientAdapter.getInstance().getClientSettings().switchJRebelClientToGriffin();
      }

      // Checked again because the switch above may have left JRebel configured.
      if (!JRebel.isConfigured()) {
        return "";
      }
    }

    IAppServer server = EASIECore.getDefault().getServer(argument);
    // An unknown server id leaves vmInstall null, and it is still wrapped in the adapter and
    // passed on.
    IVMInstall vmInstall = null;
    if (server != null) {
      vmInstall = server.getServerPreferences().getJVMInstall();
    }

    ArgChanges changes = EclipseLaunchingArgs.getJVMArgAdditions(new VMInstallAdapter(vmInstall), null);
    ITransientArgStore<String> argStore;
    String serverId = server != null ? server.getId() : null;
    if (serverId != null && startsWithOne(serverId, WEBSPHERE_SERVER_PREFIXES)) {
      // WebSphere servers get -Xshareclasses:none and short file names
      changes.add(RebelArgs.SHARECLASSES_NONE);
      argStore = new StringArgStore("", ArgFormatter.SHORT_FILE_NAMES, false);
    } else {
      argStore = new StringArgStore("", ArgFormatter.QUOTED, false);
    }
    return argStore.preview(changes);
  }

  private boolean startsWithOne(String string, String[] prefixes) {
    // A null or empty string matches no prefix.
    if (string == null || "".equals(string)) {
      return false;
    }
    for (String prefix : prefixes) {
      if (string.startsWith(prefix)) {
        return true;
      }
    }
    return false;
  }

}
