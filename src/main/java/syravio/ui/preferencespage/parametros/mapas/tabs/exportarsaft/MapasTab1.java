/*
 * Provides the export tab: two calendar widgets choose a period, and an export button picks a
 * directory, builds a SaftPTExport for that period and hands it to MapasJobExportarSaftPT, which
 * runs it as a job. The constructor builds the widgets, then creates a MapasTab1Validator over
 * both dates and registers it with the owning page's ValidationManager, then attaches listeners.
 * That order matters because the validator and the listeners need the widgets to exist. The tab
 * also implements IJobSupport and passes itself to JobManager as the owner of the export job.
 */
package syravio.ui.preferencespage.parametros.mapas.tabs.exportarsaft;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.business.saft.SaftPTExport;
import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.mapas.MapasPreference;
import syravio.ui.preferencespage.parametros.mapas.tabs.exportarsaft.actions.MapasJobExportarSaftPT;
import syravio.vars.gui.LabelVARS;

public class MapasTab1 extends CustomTabItem implements IJobSupport {

	// VALIDATOR PROPERTY KEYS
	public static final String DATA_INICIAL = "datainicial";
	public static final String DATA_FINAL = "datafinal";

	private final TabFolder tabFolder;

	private Composite composite_exportar;
	private Label label_periodo;
	private DateTime date_datainicial;
	private DateTime date_datafinal;
	private Label label_separador;
	private Button button_exportar;
	
	private final MapasPreference preference;

	private MapasTab1Validator validator;

	/**
	 * Changed only through setJobRunning and read only through isJobRunning.
	 */
	private boolean jobRunning = false;

	public MapasTab1(TabFolder parent, MapasPreference preference) {
		super(parent);

		this.tabFolder = parent;
		this.preference = preference;

		createContents();
	}

	public void createContents() {

		try {

			// Set before the validator is created, because the validator is registered under
			// getText().
			setText(LabelVARS.mapas_tab1);

			// CREATE COMPOSITE
			createComposite();

			// CREATE VALIDATOR
			createValidator();

			// ADD BUTTON LISTENERS
			addButtonsListeners();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createComposite() {
		try {
			// CREATE COMPOSITE

			composite_exportar = new Composite(tabFolder, SWT.NONE);

			// SET GRID LAYOUT
			GridLayout gridLayout_container = new GridLayout();
			// The three columns give three rows: the period label with two empty filler labels,
			// then start date, "/" and end date, then the export button on its own.
			gridLayout_container.numColumns = 3;
			composite_exportar.setLayout(gridLayout_container);

			setControl(composite_exportar);

			// PAINEL
			label_periodo = new Label(composite_exportar, SWT.NONE);
			label_periodo.setLayoutData(new GridData());
			label_periodo.setText(LabelVARS.mapas_tab1_periodo);
			
			new Label(composite_exportar, SWT.NONE);
			new Label(composite_exportar, SWT.NONE);
			
			date_datainicial = new DateTime(composite_exportar, SWT.CALENDAR);

			label_separador = new Label(composite_exportar, SWT.NONE);
			label_separador.setText("/");
			
			date_datafinal = new DateTime(composite_exportar, SWT.CALENDAR);
			
			
			// DEFINIR 1 DE JANEIRO POR DEFEITO
			date_datainicial.setDay(1);
			// SWT months are zero-based, so 0 is January. The year stays the widget's current one,
			// which makes 1 January of that year the default start.
			date_datainicial.setMonth(0);
			
			// PAINEL
			button_exportar = new Button(composite_exportar, SWT.NONE);
			GridData gd_button_exportar = new GridData(SWT.NONE);
			button_exportar.setLayoutData(gd_button_exportar);
			button_exportar.setText(LabelVARS.botao_exportar);
			
			

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void actionExportar() {
		
		Debug.info();
		
		// GET DIRECTORY
		String directory = new FileExport().directoryPicker(preference.getShell());
		
		// A null directory means the picker was cancelled, and nothing is exported. The job object
		// is not kept, because its constructor registers and starts the job.
		if(directory != null){
       
	        // CREATE NEW SAFT
	        SaftPTExport SaftPT = new SaftPTExport(
	        		directory,
	        		TimeDateUtils.getCalendar(date_datainicial.getYear(), date_datainicial.getMonth(), date_datainicial.getDay()),
	        		TimeDateUtils.getCalendar(date_datafinal.getYear(), date_datafinal.getMonth(), date_datafinal.getDay()
	        	));
	        
			// EXEC JOB
	        new MapasJobExportarSaftPT(this, SaftPT);
		}
	}
	
	public void createValidator() {

		try {
			// CREATE VALIDATOR
			validator = new MapasTab1Validator(this, "Editar");

			// REGISTER FIELDS IN VALIDATOR
			validator.registerValidator(DATA_INICIAL, date_datainicial, 0);
			// Both dates are keyed by the public constants that MapasTab1Validator uses to read
			// the controls back.
			validator.registerValidator(DATA_FINAL, date_datafinal, 0);

			// REGISTER VALIDATOR
			preference.getValidationManager().registerValidator(getText(), validator);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addButtonsListeners() {

		// ADD SELECTION LISTENERS TO BUTTONS
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				try {
					// One listener serves both widgets; only the export button starts an action.
					// Errors are reported through the exception handler.
					if (e.getSource() == button_exportar)
						actionExportar();
					else
						e.getSource();	

				} catch (Exception e1) {
					ExceptionHandler.error(e1);
				}
			}
		};

		// The same listener is also added to the start date below, while the end date gets none.
		button_exportar.addSelectionListener(selectionListener);

		// ADD LISTENERS AOS WIDGETS
		date_datainicial.addSelectionListener(selectionListener);
	}

	/**
	 * IJobSupport accessor for the running flag, with this tab being the object that
	 * MapasJobExportarSaftPT registers the job under.
	 */
	public boolean isJobRunning() {
		return jobRunning;
	}

	public void setJobRunning(boolean jobRunning) {
		this.jobRunning = jobRunning;
	}

	/**
	 * Exposed so MapasTab1Validator can enable or disable the export button.
	 */
	public Button getButton_exportar() {
		return button_exportar;
	}


}
