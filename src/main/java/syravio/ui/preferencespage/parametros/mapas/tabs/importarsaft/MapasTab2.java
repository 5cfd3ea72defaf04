/*
 * Shows the settings tab where the user picks which parts of a SAF-T PT file to import (company,
 * clients with an entity type, articles, VAT rates) and starts that import. The constructor builds
 * the widgets, registers the entity-type combo with ComboManager, attaches a validator to the
 * preference page's validation manager, wires the button listener and preselects the first combo
 * entry. Pressing the import button packs the checkbox states and the selected entity type into a
 * SaftPTImport, loads and checks the file, and only then hands it to MapasJobImportarSaftPT. The
 * tab also keeps a running-job flag behind a getter and setter.
 */
package syravio.ui.preferencespage.parametros.mapas.tabs.importarsaft;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.business.saft.SaftPTImport;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.preferencespage.parametros.mapas.MapasPreference;
import syravio.ui.preferencespage.parametros.mapas.tabs.importarsaft.actions.MapasJobImportarSaftPT;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.vars.gui.LabelVARS;

public class MapasTab2 extends CustomTabItem implements IJobSupport {

	// Widgets
	private final TabFolder tabFolder;
	//
	private Composite composite_importar;
	private Label label_importarempresa;
	private Button button_importarempresa;
	private Label label_importarclientes;
	private Button button_importarclientes;
	private Label label_tipoentidade;
	private Combo combo_tipoentidade;
	private ComboViewer comboViewer_tipoentidade;
	private Label label_importarartigos;
	private Button button_importarartigos;
	private Label label_importarivas;
	private Button button_importarivas;
	private Button button_importar;
	
	// Vars
	private final MapasPreference preference;
	private MapasTab2Validator validator;
	private boolean jobRunning = false;
	
