/*
 * Checks the startup hook, the adaptor and launch-config providers, the JRebel preference page and
 * the variable resolver. Before each test an empty libjrebel64.so is created in a temporary
 * directory whose name holds a space, jrebel.agent.embedded points at it, and servers tomcat and
 * websphere85 are registered. After each test both agent properties are cleared and the shell is
 * disposed. Launch configurations are Mockito mocks that answer a type id and the SERVER_TYPE_ID
 * and LAUNCH_IS_SHUTDOWN attributes, and the value fail makes attribute reads throw.
 */
package org.zeroturnaround.myeclipse;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.genuitec.eclipse.easie.core.AppServer;
import com.genuitec.eclipse.easie.core.EASIECore;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.zeroturnaround.myeclipse.servers.MyEclipseServerLaunchConfigurationAdaptor;
import org.zeroturnaround.myeclipse.servers.MyEclipseServerRebelLaunchConfigProvider;
import org.zeroturnaround.myeclipse.servers.RebelMyEclipseServerLaunchConfigurationAdapterProvider;
import org.zeroturnaround.myeclipse.ui.JRebelPreferencePageContributor;
import org.zeroturnaround.myeclipse.variable.RebelArgsMyEclipseResolver;

class JobsTest {

  /**
   * The launch type the adaptor provider accepts; a local Java launch of the same server gets no
   * adaptor.
   */
  private static final String REMOTE = "org.eclipse.jdt.launching.remoteJavaApplication";
  /**
   * Tests close it with a server id and a brace, so VAR + "tomcat}" is
   * ${jrebel_args.server.myeclipse:tomcat}.
   */
  private static final String VAR = "${jrebel_args.server.myeclipse:";
  private static final String LOG = "-Drebel.log=true";

  private final RebelMyEclipseServerLaunchConfigurationAdapterProvider adaptors = new RebelMyEclipseServerLaunchConfigurationAdapterProvider();
  private final MyEclipseServerRebelLaunchConfigProvider configs = new MyEclipseServerRebelLaunchConfigProvider();
  private final Shell shell = new Shell(Display.getDefault());
  private Composite parent;
  private Path agent;

  @BeforeEach
  void configureAgent(@TempDir Path dir) throws Exception {
    // The space in the directory name is what makes the resolver quote its output, and a file name
    // not ending in .jar selects -agentpath rather than -javaagent.
    agent = Files.createFile(Files.createDirectory(dir.resolve("agent dir")).resolve("libjrebel64.so"));
    System.setProperty("jrebel.agent.embedded", agent.toString());
    // EASIECore is one shared instance, so re-adding the same ids before each test replaces the
    // earlier entries.
    EASIECore.getDefault().addServer(new AppServer("tomcat", null));
    EASIECore.getDefault().addServer(new AppServer("websphere85", null));
  }

  @AfterEach
  void clear() {
    System.clearProperty("jrebel.agent.embedded");
    System.clearProperty("jrebel.agent.external");
    shell.dispose();
  }

  @Test
  void earlyStartupMarksThePlugInInstalled() {
    // Removing the key first proves that earlyStartup wrote it, since user preferences can outlive
    // a run.
    Preferences.userRoot().node("/jrebel").remove("jr4myeclipse");
    new Startup().earlyStartup();
    assertTrue(Preferences.userRoot().node("/jrebel").getBoolean("jr4myeclipse", false));
  }

  @Test
  void onlyKnownServersRemoteLaunchesGetAnAdaptorWithTheAgentOff() throws CoreException {
    var adaptor = adaptors.createAdaptor(config(REMOTE, "tomcat", null));
    assertInstanceOf(MyEclipseServerLaunchConfigurationAdaptor.class, adaptor);
    // An adaptor is made only for a remote launch of a registered server whose attributes read
    // without error; it starts with the agent off and with no prompt allowed.
    assertFalse(adaptor.isJRebelEnabled() || adaptor.isAskToLaunchWithJRebelAllowed());
    assertNull(adaptors.createAdaptor(config("org.eclipse.jdt.launching.localJavaApplication", "tomcat", null)));
    assertNull(adaptors.createAdaptor(config(REMOTE, "unknown", null)));
    assertNull(adaptors.createAdaptor(config(REMOTE, null, null)));
    assertNull(adaptors.createAdaptor(config(REMOTE, "tomcat", "fail")));
  }

  @Test
  void onlyStopServerLaunchesGoWithoutTheAgent() throws CoreException {
    // Both providers must give the same answers, so the same checks run once for each.
    for (Predicate<ILaunch> disables : List.<Predicate<ILaunch>>of(adaptors::shouldDisableJRebel, configs::shouldDisableJRebel)) {
      assertTrue(disables.test(launch("true")));
      // The match is exact: TRUE, a missing value and a failing read all keep the agent, and a
      // bare mock launch returns a null configuration.
      assertFalse(disables.test(launch(null)) || disables.test(launch("TRUE")) || disables.test(launch("fail")));
      assertFalse(disables.test(mock(ILaunch.class)));
    }
    assertNull(configs.createRebelLaunchConfig(config(REMOTE, "tomcat", "true"), null));
  }

