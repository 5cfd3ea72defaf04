/*
 * Builds one tab of a preferences tab folder: a two-column grid of four right-aligned labels, each
 * paired with a checkbox whose starting state is read from PreferenceVARS. The constructor stores
 * the folder and preference, then createContents runs four steps in a fixed order: tab text,
 * widgets, validator, keyboard traversal. Each later step uses what an earlier one made: the
 * validator needs the checkboxes and the tab text as its key. Nothing here binds or writes the
 * checkbox states back. Callers read them through the getters.
 */
package syravio.ui.preferencespage.parametros.gerais.desktop;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ParametrosTab5 extends CustomTabItem
{

	///////////////
	// Atributos //
	///////////////

	// Widgets
	private Composite composite_desktop;
	/**
	 * Kept so createContainer can parent the tab's composite to the same folder that was passed to
	 * super.
	 */
	private final TabFolder tabFolder;
	private Label label_confirmonexit;
	private Button checkbutton_confirmonexit;
	private Label label_minimizetotray;
	private Button checkbutton_minimizetotray;
	private Label label_saveandrestore;
	private Button checkbutton_saveandrestore;
	private Label label_singleclickedit;
	private Button checkbutton_singleclickedit;

	// Informacao de controlo
	private final ParametrosPreference preference;
	/**
	 * Built in createValidator and also handed to the preference's validation manager, so both
	 * refer to the same instance.
	 */
	private ParametrosTab5Validator validator;
	private TraverseSupport traverseSupport;


	/////////////////
	// Construtor //
	////////////////

	public ParametrosTab5(TabFolder tabFolder,
						  ParametrosPreference preference)
	{
		super(tabFolder);
		this.preference = preference;
		// Both fields must be assigned before createContents, because createContainer reads
		// tabFolder and createValidator reads preference.
		this.tabFolder = tabFolder;
		createContents();
	}


	/////////////
	// Métodos //
	/////////////

	public void createContents()
	{
		try
		{
			// The text must be set first, because createValidator passes getText() as the key
			// under which the validator is registered.
			this.setText(LabelVARS.parametros_tab5);
			createContainer();
			createValidator();
			addKeysListeners();
		}
		catch (Exception e)
		{
			// Each inner method also catches and reports its own exceptions, so a failure in
			// createContainer does not stop createValidator and addKeysListeners from running.
			ExceptionHandler.error(e);
		}
	}

	public void createContainer()
	{
		try
		{
			composite_desktop = new Composite(tabFolder, SWT.NONE);
			// Two columns, so each label and the checkbox created right after it share one row.
			// Creation order therefore fixes row order.
			SWTFactory.newGridLayout(composite_desktop, 2);
			setControl(composite_desktop);

			label_confirmonexit = new Label(composite_desktop, SWT.NONE);
			// Right-aligned and not grabbing extra space, so every label sits flush against its
			// checkbox in the second column.
			label_confirmonexit.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_confirmonexit.setText(LabelVARS.parametros_confirmonexit);
			checkbutton_confirmonexit = new Button(composite_desktop, SWT.CHECK);
			// Sets only the initial state. Later clicks change the widget, not PreferenceVARS.
			checkbutton_confirmonexit.setSelection(PreferenceVARS.confirmonexit());

			label_minimizetotray = new Label(composite_desktop, SWT.NONE);
			label_minimizetotray.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_minimizetotray.setText(LabelVARS.parametros_minimizetotray);
			checkbutton_minimizetotray = new Button(composite_desktop, SWT.CHECK);
			checkbutton_minimizetotray.setSelection(PreferenceVARS.minimizetotray());

			label_saveandrestore = new Label(composite_desktop, SWT.NONE);
			label_saveandrestore.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_saveandrestore.setText(LabelVARS.parametros_saveandrestore);
			checkbutton_saveandrestore = new Button(composite_desktop, SWT.CHECK);
			checkbutton_saveandrestore.setSelection(PreferenceVARS.saveandrestore());

			label_singleclickedit = new Label(composite_desktop, SWT.NONE);
			label_singleclickedit.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_singleclickedit.setText(LabelVARS.parametros_singleclickedit);
			checkbutton_singleclickedit = new Button(composite_desktop, SWT.CHECK);
			checkbutton_singleclickedit.setSelection(PreferenceVARS.singleclickedit());
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	public void createValidator()
	{
		try
		{
			// The command string "Editar" is simply forwarded to the FieldValidator constructor.
			validator = new ParametrosTab5Validator("Editar");
			// Each checkbox is registered under its own uppercase key, all with the same final
			// argument 0.
			validator.registerValidator("CONFIRM_ON_EXIT",
										checkbutton_confirmonexit,
										0);
			validator.registerValidator("MINIMIZE_TO_TRAY",
										checkbutton_minimizetotray,
										0);
			validator.registerValidator("SAVE_AND_RESTORE",
										checkbutton_saveandrestore,
										0);
			validator.registerValidator("SINGLE_CLICK_EDIT",
										checkbutton_singleclickedit,
										0);
			// The key is the tab text set at the start of createContents.
			preference.getValidationManager().registerValidator(getText(), validator);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	private void addKeysListeners()
	{
		// Checkboxes are added top to bottom, matching their row order in the grid.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(checkbutton_confirmonexit);
		traverseSupport.addTraverseSupport(checkbutton_minimizetotray);
		traverseSupport.addTraverseSupport(checkbutton_saveandrestore);
		traverseSupport.addTraverseSupport(checkbutton_singleclickedit);
	}


	/////////////////////////////////////////////
	// Funções de Acesso (setters and getters) //
	/////////////////////////////////////////////

	public Composite getComposite()
	{
		// Set during construction, so it is null only if createContainer failed.
		return composite_desktop;
	}

	public Button getCheckbutton_confirmonexit()
	{
		return checkbutton_confirmonexit;
	}

	public Button getCheckbutton_minimizetotray()
	{
		return checkbutton_minimizetotray;
	}

	public Button getCheckbutton_saveandrestore()
	{
		return checkbutton_saveandrestore;
	}

	public Button getCheckbutton_singleclickedit()
	{
		return checkbutton_singleclickedit;
	}

}
