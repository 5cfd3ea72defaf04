/*
 * Builds the mail settings tab of the parameters preference page and ties each widget to a
 * property of the Parametros object obtained from the preference. The constructor runs
 * createContents, which sets the tab label and lays out label/control rows in a two-column grid.
 * It then binds each control to its model property through one DataBindingContext, registers a
 * field validator with the preference's validation manager under the tab label, and adds traverse
 * support to the controls. Every later step reads the widget fields filled by createContainer, so
 * that method has to run first.
 */
package syravio.ui.preferencespage.parametros.gerais.mail;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab6 extends CustomTabItem {
	
	/**
	 * Created with the field, so it already exists when the constructor calls createContents;
	 * every binding of this tab is added to this one context.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();

	private Composite composite_mail;
	private final TabFolder tabFolder;
	private final ParametrosPreference preference;
	private ParametrosTab6Validator validator;
	private TraverseSupport traverseSupport;	
	/**
	 * Final and taken from the preference once; all bindings observe this instance, so if
	 * getParametros() later returns another object, this tab does not see it.
	 */
	private final Parametros parametros;

	private Label label_sendmail, label_smtpserver, label_smtpport, label_smtpuser, 
			label_smtppassword, label_smtpauthentication, label_textoemail;
	private Text text_smtpserver, text_smtpport, text_smtpuser, text_smtppassword, text_textoemail;
	private Combo combo_sendmail, combo_smtpauthentication;
	private ComboViewer comboviewer_sendmail, comboviewer_smtpauthentication;

	
	public ParametrosTab6(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		// Assigned before createContents because createBindings observes this object.
		parametros = preference.getParametros();
		createContents();
	}
	
	public void createContents() {
		try {
			// setText runs before createValidator because the validator is registered under
			// getText(), which returns the label set here.
			setText(LabelVARS.parametros_tab6);
			// Each of the next three steps catches its own exceptions, so a failure inside one is
			// passed to ExceptionHandler and the following steps still run with whatever widgets
			// exist at that point.
			createContainer();
			createBindings();
			createValidator();
			// addKeysListeners has no try block of its own, so its exceptions reach the catch
			// below.
			addKeysListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void createContainer() {
		try {
			// The composite is parented to the tab folder and set as this tab's control; with two
			// grid columns, each label and the control created after it form one row, so creation
			// order is the visual order.
			composite_mail = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(composite_mail, 2);
			setControl(composite_mail);
				
			label_sendmail = new Label(composite_mail, SWT.NONE);
			label_sendmail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_sendmail.setText(LabelVARS.parametros_sendmail);
			
			// READ_ONLY limits the user to the listed items; the same ComboVARS array is handed to
			// both converters in createBindings.
			combo_sendmail = new Combo(composite_mail, SWT.READ_ONLY);
			combo_sendmail.setItems(ComboVARS.parametros_sendmail);
			// Up to 20 entries show in the drop-down before it scrolls.
			combo_sendmail.setVisibleItemCount(20);
			// The viewer wraps the combo so the binding can observe its single selection rather
			// than its raw text.
			comboviewer_sendmail = SWTFactory.newComboViewer(combo_sendmail);
					
			label_smtpserver = new Label(composite_mail, SWT.NONE);
			label_smtpserver.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtpserver.setText(LabelVARS.parametros_smtpserver);
			
			text_smtpserver = new Text(composite_mail, SWT.BORDER);
			GridData gd_text_smtpserver = new GridData();
			// widthHint sets the preferred width in pixels: 300 for server, user, password and
			// message text, 50 for the port.
			gd_text_smtpserver.widthHint = 300;
			text_smtpserver.setLayoutData(gd_text_smtpserver);
			
			label_smtpport = new Label(composite_mail, SWT.NONE);
			label_smtpport.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtpport.setText(LabelVARS.parametros_smtpport);
			
			text_smtpport = new Text(composite_mail, SWT.BORDER);
			GridData gd_text_smtpport = new GridData();
			gd_text_smtpport.widthHint = 50;
			text_smtpport.setLayoutData(gd_text_smtpport);
			
			label_smtpuser = new Label(composite_mail, SWT.NONE);
			label_smtpuser.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtpuser.setText(LabelVARS.parametros_smtpuser);

			text_smtpuser = new Text(composite_mail, SWT.BORDER);
			GridData gd_text_smtpuser = new GridData();
			gd_text_smtpuser.widthHint = 300;
			text_smtpuser.setLayoutData(gd_text_smtpuser);
			
			label_smtppassword = new Label(composite_mail, SWT.NONE);
			label_smtppassword.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtppassword.setText(LabelVARS.parametros_smtppassword);
			
			text_smtppassword = new Text(composite_mail, SWT.BORDER);
			// Every typed character is shown as an asterisk; the observable still reads the real
			// text, so the model receives the unmasked value.
			text_smtppassword.setEchoChar('*');
			GridData gd_text_smtppassword = new GridData();
			gd_text_smtppassword.widthHint = 300;
			text_smtppassword.setLayoutData(gd_text_smtppassword);
			
			label_smtpauthentication = new Label(composite_mail, SWT.NONE);
			label_smtpauthentication.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtpauthentication.setText(LabelVARS.parametros_smtpauthentication);
			
			combo_smtpauthentication = new Combo(composite_mail, SWT.READ_ONLY);
			combo_smtpauthentication.setItems(ComboVARS.parametros_smtpauthentication);
			combo_smtpauthentication.setVisibleItemCount(20);
			comboviewer_smtpauthentication = SWTFactory.newComboViewer(combo_smtpauthentication);
			
			label_textoemail = new Label(composite_mail, SWT.NONE);
			label_textoemail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_textoemail.setText(LabelVARS.parametros_textoemail);
			
			// MULTI allows line breaks, and the 40-pixel height hint makes this field taller than
			// the single-line ones.
			text_textoemail = new Text(composite_mail, SWT.BORDER | SWT.MULTI);
			GridData gd_text_textoemail = new GridData();
			gd_text_textoemail.widthHint = 300;
			gd_text_textoemail.heightHint = 40;
			text_textoemail.setLayoutData(gd_text_textoemail);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createBindings() {
		try {
			// Only the two combo properties use the overload with an explicit Realm.getDefault();
			// the two-argument calls use the default realm implicitly.
			IObservableValue observe_model_sendmail = BeansObservables.observeValue(Realm.getDefault(), parametros, "sendmail");
			IViewerObservableValue observe_combo_sendmail = ViewersObservables.observeSingleSelection(comboviewer_sendmail);
			IObservableValue observe_model_smtpserver = BeansObservables.observeValue(parametros, "smtpserver");
			// SWT.Modify makes the observable fire on every edit, so the model property is updated
			// keystroke by keystroke rather than on focus loss.
			ISWTObservableValue observe_text_smtpserver = SWTObservables.observeText(text_smtpserver, SWT.Modify);		
			IObservableValue observe_model_smtpport = BeansObservables.observeValue(parametros, "smtpport");
			ISWTObservableValue observe_text_smtpport = SWTObservables.observeText(text_smtpport, SWT.Modify);		
			IObservableValue observe_model_smtpuser = BeansObservables.observeValue(parametros, "smtpuser");
			ISWTObservableValue observe_text_smtpuser = SWTObservables.observeText(text_smtpuser, SWT.Modify);		
			IObservableValue observe_model_smtppassword = BeansObservables.observeValue(parametros, "smtppassword");
			ISWTObservableValue observe_text_smtppassword = SWTObservables.observeText(text_smtppassword, SWT.Modify);		
			IObservableValue observe_model_smtpauthentication = BeansObservables.observeValue(Realm.getDefault(), parametros, "smtpauthentication");
			IViewerObservableValue observe_combo_smtpauthentication = ViewersObservables.observeSingleSelection(comboviewer_smtpauthentication);
			IObservableValue observe_model_textoemail = BeansObservables.observeValue(parametros, "textoemail");
			ISWTObservableValue observe_text_textoemail = SWTObservables.observeText(text_textoemail, SWT.Modify);		
			// Each combo gets a converter pair built from the same array that fills it:
			// ComboToInteger for selection-to-model and IntegerToCombo for model-to-selection, so
			// the model receives the converter's output instead of the displayed item.
			UpdateValueStrategy conversor_sendmail_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_sendmail));
			UpdateValueStrategy conversor_sendmail_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_sendmail));
			UpdateValueStrategy conversor_smtpauthentication_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_smtpauthentication));
			UpdateValueStrategy conversor_smtpauthentication_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_smtpauthentication));
			// bindValue takes the widget side first and the model side second, then the
			// target-to-model and model-to-target strategies; swapping the two converters would
			// apply each in the wrong direction.
			bindingContext.bindValue(observe_combo_sendmail, observe_model_sendmail, conversor_sendmail_combo_int, conversor_sendmail_int_combo);
			// Text fields get no strategy, so the library's default conversion to the property's
			// type applies; on binding, the context first copies each model value into its widget,
			// so the tab opens showing the current values.
			bindingContext.bindValue(observe_text_smtpserver, observe_model_smtpserver);
			bindingContext.bindValue(observe_text_smtpport, observe_model_smtpport);
			bindingContext.bindValue(observe_text_smtpuser, observe_model_smtpuser);
			bindingContext.bindValue(observe_text_smtppassword, observe_model_smtppassword);
			bindingContext.bindValue(observe_combo_smtpauthentication, observe_model_smtpauthentication, conversor_smtpauthentication_combo_int, conversor_smtpauthentication_int_combo);
			bindingContext.bindValue(observe_text_textoemail, observe_model_textoemail);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}	
	}

	public void createValidator() {
		try {	
			// Every field is registered with the overload taking entity name, property, label and
			// control, each with 0 as the last argument.
			validator = new ParametrosTab6Validator("Editar");
			validator.registerValidator("parametros", "sendmail", label_sendmail, combo_sendmail, 0);
			validator.registerValidator("parametros", "smtpserver", label_smtpserver, text_smtpserver, 0);	
			validator.registerValidator("parametros", "smtpport", label_smtpport, text_smtpport, 0);	
			validator.registerValidator("parametros", "smtpuser", label_smtpuser, text_smtpuser, 0);	
			validator.registerValidator("parametros", "smtppassword", label_smtppassword, text_smtppassword, 0);	
			validator.registerValidator("parametros", "smtpauthentication", label_smtpauthentication, combo_smtpauthentication, 0);	
			validator.registerValidator("parametros", "textoemail", label_textoemail, text_textoemail, 0);	
			// Registered under the tab label, which createContents set before calling this method.
			preference.getValidationManager().registerValidator(this.getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void addKeysListeners() {
		// Controls are added in the same order as their rows in the grid.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_sendmail);
		traverseSupport.addTraverseSupport(text_smtpserver);
		traverseSupport.addTraverseSupport(text_smtpport);
		traverseSupport.addTraverseSupport(text_smtpuser);
		traverseSupport.addTraverseSupport(text_smtppassword);
		traverseSupport.addTraverseSupport(combo_smtpauthentication);
		traverseSupport.addTraverseSupport(text_textoemail);
	}
	
	/**
	 * Same composite that createContainer set as the tab control; it stays null if createContainer
	 * failed before creating it.
	 */
	public Composite getComposite() {
		return composite_mail;
	}
}
