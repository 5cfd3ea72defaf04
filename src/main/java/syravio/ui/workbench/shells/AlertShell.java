/*
 * Shows a text alert in its own shell: a read-only, wrapping, scrollable text area holding the
 * given message above a right-aligned OK button. The constructor stores the title and message,
 * builds the widgets, then packs the shell to its preferred size. open centres that size on the
 * display and runs a local event loop, so the caller blocks until OK disposes the shell or it is
 * closed. Failures in open go to ExceptionHandler.error.
 */
package syravio.ui.workbench.shells;

import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.IconVARS;

public class AlertShell extends CustomShell {

	private final String title;
	private final String alert;
	
	private Composite composite_container;
	private Composite composite_buttons;
	
	private Text text_alert;
	private Button button_ok;

	
	
	//-------------------------------------------------------------------------------------------------------
	//                                   C O N S T R U T O R E S
	//-------------------------------------------------------------------------------------------------------
	
	public AlertShell(Display display, int style, String title, String alert) {
		// Title and alert must be assigned before createContents, which reads both to set the
		// shell text and fill the text area.
		super(display, style);
		this.title = title;
		this.alert = alert;
		this.createContents();
		this.setLayout(new GridLayout());
		// pack sizes the shell from the 500-pixel text width hint and 200-pixel container height
		// hint, giving open a real size to centre.
		this.pack();	
	}

	

	//-------------------------------------------------------------------------------------------------------
	//                                   M E T O D O S     P U B L I C O S              
	//-------------------------------------------------------------------------------------------------------
	
	@Override
	public void open() {
		try {

			Rectangle parentBounds = this.getDisplay().getBounds();
			Rectangle mySize = getBounds();
			int locationX, locationY;

			// Example: a 1920x1080 display at 0,0 and a 520x300 shell give a location of 700,390.
			locationX = (parentBounds.width  - mySize.width)/2 + parentBounds.x;
			locationY = (parentBounds.height - mySize.height)/2 + parentBounds.y;
			this.setLocation(new Point(locationX, locationY));

			super.open();

			// This loop keeps open from returning until the shell is disposed, sleeping whenever
			// no event is pending.
			while (!this.isDisposed()) {	  
				if (!this.getDisplay().readAndDispatch()) {  
					this.getDisplay().sleep();  
				}
			}

		}
		catch (Exception e) { 
			ExceptionHandler.error(e);
		}
	}

	
	//-------------------------------------------------------------------------------------------------------
	//                                         M E T O D O S     P R I V A D O S                
	//-------------------------------------------------------------------------------------------------------
	
	protected void createContents() {
		this.setText(title);
		this.setImage(ColibriGUI.getImage(IconVARS.WORKBENCH_COLIBRI));
		this.createComposite();
		this.addKeysListeners();
	}


	private void createComposite()  {
		composite_container = new Composite(this, SWT.NONE);
		composite_container.setLayout(new GridLayout());

		GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd_composite.heightHint = 200;
		composite_container.setLayoutData(gd_composite);

		// READ_ONLY keeps the message from being edited while it can still be selected and
		// scrolled.
		text_alert = new Text(composite_container, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);

		GridData gd_text_alert = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_text_alert.widthHint = 500;
		text_alert.setLayoutData(gd_text_alert);
		text_alert.setText(alert);

		/*--------------------------------------------------------------------------------*/

		composite_buttons = new Composite(this, SWT.NONE);
		// The buttons composite is a direct child of the shell, placed below the container and
		// aligned to the right.
		composite_buttons.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, true));
		SWTFactory.newGridLayout(composite_buttons);

		button_ok = new Button(composite_buttons, SWT.NONE);
		GridData gd_button_ok = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd_button_ok.widthHint = 100;
		button_ok.setLayoutData(gd_button_ok);
		button_ok.setText("OK" ); //$NON-NLS-1$
	}


	private void addKeysListeners() {

		SelectionListener selectionListener = new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				// Disposing the shell is what ends the event loop in open.
				if (e.getSource()==button_ok) {
					dispose();
				}
			}
			
		};
		
		button_ok.addSelectionListener(selectionListener);
	}


}
