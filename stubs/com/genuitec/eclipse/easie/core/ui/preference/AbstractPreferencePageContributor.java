// Stand-in for the application-server tooling.
package com.genuitec.eclipse.easie.core.ui.preference;

import com.genuitec.eclipse.easie.core.IAppServer;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractPreferencePageContributor {

  private IAppServer server;
  private Composite fieldEditorParent;

  public void init(IAppServer server, Composite fieldEditorParent) {
    this.server = server;
    this.fieldEditorParent = fieldEditorParent;
  }

  public IAppServer getServer() {
    return server;
  }

  public Composite getFieldEditorParent() {
    return fieldEditorParent;
  }

  public abstract void createFieldEditors();

  public abstract boolean performOk();

  public abstract boolean performCancel();
}
