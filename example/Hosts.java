// The hosts' part: creates the plug-in's classes from plugin.xml and calls them as the two hosts and Eclipse would.
import com.genuitec.eclipse.easie.core.AppServer;
import com.genuitec.eclipse.easie.core.EASIECore;
import com.genuitec.eclipse.easie.core.ui.preference.AbstractPreferencePageContributor;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IDynamicVariableResolver;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.w3c.dom.Document;
import org.zeroturnaround.eclipse.launch.IRebelLaunchConfigurationAdaptorProvider;
import org.zeroturnaround.eclipse.launch.RebelLaunchConfigurationAdaptor;
import org.zeroturnaround.eclipse.launching.launchconfig.IRebelLaunchConfigProvider;

import static com.genuitec.eclipse.easie.core.preference.ServerPreferenceOwner.APP;

/**
 * main works in a fixed order: the startup extension, then one dialog and one expanded command
 * line for each server id given as an argument, then the launch checks for each id plus an
 * unregistered one.
 */
public class Hosts {

  /**
   * Parsed plugin.xml; main sets it first, because create and extension query it.
   */
  private static Document plugin;

  public static void main(String[] args) throws Exception {
    plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(Hosts.class.getResourceAsStream("/plugin.xml"));
    ((IStartup) extension("org.eclipse.ui.startup")).earlyStartup();
    // Reads what the startup extension on the line before wrote; a missing key prints false.
    System.out.println("jr4myeclipse = " + Preferences.userRoot().node("/jrebel").getBoolean("jr4myeclipse", false));

    for (String id : args) {
      // A repeated id replaces the earlier server in EASIECore's map.
      EASIECore.getDefault().addServer(new AppServer(id, null, "-Xmx512m"));
    }

    Display display = new Display();
    for (String id : args) {
      var server = (AppServer) EASIECore.getDefault().getServer(id);
      Shell shell = new Shell(display);
      shell.setText(id);
      shell.setLayout(new GridLayout(2, false));
      new Label(shell, SWT.NONE).setText("Custom JVM arguments:");
      new Label(shell, SWT.NONE).setText(String.join(" ", server.getCustomJVMArgs(APP)));
      var page = (AbstractPreferencePageContributor) extension("com.genuitec.eclipse.easie.core.preferencePageContributors");
      // init comes first because createFieldEditors works from the server and parent that init
      // stores.
      page.init(server, shell);
      page.createFieldEditors();
      // OK applies the page and then saves the list, so a later revertChanges returns to this
      // state.
      button(shell, "OK", () -> {
        page.performOk();
        server.getCustomJVMArgs(APP).save();
      });
      button(shell, "Cancel", page::performCancel);
      shell.pack();
      shell.open();
      // Blocks until the dialog is disposed by a button or its close box; sleep waits while no
      // event is pending.
      while (!shell.isDisposed()) {
        if (!display.readAndDispatch()) {
          display.sleep();
        }
      }
      System.out.println(id + ": " + server.isJRebelEnabled() + " " + server.getCustomJVMArgs(APP));

      StringBuilder line = new StringBuilder("java");
      for (String arg : server.getCustomJVMArgs(APP)) {
        // For ${jrebel_args.server.myeclipse:tomcat}, dropping ${ and } and splitting once at the
        // first colon gives the name jrebel_args.server.myeclipse and the argument tomcat; later
        // colons stay in the argument, and the form needs a colon because v[1] is read.
        if (arg.startsWith("${")) {
          String[] v = arg.substring(2, arg.length() - 1).split(":", 2);
          // A fresh resolver of the class that plugin.xml names for this variable.
          var resolver = (IDynamicVariableResolver) create("//variable[@name='" + v[0] + "']/@resolver");
          // The proxy answers getName and toString with the name; its other methods return null.
          arg = resolver.resolveValue(proxy(IDynamicVariable.class, Map.of("getName", v[0], "toString", v[0])), v[1]);
        }
        line.append(' ').append(arg);
      }
      System.out.println(id + ": " + line);
    }
    display.dispose();

    var adaptors = (IRebelLaunchConfigurationAdaptorProvider) extension("org.zeroturnaround.eclipse.launchConfigurationAdaptorProviders");
    var configs = (IRebelLaunchConfigProvider) extension("org.zeroturnaround.eclipse.launchConfigProviders");
    Object type = proxy(ILaunchConfigurationType.class, Map.of("getIdentifier", "org.eclipse.jdt.launching.remoteJavaApplication"));
    // With no arguments the string is " no-such-server", and the split yields an empty id before
    // no-such-server, so two ids are checked.
    for (String id : (String.join(" ", args) + " no-such-server").split(" ")) {
      // stop differs from run only in answering LAUNCH_IS_SHUTDOWN with the string true; other
      // attributes return the caller's default.
      ILaunchConfiguration run = proxy(ILaunchConfiguration.class, Map.of("getType", type, "SERVER_TYPE_ID", id));
      ILaunchConfiguration stop = proxy(ILaunchConfiguration.class, Map.of("getType", type, "SERVER_TYPE_ID", id, "LAUNCH_IS_SHUTDOWN", "true"));
      RebelLaunchConfigurationAdaptor adaptor = adaptors.createAdaptor(run);
      System.out.println(id + ": " + (adaptor == null ? null : adaptor.getClass().getSimpleName() + " " + adaptor.isJRebelEnabled())
          + ", " + configs.createRebelLaunchConfig(run, null) + ", run/stop without agent: " + adaptors.shouldDisableJRebel(launch(run))
          + "/" + adaptors.shouldDisableJRebel(launch(stop)) + " " + configs.shouldDisableJRebel(launch(run)) + "/" + configs.shouldDisableJRebel(launch(stop)));
    }
  }

  /**
   * Takes the XPath's string value, which for several matches is the first in document order,
   * loads that class and calls its no-argument constructor; nothing is cached.
   */
  private static Object create(String classXPath) throws Exception {
    return Class.forName(XPathFactory.newInstance().newXPath().evaluate(classXPath, plugin)).getDeclaredConstructor().newInstance();
  }

  private static Object extension(String point) throws Exception {
    return create("//extension[@point='" + point + "']/*/@class");
  }

  private static void button(Shell shell, String text, Runnable action) {
    Button button = new Button(shell, SWT.PUSH);
    button.setText(text);
    // The action runs before the shell closes, and closing ends this server's event loop in main.
    button.addListener(SWT.Selection, e -> {
      action.run();
      shell.close();
    });
  }

  private static ILaunch launch(ILaunchConfiguration config) {
    return proxy(ILaunch.class, Map.of("getLaunchConfiguration", config));
  }

  // Answers getAttribute(name, default) and the named methods from the map.
  private static <T> T proxy(Class<T> type, Map<String, Object> answers) {
    // getAttribute is checked first: it returns the mapped value for the attribute name, or its
    // second argument when the name is absent.
    return type.cast(Proxy.newProxyInstance(Hosts.class.getClassLoader(), new Class<?>[] {type},
        (p, m, a) -> m.getName().equals("getAttribute") ? answers.getOrDefault((String) a[0], a[1]) : answers.get(m.getName())));
  }
}
