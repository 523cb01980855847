// Stand-in for the agent's IDE integration.
package org.zeroturnaround.eclipse.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;

public class SWTFactory {

  public static Composite createComposite(Composite parent, int columns, int hspan, int fill) {
    return layOut(new Composite(parent, SWT.NONE), columns, hspan, fill);
  }

  public static Group createGroup(Composite parent, String text, int columns, int hspan, int fill) {
    Group group = layOut(new Group(parent, SWT.NONE), columns, hspan, fill);
    group.setText(text);
    return group;
  }

  public static Link createLink(Composite parent, String text, int hspan, Listener listener) {
    Link link = new Link(parent, SWT.NONE);
    link.setText(text);
    span(link, hspan, GridData.FILL_HORIZONTAL);
    link.addListener(SWT.Selection, listener);
    return link;
  }

  private static <C extends Composite> C layOut(C composite, int columns, int hspan, int fill) {
    composite.setLayout(new GridLayout(columns, false));
    span(composite, hspan, fill);
    return composite;
  }

  private static void span(Control control, int hspan, int fill) {
    GridData data = new GridData(fill);
    data.horizontalSpan = hspan;
    control.setLayoutData(data);
  }
}
