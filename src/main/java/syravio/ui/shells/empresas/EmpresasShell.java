/*
 * Builds a modal two-tab dialog for creating or editing an Empresa record: a general tab with
 * name, notes and a disabled creation date, and a database tab with driver, host, database, user
 * and password. The constructor stores the command and container, then createContents builds the
 * widgets, fills them, registers field validators and wires listeners, in that order. The fields
 * come from the container's Empresa when the command is "Editar", otherwise from today's date and
 * "localhost". Saving rebuilds an Empresa from the widget text through getNewObject, hands it to
 * the container and closes the dialog; testing passes the same rebuilt object to
 * ConnectionManager. EmpresasShellValidator reads this shell's getters to enable or disable the
 * buttons.
 */
package syravio.ui.shells.empresas;

import java.util.Date;

import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.xmlbeans.converters.TextToXml;
import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.ui.shells.login.empresas.EmpresasContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.vars.database.DatanucleusVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.login.FormatVARS;
import syravio.xml.empresas.DbcolibriDocument;
import syravio.xml.empresas.EmpresaDocument;

/**
 * Dialog bound to an EmpresasContainer: it reads the current Empresa from the container when
 * editing and writes the rebuilt one back on save.
 */
public class EmpresasShell extends CustomShell
{
	// Alteracoes ao painel:
	private Composite composite_container;
	/**
	 * composite_gerais and composite_bd are the controls of the two tabs and the parents of their
	 * fields; composite_botoes holds the button row below the folder.
	 */
	private Composite composite_gerais;
	private Composite composite_bd;
	private Composite composite_botoes;
	// TAB 1: Dados gerais
	private Label label_nome;
	private Text text_nome;
	private Label label_observacoes;
	private Text text_observacoes;
	private Label label_datacriacao;
	private Text text_datacriacao;
	// TAB 2: BD
	private Label label_driver;
	/**
	 * Filled from DatanucleusVARS.DATABASE_DRIVERS, and read-only, so the user can only pick one
	 * of those entries.
	 */
	private Combo combo_driver;
	private Label label_host;
	private Text text_host;
	private Label label_basedados;
	private Text text_basedados;
	private Label label_utilizador;
	private Text text_utilizador;
	private Label label_password;
	private Text text_password;
	// BOTOES
	private Button button_gravar;
	private Button button_sair;
	private Button button_testar;
	// Validators
	private EmpresasShellValidator validator;
	// Tabela
	private final EmpresasContainer tableContainer;
	/**
	 * "Editar" loads the container's Empresa into the fields; any other value starts a blank form.
	 * It is also passed unchanged to insertObject on save.
	 */
	private final String comando;

