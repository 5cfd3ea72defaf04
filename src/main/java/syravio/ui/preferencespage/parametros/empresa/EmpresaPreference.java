/*
 * Preference page for the company record: it loads the Empresa with key 0, builds a tab folder
 * whose general and images tabs read that same object through getEmpresa, then registers and runs
 * its own validator in a ValidationManager that the general tab also registers into. The general
 * tab binds its widgets straight to that object, so performOk only has to store it, and does so
 * only when the manager reports no error. OK and Cancel both release the general tab's combo
 * registrations once the page is fully built.
 */
package syravio.ui.preferencespage.parametros.empresa;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Empresa;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.parametros.empresa.gerais.EmpresaTab1;
import syravio.ui.preferencespage.parametros.empresa.imagens.EmpresaTab2;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.LabelVARS;

public class EmpresaPreference extends PreferencePage implements IChangeablePreferencePage {

	private Composite composite_container;
	private TabFolder tabFolder;
	private EmpresaTab1 tab_gerais;
	private EmpresaTab2 tab_imagens;
	private final ValidationManager validationManager = new ValidationManager();
	private EmpresaValidator validator;
	private Empresa empresa;
	
	public EmpresaPreference(String id) {
		super(id);
		// Hides the Restore Defaults and Apply buttons, so changes are saved only through
		// performOk.
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(Composite parent) {
		try {
			setTitle(LabelVARS.menu_parametros_empresa);
			// Must run before createTabs, because the general tab reads getEmpresa in its
			// constructor.
			empresa = DatabaseManager.loadEmpresa(0);
			createComposite(parent);
			createTabs();
			registerCombos();
			initializeData();
			// Runs last, so validator stays null whenever an earlier step throws; performOk and
			// performCancel use that null as the sign that the page was never fully built.
			createValidator();
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	@Override
	public boolean performCancel() {
		if(validator != null) {
			Debug.info();
			disposeCombos();
		}
		return true;
	}

	@Override
	public boolean performOk() {
		try {
			// With no validator the page reports success without storing anything; with one, a
			// validation error leaves sucesso false and skips the store, and a failing store is
			// reported and also returns false.
			boolean sucesso = (validator == null);
			if(validator != null && !validationManager.hasError()) {
				Debug.info();
				DatabaseManager.storeEmpresa(empresa);
				// Combos are released only after a successful store; on a validation error they
				// stay registered, since a false result keeps the page open for correction.
				disposeCombos();
				sucesso = true;
			}
			return sucesso;
		} catch(Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	@Override
	public void setFocus() {}
	
	private void initializeData() {
		// Without edit permission both tabs are disabled, which in SWT also blocks input to every
		// control inside them.
		if(!SyraVio.hasPermission("empresa", "Editar")) {
			tab_gerais.getComposite().setEnabled(false);
			tab_imagens.getComposite().setEnabled(false);
		}
	}

	private void createComposite(Composite composite) {
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new FillLayout());
	}

	private void createTabs() {
		tabFolder = new TabFolder(composite_container, SWT.NONE);
		tab_gerais = new EmpresaTab1(tabFolder, this);
		tab_imagens = new EmpresaTab2(tabFolder, this);
	}

	private void registerCombos() {}

	private void disposeCombos() {
		tab_gerais.disposeCombos();
	}

	public void createValidator() {
		Debug.info();
		validator = new EmpresaValidator("Editar", this);
		validationManager.registerValidator(getTitle(), validator);
		validationManager.processValidators();
	}
	
	@Override
	public ITableLayoutContainer getTableContainer() {
		return null;
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}
	
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}	
}