  @Test
  void okWritesTheTickedArgumentsAtTheFront() {
    var server = new AppServer("tomcat", null, "-Xmx512m");
    var page = page(server);
    page.setJRebelEnabled(true);
    ((Button) boxes()[1]).setSelection(true);
    page.performOk();
    assertTrue(server.isJRebelEnabled());
    // Ticked arguments go in front of the existing ones, with LOG before the variable.
    assertEquals(List.of(LOG, VAR + "tomcat}", "-Xmx512m"), server.getCustomJVMArgs(null));
  }

  @Test
  void okCollapsesDuplicatesAndDropsWhatIsUnticked() {
    var server = new AppServer("tomcat", null, VAR + "old}", "-Xmx512m", VAR + "old}", LOG, LOG);
    server.setJRebelEnabled(true);
    page(server).performOk();
    // Each kept argument stays at its first position, the duplicates go, and the variable's id
    // changes from old to tomcat.
    assertEquals(List.of(VAR + "tomcat}", "-Xmx512m", LOG), server.getCustomJVMArgs(null));
    var page = page(server);
    page.setJRebelEnabled(false);
    page.performOk();
    assertFalse(server.isJRebelEnabled());
    // Turning JRebel off drops both the variable and LOG, leaving only the server's own argument.
    assertEquals(List.of("-Xmx512m"), server.getCustomJVMArgs(null));
  }

  @Test
  void cancelRevertsTheArguments() {
    var server = new AppServer("tomcat", null, LOG, "-Xmx512m", LOG);
    page(server).performCancel();
    // The list returns to the snapshot taken when the AppServer was built, duplicates included.
    assertEquals(List.of(LOG, "-Xmx512m", LOG), server.getCustomJVMArgs(null));
  }

  @Test
  void boxesAndLogLinkNeedAConfiguredAgent() {
    page(new AppServer("tomcat", null));
    assertTrue(boxes()[0].isEnabled() && boxes()[1].isEnabled() && container().length == 2);
    System.clearProperty("jrebel.agent.embedded");
    page(new AppServer("tomcat", null));
    // Without an agent file both boxes are disabled and the container no longer holds two
    // children.
    assertFalse(boxes()[0].isEnabled() || boxes()[1].isEnabled() || container().length == 2);
  }

  @Test
  void variableExpandsToTheAgentArguments() throws CoreException {
    var var = mock(IDynamicVariable.class);
    var resolver = new RebelArgsMyEclipseResolver();
    String quoted = "\"-agentpath:" + agent + "\"";
    assertEquals(quoted, resolver.resolveValue(var, "tomcat"));
    assertEquals(quoted, resolver.resolveValue(var, "unknown"));
    // websphere85 gets -Xshareclasses:none appended, and its output is not quoted.
    assertEquals("-agentpath:" + agent + " -Xshareclasses:none", resolver.resolveValue(var, "websphere85"));
    System.setProperty("jrebel.agent.external", agent + ".missing");
    // An external agent path that names no file is passed over for the embedded one.
    assertEquals(quoted, resolver.resolveValue(var, "tomcat"));
    System.clearProperty("jrebel.agent.embedded");
    // External still names a missing file and embedded is now unset, so no agent remains and the
    // result is empty.
    assertEquals("", resolver.resolveValue(var, "tomcat"));
  }

  private JRebelPreferencePageContributor page(AppServer server) {
    var page = new JRebelPreferencePageContributor();
    parent = new Composite(shell, 0);
    page.init(server, parent);
    page.createFieldEditors();
    return page;
  }

  // The page's container holds the settings group (agent box, logging box) and, when configured, the log link.
  private Control[] container() {
    return ((Composite) parent.getChildren()[0]).getChildren();
  }

  private Control[] boxes() {
    return ((Composite) container()[0]).getChildren();
  }

  private static ILaunchConfiguration config(String typeId, String serverId, String shutdown) throws CoreException {
    // Deep stubs let getType().getIdentifier() be stubbed in one chain; the attribute stubs match
    // only a null default.
    var config = mock(ILaunchConfiguration.class, RETURNS_DEEP_STUBS);
    when(config.getType().getIdentifier()).thenReturn(typeId);
    when(config.getAttribute("SERVER_TYPE_ID", (String) null)).thenReturn(serverId);
    when(config.getAttribute("LAUNCH_IS_SHUTDOWN", (String) null)).thenReturn(shutdown);
    // Stubbed last, this overrides both attribute answers above, so every such read throws.
    if ("fail".equals(shutdown)) {
      when(config.getAttribute(anyString(), (String) isNull())).thenThrow(new CoreException(Status.CANCEL_STATUS));
    }
    return config;
  }

  private static ILaunch launch(String shutdown) throws CoreException {
    var launch = mock(ILaunch.class);
    var config = config(REMOTE, "tomcat", shutdown);
    when(launch.getLaunchConfiguration()).thenReturn(config);
    return launch;
  }
}