	///////////////////////////////////////////////////////////////////
	/**
	 * Create the dialog.
	 * @param parent_shell
	 * @param tableContainer 
	 * @param comando 
	 */
	///////////////////////////////////////////////////////////////////
	public EmpresasShell(Shell parent_shell, EmpresasContainer tableContainer, String comando)
	{
		// Style, para eliminar as opcoes de minimizar maximizar:
		super(parent_shell, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		// Both fields are assigned before createContents because initializeData, which runs inside
		// it, reads comando and tableContainer.
		this.comando = comando;
		this.tableContainer = tableContainer;
		createContents();
		// The shell's GridLayout stacks the tab container above the button row; pack then sizes
		// the shell from the fields' width hints.
		this.setLayout(new GridLayout());
		this.pack();
	}

	///////////////////////////////////////////////////////////////////
	/**
	 * Create contents of the dialog.
	 */
	///////////////////////////////////////////////////////////////////
	protected void createContents()
	{	
		// Steps run in dependency order: the tabs need the container composite, the fields need
		// the tab composites, and the data and validators need the fields. The validator's toolbar
		// check also needs the buttons. An exception in any step is reported and the remaining
		// steps are skipped, which leaves the dialog partly built.
		try
		{
			// Inicializar shell
			setText(LabelVARS.login_empresas);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
			// Criar composite de alteracao
			createComposite();
			// Criar tabs
			createTabs();
			// Criar contents de cada tab
			createContentsTab1();
			createContentsTab2();
			// Criar os butoes
			createButtons();
			// Inicializar campos:
			initializeData();
			// Criar validador
			createValidator();
			// Inicializar os listeners:
			addButtonsListeners();
			addKeysListeners();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	private void initializeData()
	{
		try
		{
			// Only the exact string "Editar" loads existing data; null or any other command takes
			// the new-record branch.
			if ("Editar".equals(comando))
			{
				EmpresaDocument.Empresa empresa = tableContainer.getEmpresa();
				// Inicializar campos:
				text_nome.setText(XmlToText.getString(empresa.getNome()));
				text_observacoes.setText(XmlToText.getString(empresa.getObs()));
				text_datacriacao.setText(XmlToText.getDate(empresa.getData()));
				// DB:
				DbcolibriDocument.Dbcolibri dbcolibri = empresa.getDbcolibri();
				// The combo was filled from the same DATABASE_DRIVERS array, so the index that
				// indexOrFirst returns for the stored driver selects the matching entry.
				combo_driver.select(ArrayUtils.indexOrFirst(DatanucleusVARS.DATABASE_DRIVERS, dbcolibri.getDriver()));
				text_host.setText(XmlToText.getString(dbcolibri.getHost()));
				text_basedados.setText(XmlToText.getString(dbcolibri.getDatabase()));
				text_utilizador.setText(XmlToText.getString(dbcolibri.getUtilizador()));
				text_password.setText(XmlToText.getString(dbcolibri.getPassword()));
			}
			else
			{
				// Replaces the date written in createContentsTab1, so a new record shows the
				// current date in the XmlToText format.
				text_datacriacao.setText(XmlToText.getDate(TimeDateUtils.getCalendar()));
				// Default host for new records; a non-empty host is also what lets validateToolbar
				// keep the test button enabled.
				text_host.setText("localhost");
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}	

	/**
	 * Builds a fresh Empresa and Dbcolibri from whatever the widgets currently hold, including the
	 * disabled date field and the unmasked text of the password field. On any exception the error
	 * is reported and null is returned, so both actionGravar and actionTestar may receive null.
	 */
	public EmpresaDocument.Empresa getNewObject()
	{
		try
		{
			EmpresaDocument.Empresa empresa;
			empresa = EmpresaDocument.Empresa.Factory.newInstance();
			empresa.setNome(TextToXml.getString(text_nome.getText()));
			empresa.setObs(TextToXml.getString(text_observacoes.getText()));
			// The date text is parsed back into a calendar; the user never types it because the
			// field is disabled.
			empresa.setData(TextToXml.getCalendar(text_datacriacao.getText()));
			// Definir os atributos da Base de Dados:
			DbcolibriDocument.Dbcolibri dbcolibri;
			dbcolibri = DbcolibriDocument.Dbcolibri.Factory.newInstance();
			// On the read-only combo, getText returns the selected entry, which is stored as the
			// driver string.
			dbcolibri.setDriver(TextToXml.getString(combo_driver.getText()));
			dbcolibri.setHost(TextToXml.getString(text_host.getText()));
			dbcolibri.setDatabase(TextToXml.getString(text_basedados.getText()));
			dbcolibri.setUtilizador(TextToXml.getString(text_utilizador.getText()));
			dbcolibri.setPassword(TextToXml.getString(text_password.getText()));
			empresa.setDbcolibri(dbcolibri);
			return empresa;
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
			return null;
		}
	}
	
	private void createComposite()
	{
		this.composite_container = new Composite(this, SWT.NONE);
		this.composite_container.setLayout(new FillLayout());
		// Grabs horizontal space only; the FillLayout inside makes the tab folder occupy the whole
		// container.
		final GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, false);
		this.composite_container.setLayoutData(gd_composite);
	}
	
	/**
	 * Creates one folder with two tabs. Each tab's control is a two-column grid composite, with
	 * the label in the first column and the field in the second.
	 */
	protected void createTabs()
	{
        // Create the folder container object.
		CTabFolder tabFolder = new CTabFolder(this.composite_container, SWT.NONE);
		tabFolder.setBorderVisible(true);
		tabFolder.setSimple(false);
		//add selection color to tabfolder: 
		tabFolder.setSelectionBackground(getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
		// Create the item
		CTabItem tab_gerais = new CTabItem(tabFolder, SWT.NULL);
		tab_gerais.setText(LabelVARS.login_empresas_tab1);
		this.composite_gerais = new Composite(tabFolder,SWT.NONE);
		// With two columns, each label/field pair created in createContentsTab1 fills one row, so
		// the order in which widgets are created sets the row order.
		SWTFactory.newGridLayout(composite_gerais, 2);
		tab_gerais.setControl(this.composite_gerais);
		//////////////////////////////////////////////////////////
		CTabItem tab_bd = new CTabItem(tabFolder, SWT.NULL);
		tab_bd.setText(LabelVARS.login_empresas_tab2);
		this.composite_bd = new Composite(tabFolder,SWT.NONE);
		SWTFactory.newGridLayout(composite_bd, 2);
		tab_bd.setControl(this.composite_bd);
	}	
	
	protected void createContentsTab1()
	{
		// TAB 1: Dados gerais
		// 1.1: Label nome
		this.label_nome = new Label(this.composite_gerais, SWT.NONE);
		this.label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_nome.setText(LabelVARS.login_empresas_nome);
		// 1.2: Texto
		this.text_nome = new Text(this.composite_gerais, SWT.BORDER);
		final GridData gd_text_nome = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_nome.widthHint = 300; 
		text_nome.setLayoutData(gd_text_nome);
		// 2.1: Label observacoes
		this.label_observacoes = new Label(this.composite_gerais, SWT.NONE);
		this.label_observacoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_observacoes.setText(LabelVARS.login_empresas_obs);
		// 2.2: Texto
		this.text_observacoes = new Text(this.composite_gerais, SWT.BORDER);
		final GridData gd_text_observacoes = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_observacoes.widthHint = 300;
		text_observacoes.setLayoutData(gd_text_observacoes);
		// 3.1: Label Data
		this.label_datacriacao = new Label(this.composite_gerais, SWT.NONE);
		this.label_datacriacao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_datacriacao.setText(LabelVARS.login_empresas_data);
		// 3.2: Texto da data
		this.text_datacriacao = new Text(this.composite_gerais, SWT.BORDER);
		final GridData gd_text_datacriacao = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_datacriacao.widthHint = 300;
		text_datacriacao.setLayoutData(gd_text_datacriacao);
		// Disabled so that only code sets the creation date: here and in initializeData.
		// getNewObject reads it back.
		text_datacriacao.setEnabled(false);
		// Por defeito a data e a actual:
		text_datacriacao.setText(TimeDateUtils.getDateFormatted(new Date(), TimeDateUtils.DEFAULT_DATE_FORMAT));
	}	

	protected void createContentsTab2()
	{
		// TAB 2: dados bd:
		// 1: driver
		// 1.1: Label driver
		this.label_driver = new Label(this.composite_bd, SWT.NONE);
		final GridData gd_label_driver = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		label_driver.setLayoutData(gd_label_driver);
		this.label_driver.setText(LabelVARS.login_empresas_driver);	
		// READ_ONLY restricts the driver to the listed entries; select(0) below makes the first
		// one the default for new records.
		this.combo_driver = new Combo(this.composite_bd, SWT.READ_ONLY);
		final GridData gd_text_driver = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_text_driver.widthHint = 300; 
		combo_driver.setLayoutData(gd_text_driver);
		combo_driver.setItems(DatanucleusVARS.DATABASE_DRIVERS);
		combo_driver.select(0);
		// 2: host
		// 2.1: Label host
		this.label_host = new Label(this.composite_bd, SWT.NONE);
		this.label_host.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_host.setText(LabelVARS.login_empresas_host);
		// 2.2: Texto
		this.text_host = new Text(this.composite_bd, SWT.BORDER);
		final GridData gd_text_host = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_text_host.widthHint = 300; 
		text_host.setLayoutData(gd_text_host);
		// 3: basedados
		// 3.1: Label basedados
		this.label_basedados = new Label(this.composite_bd, SWT.NONE);
		this.label_basedados.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_basedados.setText(LabelVARS.login_empresas_basedados);
		// 3.2: Texto
		this.text_basedados = new Text(this.composite_bd, SWT.BORDER);
		final GridData gd_text_basedados = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_basedados.widthHint = 300;
		text_basedados.setLayoutData(gd_text_basedados);
		// 4: utilizador
		// 4.1: Label utilizador
		this.label_utilizador = new Label(this.composite_bd, SWT.NONE);
		this.label_utilizador.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_utilizador.setText(LabelVARS.login_empresas_utilizador);
		// 4.2: Texto
		this.text_utilizador = new Text(this.composite_bd, SWT.BORDER);
		final GridData gd_text_utilizador = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_utilizador.widthHint = 300;
		text_utilizador.setLayoutData(gd_text_utilizador);
		// 5: password
		// 5.1: Label password
		this.label_password = new Label(this.composite_bd, SWT.NONE);
		this.label_password.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_password.setText(LabelVARS.login_empresas_password);
		// 5.2: Texto
		this.text_password = new Text(this.composite_bd, SWT.BORDER);
		// Only masks the display; getText still returns the plain password, which getNewObject
		// copies into Dbcolibri.
		this.text_password.setEchoChar('*');
		final GridData gd_text_password = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_password.widthHint = 300;
		text_password.setLayoutData(gd_text_password);
	}
	
	private void createButtons()
	{
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// Three columns place the three buttons in a single row, right-aligned by the composite's
		// GridData.
		SWTFactory.newGridLayout(composite_botoes, 3);
		
		this.button_gravar = new Button(composite_botoes, SWT.NONE);
		// GridData(160, 30) sets width and height hints; the save button is made wider than the
		// other two.
		this.button_gravar.setLayoutData(new GridData(160, 30));
		this.button_gravar.setText(LabelVARS.botao_gravar[0]);
		
		this.button_sair = new Button(composite_botoes, SWT.NONE);
		this.button_sair.setLayoutData(new GridData(80, 30));
		this.button_sair.setText(LabelVARS.botao_sair);
		
		this.button_testar = new Button(this.composite_botoes, SWT.NONE);
		this.button_testar.setLayoutData(new GridData(80, 30));
		this.button_testar.setText(LabelVARS.botao_testar);
	}

	public void createValidator()
	{
		try 
		{
			// The validator keeps a reference to this shell and reaches the buttons and host field
			// through the public getters, so it is created only after createButtons. Each field is
			// registered under a key with its label, control and format. The date instead uses a
			// DateValidationBinding with DEFAULT_DATE_FORMAT, the format createContentsTab1 uses
			// when it first fills that field. validateFields runs once, after every field has been
			// registered.
			this.validator = new EmpresasShellValidator("Editar", this);
			// NOME
			this.validator.registerValidator("nome", this.label_nome, this.text_nome, FormatVARS.empresas_nome, 4);
			// PASSWORD
			this.validator.registerValidator("password", this.label_password, this.text_password, FormatVARS.empresas_password, 0);
			// OBS
			this.validator.registerValidator("obs", this.label_observacoes, this.text_observacoes, FormatVARS.empresas_obs, 0);
			// UTILIZADOR
			this.validator.registerValidator("utilizador", this.label_utilizador, this.text_utilizador, FormatVARS.empresas_utilizador, 4);
			// HOST
			this.validator.registerValidator("host", this.label_host, this.text_host, FormatVARS.empresas_host, 0);
			// DRIVER:
			this.validator.registerValidator("driver", this.label_driver, this.combo_driver, FormatVARS.empresas_driver, 4);
			// DATA
			this.validator.registerValidator(new DateValidationBinding("data", TimeDateUtils.DEFAULT_DATE_FORMAT, this.text_datacriacao), this.label_datacriacao, 4);
			// BASE DE DADOS
			this.validator.registerValidator("database", this.label_basedados, this.text_basedados, FormatVARS.empresas_basedados, 4);
			
			// Validar os campos todos + botoes:
			this.validator.validateFields();
		}
		catch (Exception e) 
		{
			ExceptionHandler.error(e);
		}
	}
	
	// ENTER passa para o campo seguinte
	private void addKeysListeners()
	{
		// One shared listener turns a Return traversal into a Tab traversal, so Enter moves focus
		// to the next control instead of triggering the default action.
		TraverseListener traverseListener = new TraverseListener()
		{
			public void keyTraversed(final TraverseEvent e)
			{
				if(e.detail == SWT.TRAVERSE_RETURN)
				{
					e.detail = SWT.TRAVERSE_TAB_NEXT;
				}
			}
		};
		// Attached only to these six controls; the disabled date field and the password field keep
		// the default Return behaviour.
		text_nome.addTraverseListener(traverseListener);
		text_observacoes.addTraverseListener(traverseListener);
		combo_driver.addTraverseListener(traverseListener);
		text_host.addTraverseListener(traverseListener);
		text_basedados.addTraverseListener(traverseListener);
		text_utilizador.addTraverseListener(traverseListener);
	}		

	private void addButtonsListeners()
	{
		// A single listener serves all three buttons and dispatches by comparing the event source
		// with each button field.
		SelectionListener selectionListener = new SelectionAdapter() 
		{
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				if (e.getSource() == button_sair)
				{
					// Executar a accao
					actionCancelar();
				}
				else if (e.getSource() == button_gravar)
				{
					// Gravar alteracoes
					actionGravar();
				}
				else if (e.getSource() == button_testar)
				{
					actionTestar();
				}
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
		button_testar.addSelectionListener(selectionListener);
	}
	
	private void actionGravar()
	{
		try
		{
			// Saves only when no registered field reports an error; otherwise the click does
			// nothing and the dialog stays open.
			if (!validator.hasError())
			{
				// setEmpresa runs before insertObject, which is called with the same command that
				// chose the edit or new branch.
				tableContainer.setEmpresa(getNewObject());
				tableContainer.insertObject(comando);
				// Termina
				dispose();
			}
		}
		catch (Exception e)
		{
			// dispose runs only after insertObject returns, so a failure reports the error and
			// leaves the dialog open with the entered values.
			ExceptionHandler.error(e);
		}
	}	
	
	private void actionCancelar()
	{
		// Closes without touching the container, so nothing entered is kept.
		dispose();
	}	

	private void actionTestar()
	{
		try
		{
			// Builds from the current fields without checking the validator here; validateToolbar
			// disables this button while there are errors or the host is empty.
			final EmpresaDocument.Empresa empresa = getNewObject();
			// The result only chooses which message dialog is shown; nothing is stored.
			if (ConnectionManager.checkConnection(empresa))
			{
				DialogHandler.information(LabelVARS.msgwin_info_BDsucessoligacao);
			}
			else
			{
				DialogHandler.error(LabelVARS.msgwin_erro_BDligacao);
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}	
	
	/**
	 * Used by EmpresasShellValidator.validateToolbar to call hasError on this same validator
	 * instance.
	 */
	public EmpresasShellValidator getValidator()
	{
		return validator;
	}	

	/**
	 * Read by validateToolbar, which disables the test button while this field is empty.
	 */
	public Text getText_host() 
	{
		return text_host;
	}
	
	/**
	 * These button getters let validateToolbar enable or disable each button; it always sets the
	 * exit button enabled.
	 */
	public Button getButton_gravar()
	{
		return button_gravar;
	}

	public Button getButton_sair()
	{
		return button_sair;
	}

	public Button getButton_testar() 
	{
		return button_testar;
	}	
}
