/*
 * Adds a JRebel group to a MyEclipse server preference page, with checkboxes for the agent and for
 * debug logging and a link to the log directory. The agent box starts from the server's JRebel
 * flag. The logging box is ticked when a "-Drebel.log=true" entry exists among the app-owned
 * custom JVM arguments. performOk writes the flag, then adds, replaces or removes the server's
 * variable argument and the log argument in that list; performCancel reverts the list.
 * createFieldEditors must run before performOk or the enabled getter and setter, because they use
 * the buttons it creates.
 */
package org.zeroturnaround.myeclipse.ui;

import com.genuitec.eclipse.easie.core.preference.ICustomJVMArgs;
import com.genuitec.eclipse.easie.core.preference.ServerPreferenceOwner;
import com.genuitec.eclipse.easie.core.ui.preference.AbstractPreferencePageContributor;
import com.genuitec.eclipse.easie.core.ui.preference.IJRebelPreferencePageContributor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.zeroturnaround.eclipse.jrebel.JRebel;
import org.zeroturnaround.eclipse.ui.SWTFactory;
import org.zeroturnaround.jrebel.client.config.JRebelConfiguration;

public class JRebelPreferencePageContributor extends AbstractPreferencePageContributor implements IJRebelPreferencePageContributor {

  /**
   * Prefix and suffix wrap the server id. For a server id s the entry is
   * ${jrebel_args.server.myeclipse:s}, which names the same variable as
   * RebelArgsMyEclipseResolver.VAR_NAME.
   */
  private static final String REBEL_ARGS_VAR_PREFIX = "${jrebel_args.server.myeclipse:";
  private static final String REBEL_ARGS_VAR_SUFFIX = "}";

  /**
   * Matching takes prefix plus suffix, so "-Drebel.log=true" counts and "-Drebel.log=false" does
   * not.
   */
  private static final String REBEL_LOG_PREFIX = "-Drebel.log=";
  private static final String REBEL_LOG_SUFFIX = "true";

  private Button enableJRebelButton;
  private Button enableLoggingButton;

  public void createFieldEditors() {
    // The separator is added only when the shared parent already holds more than one control from
    // other contributors.
    if (getFieldEditorParent().getChildren().length > 1) {
      Label separator = new Label(getFieldEditorParent(), SWT.SEPARATOR | SWT.HORIZONTAL);
      separator.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 10, 1));
    }

    Composite container = SWTFactory.createComposite(getFieldEditorParent(), 1, 10, GridData.FILL_HORIZONTAL);

    Group group = SWTFactory.createGroup(container, "JRebel settings", 1, 10, GridData.FILL_HORIZONTAL);
    enableJRebelButton = new Button(group, SWT.CHECK);
    enableJRebelButton.setText("Enable JRebel agent");
    enableJRebelButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 10, 1));
    enableJRebelButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {}

      public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
      }
    });
    enableLoggingButton = new Button(group, SWT.CHECK);
    enableLoggingButton.setText("Enable debug logging");
    enableLoggingButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 10, 1));
    // When JRebel is not configured, both boxes are shown greyed out and the log link is left out.
    // Their selections are still set below.
    if (!JRebel.isConfigured()) {
      enableJRebelButton.setEnabled(false);
      enableLoggingButton.setEnabled(false);
    } else {
      createConfigLinks(container);
    }
    enableJRebelButton.setSelection(getServer().getServerPreferences().isJRebelEnabled());
    // Reading the logging state runs the scan, which can already delete duplicate log entries from
    // the list here.
    enableLoggingButton.setSelection(scanForExistingArg(REBEL_LOG_PREFIX, REBEL_LOG_SUFFIX) != -1);
  }
  
  private void createConfigLinks(Composite container) {
    SWTFactory.createLink(container, "Open JRebel <a href=\"log\">log file location</a>.", 1, new Listener() {

      @Override
      public void handleEvent(Event event) {
        if ("log".equals(event.text)) {
          Program.launch(JRebelConfiguration.getDefault().getLogDir());
        }
      }
    });
  }

  /**
   * Walks from the last entry down to the first and returns the lowest matching index, or -1 if
   * none match. Each time a lower match appears, the previously found higher one is removed.
   * Removing a higher index does not shift i or any lower index. Example: matches at 1 and 4 give
   * index 4 at i=4; at i=1 entry 4 is removed and 1 is returned.
   */
  private int scanForExistingArg(String prefix, String suffix) {
    ICustomJVMArgs list = getServer().getServerPreferences().getCustomJVMArgs(ServerPreferenceOwner.APP);
    int entryIndex = -1;
    for (int i = list.size() - 1; i >= 0; i--) {
      String entry = (String) list.get(i);
      if (entry == null) {
        continue;
      }
      if (entry.startsWith(prefix) && entry.endsWith(suffix)) {
        if (entryIndex != -1) {
          list.remove(entryIndex);
        }
        entryIndex = i;
      }
    }
    return entryIndex;
  }

  public boolean performCancel() {
    // Reverting the argument list is the only cancel step, because the JRebel flag is written only
    // in performOk.
    getServer().getServerPreferences().getCustomJVMArgs(ServerPreferenceOwner.APP).revertChanges();
    return true;
  }

  public boolean performOk() {
    boolean enabled = enableJRebelButton.getSelection();
    getServer().getServerPreferences().setJRebelEnabled(enabled);

    // The variable entry is matched by prefix and suffix alone, so an entry carrying another
    // server id is overwritten with this server's id.
    int entryIndex = scanForExistingArg(REBEL_ARGS_VAR_PREFIX, REBEL_ARGS_VAR_SUFFIX);
    enableOrDisableJVMArg(enabled, entryIndex, REBEL_ARGS_VAR_PREFIX + getServer().getId() + REBEL_ARGS_VAR_SUFFIX);

    boolean loggingEnabled = enableLoggingButton.getSelection();
    int logEntryIndex = scanForExistingArg(REBEL_LOG_PREFIX, REBEL_LOG_SUFFIX);
    // The log argument is kept only while the agent is also enabled. Unticking the agent removes
    // it even if logging stays ticked.
    enableOrDisableJVMArg(enabled && loggingEnabled, logEntryIndex, REBEL_LOG_PREFIX + REBEL_LOG_SUFFIX);
    return true;
  }

  /**
   * When enabling, an existing entry is overwritten in place; with no entry (-1), a new one is
   * inserted at index 0. When disabling, an existing entry is removed, and -1 leaves the list
   * unchanged.
   */
  private void enableOrDisableJVMArg(boolean enable, int oldEntryIndex, String newValue) {
    ICustomJVMArgs list = getServer().getServerPreferences().getCustomJVMArgs(ServerPreferenceOwner.APP);
    if (enable) {
      if (oldEntryIndex == -1) {
        list.add(0, newValue);
      } else {
        list.set(oldEntryIndex, newValue);
      }
    } else if (oldEntryIndex != -1) {
      list.remove(oldEntryIndex);
    }
  }

  @Override
  public void setJRebelEnabled(boolean enabled) {
    enableJRebelButton.setSelection(enabled);
  }

  @Override
  public boolean getJRebelEnabled() {
    return enableJRebelButton.getSelection();
  }

}