	/**
	 * Both fields must be assigned before createContents, because createComposite parents the
	 * composite on tabFolder and createValidator registers with preference.
	 */
	public MapasTab2(TabFolder tabFolder, MapasPreference preference) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.preference = preference;
		createContents();
	}

	/**
	 * The steps run in order because each later step reads widgets that createComposite creates;
	 * the first exception skips the remaining steps and goes to ExceptionHandler.
	 */
	public void createContents() {
		try {
			// The tab text is set first because createValidator later registers the validator
			// under getText().
			setText(LabelVARS.mapas_tab2);
			//
			createComposite();
			//
			registerCombos();
			createValidator();
			addButtonsListeners();
			//
			initializeData();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void initializeData() {
		// SWT ignores select(0) on an empty combo, which leaves the selection index at -1.
		combo_tipoentidade.select(0);
	}
	
	private void createComposite() {
		try {
			composite_importar = new Composite(tabFolder, SWT.NONE);
			GridLayout gridLayout_importar = new GridLayout();
			// Two columns put each label and its control on one row; the import button, having no
			// partner, sits alone in the first column of the last row.
			gridLayout_importar.numColumns = 2;
			composite_importar.setLayout(gridLayout_importar);
			// Makes the composite the content shown when this tab is selected.
			setControl(composite_importar);
			//
			label_importarempresa = new Label(composite_importar, SWT.NONE);
			label_importarempresa.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_importarempresa.setText(LabelVARS.mapas_tab2_importarempresa);
			//
			button_importarempresa = new Button(composite_importar, SWT.CHECK);
			button_importarempresa.setLayoutData(new GridData());
			//
			label_importarclientes = new Label(composite_importar, SWT.NONE);
			label_importarclientes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_importarclientes.setText(LabelVARS.mapas_tab2_importarclientes);
			//
			button_importarclientes = new Button(composite_importar, SWT.CHECK);
			button_importarclientes.setLayoutData(new GridData());
			//
			label_tipoentidade = new Label(composite_importar, SWT.NONE);
			label_tipoentidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_tipoentidade.setText(LabelVARS.mapas_tab2_tipoentidade);
			//
			combo_tipoentidade = new Combo(composite_importar, SWT.BORDER);
			combo_tipoentidade.setVisibleItemCount(20);
			comboViewer_tipoentidade = new ComboViewer(combo_tipoentidade);
			//
			label_importarartigos = new Label(composite_importar, SWT.NONE);
			label_importarartigos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_importarartigos.setText(LabelVARS.mapas_tab2_importarartigos);
			//
			button_importarartigos = new Button(composite_importar, SWT.CHECK);
			button_importarartigos.setLayoutData(new GridData());
			//
			label_importarivas = new Label(composite_importar, SWT.NONE);
			label_importarivas.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_importarivas.setText(LabelVARS.mapas_tab2_importarivas);
			//
			button_importarivas = new Button(composite_importar, SWT.CHECK);
			button_importarivas.setLayoutData(new GridData());
			//
			button_importar = new Button(composite_importar, SWT.NONE);
			GridData gd_button_importar = new GridData(SWT.NONE);
			button_importar.setLayoutData(gd_button_importar);
			button_importar.setText(LabelVARS.botao_importar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void registerCombos() {
		// The viewer is registered under the "entidadestipos" key, and disposeCombos releases that
		// registration.
		ComboManager.register("entidadestipos", comboViewer_tipoentidade);
	}
	
	public void disposeCombos() {
		ComboManager.dispose(comboViewer_tipoentidade);
	}

	public void actionImportar() {
		try {
			Debug.info();
			// With no entity type selected, getSelectionIndex returns -1 and
			// ComboViewer.getElementAt returns null, so a null type is passed on. The file must
			// load (else an invalid-XML error) and then be valid (else an invalid-SAF-T error)
			// before a job is created.
			final SaftPTImport SaftPT = new SaftPTImport(
					button_importarempresa.getSelection(), 
					button_importarclientes.getSelection(), 
					(Entidadestipos) comboViewer_tipoentidade.getElementAt(combo_tipoentidade.getSelectionIndex()), 
					button_importarartigos.getSelection(), 
					button_importarivas.getSelection());
			//
			if (!SaftPT.loadFile())
				DialogHandler.error(LabelVARS.msgwin_erro_SAFTxmlinvalido);
			else if(!SaftPT.isValid())
				DialogHandler.error(LabelVARS.msgwin_erro_SAFTinvalido);
			else
				// Create, register and execute a new import job
				new MapasJobImportarSaftPT(this, SaftPT);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void createValidator() {
		try {
			// Each widget is registered under its label text, and MapasTab2Validator looks fields
			// up by that same text through getProperty.
			validator = new MapasTab2Validator(this, "Editar");
			//
			validator.registerValidator(LabelVARS.mapas_tab2_importarempresa, button_importarempresa, 0);
			validator.registerValidator(LabelVARS.mapas_tab2_importarclientes, button_importarclientes, 0);
			validator.registerValidator(LabelVARS.mapas_tab2_tipoentidade, combo_tipoentidade, 0);
			validator.registerValidator(LabelVARS.mapas_tab2_importarartigos, button_importarartigos, 0);
			validator.registerValidator(LabelVARS.mapas_tab2_importarivas, button_importarivas, 0);
			//
			preference.getValidationManager().registerValidator(getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void addButtonsListeners() {
		// One listener is shared by two buttons, but only a click whose source is button_importar
		// runs actionImportar.
		SelectionListener selectionListener = new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
				try {
					if (e.getSource() == button_importar)
						actionImportar();
				} catch (Exception e1) {
					ExceptionHandler.error(e1);
				}
		    }
		};
		button_importar.addSelectionListener(selectionListener);
		button_importarclientes.addSelectionListener(selectionListener);
	}
	
	/**
	 * Backs the IJobSupport flag telling whether an import job is running for this tab.
	 */
	public boolean isJobRunning() {
		return jobRunning;
	}

	public void setJobRunning(boolean jobRunning) {
		this.jobRunning = jobRunning;
	}

	/**
	 * Lets MapasTab2Validator enable or disable the import button by permission.
	 */
	public Button getButton_importar() {
		return button_importar;
	}
}
