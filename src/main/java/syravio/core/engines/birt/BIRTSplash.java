/*
 * Modal, titled white shell that shows a centered splash image while the BIRT perspective opens;
 * BIRTManager.showSplash creates it, sets its bounds to the workbench shell and opens it, and
 * editReport closes it.
 */
package syravio.core.engines.birt;

import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.gui.LabelVARS;
import syravio.vars.reports.BirtVARS;

public class BIRTSplash extends CustomShell {
  public BIRTSplash() {
    super(WorkbenchHelper.getDisplay(), SWT.PRIMARY_MODAL | SWT.TITLE);

    createContents();

    setLayout(new GridLayout());
    setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
  }

  protected void createContents() {
    setText(LabelVARS.nomeprojecto + " " + "RCP 6.4.8" + " - " + "Business Intelligence and Reporting Tools");
    Shell shell = Display.getCurrent().getActiveShell();
    setSize(shell.getClientArea().height, shell.getClientArea().width);
    Label label = new Label(this, SWT.NONE);
    label.setImage(ColibriGUI.getImage(BirtVARS.SPLASH_IMAGE));
    // Grabbing space in both directions keeps the image centered in whatever size setBounds later
    // gives the shell.
    label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
    label.pack();
    pack();
  }
}
