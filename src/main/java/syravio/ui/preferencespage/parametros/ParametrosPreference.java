/*
 * Builds a preference page that loads the Parametros record with key 0, shows six tab pages in a
 * tab folder, and holds the record in a field that getParametros and setParametros expose.
 * createContents runs its steps in a fixed order, and any exception is reported, after which the
 * container field is returned as it stands. performOk stores the record, calls
 * SyraVio.initParametros, copies four desktop checkbox states into the plugin preference store and
 * updates the tray, but only when a validator exists and the validation manager has no error. The
 * validator field doubles as a marker that the page was fully built: performOk and performCancel
 * skip their work while it is null.
 */
package syravio.ui.preferencespage.parametros;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

import syravio.Activator;
import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.parametros.gerais.avisos.ParametrosTab3;
import syravio.ui.preferencespage.parametros.gerais.defeito.ParametrosTab1;
import syravio.ui.preferencespage.parametros.gerais.desktop.ParametrosTab5;
import syravio.ui.preferencespage.parametros.gerais.logsbackups.ParametrosTab4;
import syravio.ui.preferencespage.parametros.gerais.mail.ParametrosTab6;
import syravio.ui.preferencespage.parametros.gerais.valores.ParametrosTab2;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ParametrosPreference extends PreferencePage implements IChangeablePreferencePage {

	private Composite						composite_container;
	private TabFolder						tabFolder;
	private ParametrosTab1					tab_defeito;
	private ParametrosTab2					tab_valores;
	private ParametrosTab3					tab_avisos;
	private ParametrosTab4					tab_logsbackups;
	private ParametrosTab5					tab_desktop;
	private ParametrosTab6					tab_mail;
		
	// validation
	private final ValidationManager		validationManager	= new ValidationManager();
	private ParametrosValidator			validator;

	// model
	private Parametros					parametros;
	
	
	
	public ParametrosPreference(String id) {
		super(id);
		// Called in the constructor, before any controls exist, so JFace leaves out the Restore
		// Defaults and Apply buttons and changes are saved only through performOk.
		super.noDefaultAndApplyButton();
	}

	
	public Control createContents(Composite parent) {
		try {
			setTitle(LabelVARS.menu_parametros);
			
			// If this load throws, none of the steps below run and composite_container is still
			// null, which is then what createContents returns.
			parametros = DatabaseManager.loadParametros(0);

			createComposite(parent);
			createTabs();
			registerCombos();
			initializeData();
			// Runs last, so validator is only non-null when every earlier step succeeded.
			createValidator();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	public boolean performCancel() {
		// Cancel always returns true, so the dialog may close; combos are disposed only when the
		// page was fully built.
		if (validator != null) {
			Debug.info();
			disposeCombos();
		}
		return true;
	}
	
	public boolean performOk() {
		try {
			// With no validator the page was never fully built, so OK returns true without storing
			// anything; with a validator and a validation error, sucesso stays false and the
			// dialog stays open.
			boolean sucesso = validator == null;
			
			if (validator != null && !validationManager.hasError()) {
				Debug.info();

				// write to database
				DatabaseManager.storeParametros(parametros);
				// Reached only when storeParametros returned without throwing.
				SyraVio.initParametros();
				// write to IPreferenceStore
				Activator.getDefault().getPreferenceStore().setValue("CONFIRM_ON_EXIT", tab_desktop.getCheckbutton_confirmonexit().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("MINIMIZE_TO_TRAY", tab_desktop.getCheckbutton_minimizetotray().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("SAVE_AND_RESTORE", tab_desktop.getCheckbutton_saveandrestore().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("SINGLE_CLICK_EDIT", tab_desktop.getCheckbutton_singleclickedit().getSelection());
				ColibriGUI.getTray().updateTray(PreferenceVARS.minimizetotray());

				disposeCombos();

				sucesso = true;
			}

			return sucesso;

		} catch (Exception e) {
			// Any failure in the store or preference writes makes performOk return false, which
			// keeps the dialog open.
			ExceptionHandler.error(e);
		}
		return false;
	}

	
	
	private void initializeData() {		
		// Without the Editar permission on parametros, every tab's composite is disabled, so its
		// child controls take no input.
		if (!SyraVio.hasPermission("parametros","Editar")) {
			tab_defeito.getComposite().setEnabled(false);
			tab_valores.getComposite().setEnabled(false);
			tab_avisos.getComposite().setEnabled(false);
			tab_logsbackups.getComposite().setEnabled(false);
			tab_desktop.getComposite().setEnabled(false);
			tab_mail.getComposite().setEnabled(false);
		}
	}

	
	private void createComposite(Composite composite) {
		composite_container = new Composite(composite, SWT.NONE);
		// FillLayout makes the single tab folder fill the whole page.
		composite_container.setLayout(new FillLayout());
	}

	private void createTabs() {
		tabFolder = new TabFolder(composite_container, SWT.NONE);
		tab_defeito    = new ParametrosTab1(tabFolder,this);
		tab_valores    = new ParametrosTab2(tabFolder,this);
		tab_avisos     = new ParametrosTab3(tabFolder,this);
		tab_logsbackups = new ParametrosTab4(tabFolder,this);
		tab_desktop    = new ParametrosTab5(tabFolder,this);
		tab_mail       = new ParametrosTab6(tabFolder,this);
	}
	
	private void registerCombos() {
	}
	
	/**
	 * Only the default-values tab is asked to dispose its combos.
	 */
	private void disposeCombos() {
		tab_defeito.disposeCombos();
	}
	
	public void createValidator() {
		Debug.info();
		// Registered under the page title, which setTitle set at the start of createContents, and
		// processed straight away.
		validator = new ParametrosValidator("Editar",this);
		validationManager.registerValidator(getTitle(),validator);
		validationManager.processValidators();
	}
	
	public void setFocus() {
	}


	/**
	 * The parameters page has no table, so null is returned.
	 */
	public ITableLayoutContainer getTableContainer() {
		return null;
	}


	public ValidationManager getValidationManager() {
		return validationManager;
	}


	public Parametros getParametros() {
		return parametros;
	}


	public void setParametros(Parametros parametros) {
		this.parametros = parametros;
	}

}
