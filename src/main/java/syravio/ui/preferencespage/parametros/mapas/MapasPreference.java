/*
 * Builds a preference page for the maps parameters that holds a tab folder with an export tab and
 * an import tab, all sharing one ValidationManager. createContents creates the container, then the
 * tabs, then the page's own validator. The export tab registers its validator with this manager
 * while it is being constructed, so that validator is already registered when processValidators
 * runs at the end. performOk and performCancel both return true and only release the import tab's
 * combos. Any exception during construction goes to ExceptionHandler instead of reaching the
 * caller.
 */
package syravio.ui.preferencespage.parametros.mapas;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.parametros.mapas.tabs.exportarsaft.MapasTab1;
import syravio.ui.preferencespage.parametros.mapas.tabs.importarsaft.MapasTab2;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.vars.gui.LabelVARS;

public class MapasPreference extends PreferencePage implements
		IChangeablePreferencePage, ITabFolderView {

	private Composite composite_container;
	private TabFolder tabFolder;
	private MapasTab1 tab_exportar;
	private MapasTab2 tab_importar;

	private final ValidationManager validationManager = new ValidationManager();
	private MapasValidator validator;

	public MapasPreference(String title) {
		super(title);
		// Hides the Restore Defaults and Apply buttons, so the page is left only through OK or
		// Cancel.
		super.noDefaultAndApplyButton();
	}

	public Control createContents(Composite parent) {
		try {

			setTitle(LabelVARS.menu_parametros_mapas);

			createComposite(parent);
			createTabs();

			registerCombos();
			createValidator();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		// Returns whatever was built; if createComposite failed, the field is still null and null
		// is returned.
		return composite_container;
	}

	private void createComposite(Composite parent) {

		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new FillLayout());
	}

	public boolean performCancel() {

		// validator is set only after createTabs has completed, so a page whose construction
		// failed earlier skips disposal instead of touching a possibly null tab_importar.
		if (validator != null) {

			Debug.info();
			disposeCombos();
		}

		return true;
	}

	public boolean performOk() {

		if (validator != null) {

			disposeCombos();
		}

		return true;
	}

	private void createTabs() {

		// CREATE TABS
		tabFolder = new TabFolder(composite_container, SWT.NONE);

		// CREATE ITEMS
		tab_exportar = new MapasTab1(tabFolder, this);
		tab_importar = new MapasTab2(tabFolder, this);

	}

	private void registerCombos() {
	}

	private void disposeCombos() {

		tab_importar.disposeCombos();
	}

	public void createValidator() {

		// CREATE VALIDATOR

		Debug.info();
		validator = new MapasValidator("Editar");

		// REGISTER VALIDATOR
		validationManager.registerValidator(getTitle(), validator);

		// PROCESS VALIDATOR
		validationManager.processValidators();

	}

	@Override
	public void setFocus() {
	}

	@Override
	public ITableLayoutContainer getTableContainer() {
		return null;
	}

	public TabFolder getTabFolder() {
		return tabFolder;
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public TabItem getTab_exportar() {
		return tab_exportar;
	}

	public TabItem getTab_importar() {
		return tab_importar;
	}

}
