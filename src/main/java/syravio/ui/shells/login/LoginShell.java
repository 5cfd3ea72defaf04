/*
 * Builds the modal login window and records how it closed, so the caller can log in, restart or
 * exit. Construction loads the company database and the stored licence, then builds a tab folder
 * (companies, licence, language, agreement, notice) and a credentials area. A sixth key tab is
 * built and then removed. Listeners, an EmpresasContainer over the company table and a
 * LoginShellValidator are wired in last. One shared selection listener routes each button to an
 * action method, and each action reports failures through ExceptionHandler. The window disposes
 * itself with ACTION_LOGIN after a successful LoginAction or ACTION_RESTART after a language is
 * picked; any other close leaves ACTION_EXIT, which getExitAction returns.
 */
package syravio.ui.shells.login;

import java.io.File;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.security.RSASignature;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.Activator;
import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.LoginAction;
import syravio.core.language.Language;
import syravio.core.security.LicenceManager;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.ui.shells.login.empresas.EmpresasContainer;
import syravio.ui.shells.login.empresas.EmpresasLabelProvider;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.login.FormatVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.rcp.PreferenceVARS;
import syravio.xml.empresas.EmpresaDocument;
import syravio.xml.licencas.LicencaDocument;

/**
 * SWT-JFace RCP Application - Autenticacao
 *
 */

public class LoginShell extends CustomShell
{
	/**ACTOES DE RETORNO**********************************************************************************************/
	
	public static final int ACTION_EXIT = 0;		// Fechar a aplicação
	/**
	 * Set only by the language list's selection listener, just before the shell disposes itself.
	 */
	public static final int ACTION_RESTART = 1;		// Reiniciar a aplicação
	/**
	 * Set only in actionLogin when LoginAction.process returns true; every other way of closing
	 * leaves ACTION_EXIT in exitAction.
	 */
	public static final int ACTION_LOGIN = 2;		// Fazer login
	
	
	/**WIDGETS********************************************************************************************************/

	// Composites
	private Composite composite_container;
	/**
	 * Each tab composite is created in createTabs and filled later by its createContentsTab
	 * method, so those methods depend on createTabs having run first.
	 */
	private Composite composite_empresas;
	private Composite composite_licenca;
	private Composite composite_lingua;
	private Composite composite_acordo;
	private Composite composite_aviso;
	private Composite composite_chave;
	/**
	 * composite_login is the only composite here whose parent is the shell itself rather than the
	 * tab folder, so it sits below composite_container in the shell's GridLayout.
	 */
	private Composite composite_login;

	// ToolBar
	private ToolItem button_novo;
	/**
	 * The four tool items share the selection listener from addButtonsListeners, which tells them
	 * apart by comparing the event source by reference.
	 */
	private ToolItem button_remover;
	private ToolItem button_importar;
	private ToolItem button_exportar;

	// TAB Empresas
	private Table table;
	/**
	 * tableViewer wraps table, and the same viewer is handed to EmpresasContainer together with an
	 * EmpresasLabelProvider.
	 */
	private TableViewer tableViewer;
	/**
	 * The four columns are resized together by the listener from createResizeTableListener, each
	 * to a quarter of the table's client width.
	 */
	private TableColumn column_1;
	private TableColumn column_2;
	private TableColumn column_3;
	private TableColumn column_4;
	
	// TAB Licença
	private Label label_licenca;
	/**
	 * text_licenca cannot be edited by the user; it is filled only by actionCarregar with the path
	 * of the chosen file.
	 */
	private Text text_licenca;
	private Button button_carregar;
	private Label label_codigo;
	/**
	 * text_codigo is the one editable licence field; actionValidar stores its text as the
	 * LICENCE_CODE preference and loads the licence with it.
	 */
	private Text text_codigo;
	private Button button_validar;
	private Label label_tipolicenca;
	/**
	 * The type and holder fields cannot be edited and are rewritten by updateLicenca from the
	 * licence LicenceManager currently holds.
	 */
	private Text text_tipolicenca;
	private Label label_titularlicenca;
	private Text text_titularlicenca;
	
	// TAB Língua
	private List list_lingua;
	
	// TAB Acordo
	private Text text_acordo;
	
	// TAB Aviso
	private CTabItem tab_aviso;
	/**
	 * Unlike the other tab items, tab_aviso is kept in a field because updateAviso retitles and
	 * restyles it after construction.
	 */
	private Text text_aviso;
	
	// TAB Chave
	private Label label_chave;
	/**
	 * Holds the path of the private key chosen in actionCodificar, and is cleared when that key
	 * fails to decode.
	 */
	private Text text_chave;
	private Button button_codificar;  // EXPERIMENTAL
	
	// Autenticação
	private Label label_projecto;
	private Label label_deposito;
	private Label label_certificado;
	private Label label_login;
	/**
	 * The login and password fields are prefilled by initializeData, passed to LoginAction at
	 * login and registered with the validator in createValidator.
	 */
	private Text text_login;
	private Label label_password;
	private Text text_password;
	private Button button_login;

	// TabelaEmpresas
	private EmpresasContainer tableContainer;
	
	// Validador
	private LoginShellValidator validator;
	
	// Ação
	private int exitAction = ACTION_EXIT;

	
	/**CLASSE*********************************************************************************************************/

	// Construtor
	public LoginShell(Display display)
	{
		// The shell's GridLayout is set after createContents, whose children already carry
		// GridData. pack then sizes the window from those hints, such as the 200-pixel height hint
		// on the tab container.
		super(display, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		createContents();
		setLayout(new GridLayout());
		pack();
	}

	// Cria o conteúdo da dialog
	protected void createContents()
	{
		// The steps run in a fixed order. The licence must be loaded before createContentsTab2
		// reads it through updateLicenca, createTabs must make the tab composites before any
		// content method fills them, and every widget must exist before listeners, the container
		// and the validator are attached. An exception at any step skips all later steps and goes
		// to ExceptionHandler, leaving the fields those steps would set null.
		try
		{
			// Cria a dialog
			setText(LabelVARS.login_projecto + " - " + LabelVARS.login_window);
			setImage(ColibriGUI.getImage(IconVARS.WORKBENCH_COLIBRI));

			// Carrega a base de dados de Empresas
			EmpresasXml.loadDatabase();

			// Carrega a licença
			LicenceManager.loadLicence(PreferenceVARS.licencecode());
			
			// Cria as TABS
			createComposite();
			// The tabs come before the toolbar so that composite_empresas exists, and the toolbar
			// is built before the table so that it comes first in that composite.
			createTabs();
			
			// Cria o conteúdo
			createToolbar(composite_empresas);
			createContentsTab1();
			createContentsTab2();
			createContentsTab3();
			createContentsTab4();
			createContentsTab5();
			createContentsTab6();
			// composite_login is added to the shell after composite_container, so the credentials
			// area appears below the tabs; initializeData needs its text fields.
			createContentsLogin();
			
			// Inicializar dados
			initializeData();
			
			// Cria os Listeners
			createResizeTableListener();
			// Listeners are added only after every widget they touch exists, including
			// button_codificar on the tab whose item createTabs removed.
			addKeysListeners();
			addButtonsListeners();
			
			// Cria o TableContainer das Empresas
			tableContainer = new EmpresasContainer(this,tableViewer,new EmpresasLabelProvider());
			// Row 0 is selected so the first company is the default target for login; on an empty
			// table the call selects nothing.
			tableContainer.getViewer().getTable().select(0);
			
			// Cria o Validador
			createValidator();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// Inicializa o conteúdo
	private void initializeData()
	{
		// Both credential fields start with the same value, so the validator's first pass in
		// createValidator already sees non-empty text.
		text_login.setText("admin");
		text_password.setText("admin");
	}
	
	// Cria o Composite que contém a TabFolder
	private void createComposite()
	{
		composite_container = new Composite(this, SWT.NONE);
		// FillLayout lets the single tab folder take the whole container, whose GridData grows in
		// both directions and starts pack at a height of 200 pixels.
		composite_container.setLayout(new FillLayout());
		GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_composite.heightHint = 200;
		composite_container.setLayoutData(gd_composite);
	}

	// Cria as TABs
	private void createTabs()
	{
		final CTabFolder tabFolder = new CTabFolder(composite_container, SWT.NONE);
		tabFolder.setBorderVisible(true);
		// setSimple(false) gives the tabs curved outlines, and the light shadow colour marks the
		// selected tab.
		tabFolder.setSimple(false);
		tabFolder.setSelectionBackground(getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
		
		// Tab1
		CTabItem tabItem1 = new CTabItem(tabFolder, SWT.NONE);
		tabItem1.setText(LabelVARS.login_tab1);
		{
			composite_empresas = new Composite(tabFolder,SWT.NONE);
			SWTFactory.newGridLayout(composite_empresas);
			tabItem1.setControl(composite_empresas);
		}
		
		// Tab2
		CTabItem tabItem2 = new CTabItem(tabFolder, SWT.NONE);
		tabItem2.setText(LabelVARS.login_tab2);
		{
			composite_licenca = new Composite(tabFolder,SWT.NONE);
			SWTFactory.newGridLayout(composite_licenca,3);
			tabItem2.setControl(composite_licenca);
		}
		
		// Tab3
		CTabItem tabItem3 = new CTabItem(tabFolder, SWT.NONE);
		tabItem3.setText(LabelVARS.login_tab3);
		{
			composite_lingua = new Composite(tabFolder,SWT.NONE);
			SWTFactory.newGridLayout(composite_lingua);
			tabItem3.setControl(composite_lingua);
		}
		
		// Tab4
		CTabItem tabItem4 = new CTabItem(tabFolder, SWT.NONE);
		tabItem4.setText(LabelVARS.login_tab4);
		{
			composite_acordo = new Composite(tabFolder,SWT.NONE);
			SWTFactory.newGridLayout(composite_acordo);
			tabItem4.setControl(composite_acordo);
		}
		
		// Tab5 >>> DESTACA O TAB QUANDO EXISTE UM TEXTO PARA APRESENTAR <<<
		tab_aviso = new CTabItem(tabFolder, SWT.NONE);
		tab_aviso.setText(LabelVARS.login_tab5);
		{
			composite_aviso = new Composite(tabFolder,SWT.NONE);
			SWTFactory.newGridLayout(composite_aviso);
			tab_aviso.setControl(composite_aviso);
		}
		
		// Tab6 >>> APENAS PARA APLICAÇÕES DE CRIAÇÃO DE LICENÇAS <<<
		CTabItem tabItem6 = new CTabItem(tabFolder,SWT.NONE);
		tabItem6.setText(LabelVARS.login_tab6);
		{
			composite_chave = new Composite(tabFolder,SWT.NONE);
			SWTFactory.newGridLayout(composite_chave,3);
			tabItem6.setControl(composite_chave);
		}
		// Disposing the item takes the sixth tab out of the folder, but composite_chave, whose
		// parent is the folder, is not disposed with it, so createContentsTab6 can still build
		// controls in it.
		tabItem6.dispose(); // Remover a Tab
	}

	// Cria a Tab para as Empresas
	private void createContentsTab1()
	{
		// SINGLE with FULL_SELECTION lets only one whole row be chosen, matching actionLogin,
		// which passes a single selected company.
		tableViewer = new TableViewer(composite_empresas,SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		table = tableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		{
			// Columns get no width here; the resize listener sets their widths once the table has
			// a client width.
			column_1 = new TableColumn(table, SWT.NONE);
			column_1.setText(LabelVARS.login_empresas_nome);
			
			column_2 = new TableColumn(table, SWT.NONE);
			column_2.setText(LabelVARS.login_empresas_driver);
			
			column_3 = new TableColumn(table, SWT.NONE);
			column_3.setText(LabelVARS.login_empresas_host);
			
			column_4 = new TableColumn(table, SWT.NONE);
			column_4.setText(LabelVARS.login_empresas_basedados);
		}
	}

	// Cria a Tab para a Licença
	private void createContentsTab2()
	{
		// Controls fill the grid in creation order, as label, field and button; the empty Labels
		// created below stand in for the cell where a row has no button.
		label_licenca = new Label(composite_licenca, SWT.NONE);
		label_licenca.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_licenca.setText(LabelVARS.login_licenca_ficheiro);
		
		text_licenca = new Text(composite_licenca, SWT.BORDER);
		GridData gd_text_licenca = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_text_licenca.widthHint = 300;
		text_licenca.setLayoutData(gd_text_licenca);
		// The path cannot be typed; actionCarregar sets it from the file dialog.
		text_licenca.setEditable(false);
		
		button_carregar = new Button(composite_licenca, SWT.NONE);
		GridData gd_button_carregar = new GridData(80,SWT.DEFAULT);
		button_carregar.setLayoutData(gd_button_carregar);
		button_carregar.setText(LabelVARS.botao_carregar);
		
		label_codigo = new Label(composite_licenca, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.login_licenca_codigo);
		
		text_codigo = new Text(composite_licenca, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_text_codigo.widthHint = 300;
		text_codigo.setLayoutData(gd_text_codigo);
		
		button_validar = new Button(composite_licenca, SWT.NONE);
		GridData gd_button_validar = new GridData(80,SWT.DEFAULT);
		button_validar.setLayoutData(gd_button_validar);
		button_validar.setText(LabelVARS.botao_validar);
		
		label_tipolicenca = new Label(composite_licenca, SWT.NONE);
		label_tipolicenca.setText(LabelVARS.login_licenca_tipo);
		
		text_tipolicenca = new Text(composite_licenca, SWT.BORDER);
		GridData gd_text_tipolicenca = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_text_tipolicenca.widthHint = 100;
		text_tipolicenca.setLayoutData(gd_text_tipolicenca);
		text_tipolicenca.setEditable(false);
		
		// This empty label takes the cell after the type field, so the holder label starts the
		// next row.
		new Label(composite_licenca, SWT.NONE);
		
		label_titularlicenca = new Label(composite_licenca, SWT.NONE);
		label_titularlicenca.setText(LabelVARS.login_licenca_titular);
		
		text_titularlicenca = new Text(composite_licenca, SWT.BORDER);
		GridData gd_text_titularlicenca = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_text_titularlicenca.widthHint = 100;
		text_titularlicenca.setLayoutData(gd_text_titularlicenca);
		text_titularlicenca.setEditable(false);
		
		// These trailing empty labels pad the grid after the holder row.
		new Label(composite_licenca, SWT.NONE);
		new Label(composite_licenca, SWT.NONE);
		
		// Actualizar a Licença
		updateLicenca();
	}
	
	// Atualiza os campos da Licença
	private void updateLicenca()
	{
		// Fills the type and holder fields from LicenceManager, or clears both when no licence is
		// loaded. It runs during creation and again after actionValidar reloads the licence.
		LicencaDocument.Licenca licenca = LicenceManager.getLicenca();

		// The null check guards getTitular().getNome(), which needs a licence object.
		if (licenca!=null)
		{
			text_tipolicenca.setText(LicenceManager.getTipoLicenca());
			text_titularlicenca.setText(LicenceManager.getLicenca().getTitular().getNome());
		}
		else
		{
			text_tipolicenca.setText("");
			text_titularlicenca.setText("");
		}
	}

	// Cria a Tab para as Linguas
	public void createContentsTab3()
	{
		// Items come from Language.getAvailableLanguages, and the preselected index comes from
		// Language.getLanguageIndex over those same items, so the index refers to this list's
		// order.
		list_lingua = new List(composite_lingua, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		list_lingua.setItems(Language.getAvailableLanguages());
		list_lingua.select(Language.getLanguageIndex(list_lingua.getItems()));
		GridData gd_list = new GridData(SWT.FILL, SWT.FILL, true, true);
		list_lingua.setLayoutData(gd_list);
		
		// Listener para a list_lingua
		list_lingua.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				try
				{
					// Saving a language does not apply it to this window; the shell disposes
					// itself with ACTION_RESTART so the caller can restart the application.
					Language.saveLanguage(list_lingua.getSelection()[0]);
					exitAction = ACTION_RESTART;
					dispose();
				}
				catch (Exception e)
				{
					ExceptionHandler.error(e);
				}
			}
		});
	}
	
	// Cria a Tab para o Acordo
	private void createContentsTab4()
	{
		// READ_ONLY with WRAP and MULTI makes the agreement a scrolling block of text, and the
		// 500-pixel width hint sets how wide pack makes it.
		text_acordo = new Text(composite_acordo, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY | SWT.WRAP | SWT.MULTI);
		GridData gd_text_acordo = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_text_acordo.widthHint = 500;
		text_acordo.setLayoutData(gd_text_acordo);
	
		// The agreement is read as UTF-8 from Acordo.properties in the country folder and passed
		// through XmlToText.getString before it is shown.
		String texto = FileUtils.readTextStreamUTF8(FileVARS.COUNTRY_FOLDER+"Acordo"+"."+"properties");
		text_acordo.setText(XmlToText.getString(texto));
	}
	
	// Cria a Tab para o Aviso >>> DESTACA O TAB QUANDO EXISTE UM TEXTO PARA APRESENTAR <<<
	private void createContentsTab5()
	{
		text_aviso = new Text(composite_aviso, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY | SWT.WRAP | SWT.MULTI);
		GridData gd_text_aviso = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_text_aviso.widthHint = 500;
		text_aviso.setLayoutData(gd_text_aviso);
		
		// Actualizar o Aviso
		updateAviso();
	}
	
	// Atualiza o Aviso
	private void updateAviso()
	{
		// Loads the Beta notice and marks the tab to match. An empty text keeps the plain title
		// and style, while any text turns the title to upper case and bold, so a title such as
		// Notice becomes NOTICE.
		String aviso = "";
		
		// The empty starting value is always overwritten here, because loadAviso's result is
		// assigned directly.
		aviso = loadAviso("Beta");
		
		if (aviso.isEmpty())
		{
			tab_aviso.setText(LabelVARS.login_tab5);
			SWTFactory.setStyle(tab_aviso,SWT.NONE);
		}
		else
		{
			tab_aviso.setText(LabelVARS.login_tab5.toUpperCase());
			SWTFactory.setStyle(tab_aviso,SWT.BOLD);
		}
		
		// The text box is set in both branches, so an empty notice clears any earlier text when
		// actionValidar calls this again.
		text_aviso.setText(XmlToText.getString(aviso));
	}
	
	// Carregar um Aviso
	private String loadAviso(String filename)
	{
		// Builds the path from the country folder, the given name and the .properties suffix, so
		// Beta reads Beta.properties in that folder as UTF-8.
		return FileUtils.readTextStreamUTF8(FileVARS.COUNTRY_FOLDER+filename+"."+"properties");
	}
	
	// Cria a Tab para a Codificação da Licença
	private void createContentsTab6()
	{
		// This composite has no tab item once createTabs has run, but its controls are still
		// created so that button_codificar exists for addButtonsListeners.
		label_chave = new Label(composite_chave, SWT.NONE);
		label_chave.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_chave.setText(LabelVARS.login_chave_ficheiro);
		
		text_chave = new Text(composite_chave, SWT.BORDER);
		GridData gd_text_chave = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_text_chave.widthHint = 300;
		text_chave.setLayoutData(gd_text_chave);
		// The key path is not typed; actionCodificar fills it from the file dialog.
		text_chave.setEditable(false);
		
		button_codificar = new Button(composite_chave, SWT.NONE);
		GridData gd_button_codificar = new GridData(80,SWT.DEFAULT);
		button_codificar.setLayoutData(gd_button_codificar);
		button_codificar.setText(LabelVARS.botao_codificar);
	}
	
	// Cria a Autenticação
	private void createContentsLogin()
	{
		// composite_login grabs space in both directions but centres its content vertically.
		composite_login = new Composite(this,SWT.NONE);
		composite_login.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		SWTFactory.newGridLayout(composite_login,3);
		
		// Controls fill the grid row by row in creation order: an information label, a field
		// label, then the field. The empty label before button_login keeps the button under the
		// fields.
		label_deposito = new Label(composite_login,SWT.NONE);
		label_deposito.setText(LabelVARS.login_deposito+"1419/D/07");
		
		label_login = new Label(composite_login,SWT.NONE);
		label_login.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		label_login.setText(LabelVARS.login_utilizador);
		
		text_login = new Text(composite_login,SWT.BORDER);
		GridData gd_text_login = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		gd_text_login.widthHint = 100;
		text_login.setLayoutData(gd_text_login);
		
		label_certificado = new Label(composite_login,SWT.NONE);
		label_certificado.setText(LabelVARS.login_certificacao+"38");
		
		label_password = new Label(composite_login,SWT.NONE);
		label_password.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		label_password.setText(LabelVARS.login_password);
		
		text_password = new Text(composite_login,SWT.BORDER);
		// The echo character hides what is typed, while getText still returns the real characters
		// for LoginAction.
		text_password.setEchoChar('*');
		GridData gd_text_password = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		gd_text_password.widthHint = 100;
		text_password.setLayoutData(gd_text_password);
		
		label_projecto = new Label(composite_login,SWT.NONE);
		// The project version label comes from LicenceManager, which createContents has already
		// loaded.
		label_projecto.setText(LicenceManager.getVersaoProjecto());
		
		new Label(composite_login,SWT.NONE);
		
		button_login = new Button(composite_login,SWT.NONE);
		GridData gd_button_login = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd_button_login.widthHint = 100;
		button_login.setLayoutData(gd_button_login);
		button_login.setText(LabelVARS.botao_login);
	}
	
	// Cria a Toolbar
	private void createToolbar(Composite composite)
	{
		// Four push items with only a tooltip and an icon each; their actions are wired later by
		// addButtonsListeners.
		ToolBar toolBar = new ToolBar(composite, SWT.NONE);
		
		button_novo = new ToolItem(toolBar,SWT.PUSH);
		button_novo.setToolTipText(LabelVARS.operacao_novaempresa);
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));

		button_remover = new ToolItem(toolBar,SWT.PUSH);
		button_remover.setToolTipText(LabelVARS.operacao_removerempresa);
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
		
		button_importar = new ToolItem(toolBar,SWT.PUSH);
		button_importar.setToolTipText(LabelVARS.operacao_importarempresas);
		button_importar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_IMPORTAR));
		
		button_exportar = new ToolItem(toolBar,SWT.PUSH);
		button_exportar.setToolTipText(LabelVARS.operacao_exportarempresas);
		button_exportar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EXPORTAR));
	}

	// Cria os Validadores da Autenticação
	public void createValidator()
	{
		try
		{
			// The validator receives this shell and the name Editar. Each registration pairs a key
			// with the label and text to check and a format from FormatVARS. validateFields makes
			// a first pass once all four are registered and runs again after the licence file or
			// code changes.
			validator = new LoginShellValidator("Editar",this);
			
			// Registar todos os Controlos para Validar
			validator.registerValidator("username",label_login,text_login,FormatVARS.username,4);
			validator.registerValidator("password",label_password,text_password,FormatVARS.password,SWT.NONE);
			validator.registerValidator("licenca",label_licenca,text_licenca,FormatVARS.licenca_ficheiro,SWT.NONE);
			validator.registerValidator("codigo",label_codigo,text_codigo,FormatVARS.licenca_codigo,SWT.NONE);
			
			// Ativar os Validadores
			validator.validateFields();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// Adiciona o Listener dos KEYS
	private void addKeysListeners()
	{
		// One listener is shared by the four single-line text fields.
		TraverseListener traverseListener = new TraverseListener()
		{
			public void keyTraversed(TraverseEvent e)
			{
				// Return is turned into Tab-next, so pressing Enter in a field moves focus to the
				// next control instead of doing the default Return traversal.
				if (e.detail == SWT.TRAVERSE_RETURN)
				{
					e.detail = SWT.TRAVERSE_TAB_NEXT;
				}
			}
		};
		
		// Only these four fields get the listener; the multi-line agreement and notice texts keep
		// their normal Return handling.
		text_licenca.addTraverseListener(traverseListener);
		text_codigo.addTraverseListener(traverseListener);
		text_login.addTraverseListener(traverseListener);
		text_password.addTraverseListener(traverseListener);
	}

	// Adiciona o Listener dos BUTOES
	private void addButtonsListeners()
	{
		// One listener serves all eight buttons and tool items. It compares the event source by
		// reference, calls the matching action and ignores any source not listed.
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				if (e.getSource()==button_login)
				{
					actionLogin();
				}
				else if (e.getSource()==button_novo)
				{
					actionNovo();
				}
				else if (e.getSource()==button_remover)
				{
					actionRemover();
				}
				else if (e.getSource()==button_importar)
				{
					actionImportar();
				}
				else if (e.getSource()==button_exportar)
				{
					actionExportar();
				}
				else if (e.getSource()==button_carregar)
				{
					actionCarregar();
				}
				else if (e.getSource()==button_validar)
				{
					actionValidar();
				}
				else if (e.getSource()==button_codificar)
				{
					actionCodificar();
				}
			}
		};
		
		// Every control that widgetSelected tests is registered here, including button_codificar.
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_importar.addSelectionListener(selectionListener);
		button_exportar.addSelectionListener(selectionListener);
		button_login.addSelectionListener(selectionListener);
		button_carregar.addSelectionListener(selectionListener);
		button_validar.addSelectionListener(selectionListener);
		button_codificar.addSelectionListener(selectionListener);
	}

	// Adiciona o Listener dos RESIZE da Tabela
	private void createResizeTableListener()
	{
		// Splits the table's client width equally in integer arithmetic: with a client width of
		// 401, each column gets 401*25/100 = 100 pixels, and one pixel is left unused.
		ControlListener controlListener = new ControlAdapter()
		{
			public void controlResized(ControlEvent event)
			{
				// A zero width, as before the table is laid out, is skipped so the columns are not
				// all set to width 0.
				if (table.getClientArea().width>0)
				{
					column_1.setWidth(table.getClientArea().width * 25/100);
					column_2.setWidth(table.getClientArea().width * 25/100);
					column_3.setWidth(table.getClientArea().width * 25/100);
					column_4.setWidth(table.getClientArea().width * 25/100);
				}
			}
		};
		
		// The client area is read again on every resize, so the split follows the window as it
		// changes size.
		table.addControlListener(controlListener);
	}
	
	/** ACCOES NAS OPERACOES DE *BOTAO** *******************************************************************************/

	// Autenticação do Utilizador
	@SuppressWarnings("static-access")
	private void actionLogin()
	{
		try
		{
			// Each action first checks isEnabled on its own button. The shell is hidden while
			// LoginAction runs; on success it is disposed with ACTION_LOGIN, and on failure it is
			// shown again and forceActive brings it to the front.
			if (button_login.isEnabled())
			{
				// Esconder as Janelas
				setVisible(false);

				// Autenticar o Utilizador
				if (new LoginAction((EmpresaDocument.Empresa)getTableContainer().getSelectedObject(),text_login.getText(),text_password.getText(),this).process())
				{
					// exitAction is set before dispose so the result is in place by the time the
					// shell is gone.
					exitAction = ACTION_LOGIN;
					dispose();
				}
				else
				{
					setVisible(true);
					forceActive();
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	// Adicionar uma Empresa
	private void actionNovo()
	{
		try
		{
			// Adding a company is left entirely to tableContainer.createObject.
			if (button_novo.isEnabled())
			{
				tableContainer.createObject();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// Remover uma Empresa
	private void actionRemover()
	{
		try
		{
			// removeObject runs only after the user confirms the question dialog; a negative
			// answer leaves the table untouched.
			if (button_remover.isEnabled())
			{
				// Perguntar se efectivamente deseja remover o Registo
				if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				{
					tableContainer.removeObject();
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// Importar a Lista de Empresas
	private void actionImportar()
	{
		try
		{
			// The chosen XML file is copied into the company database through
			// EmpresasXml.copyDatabase, and refreshTable then reloads the rows. A null result or a
			// file that does not exist skips both steps.
			if (button_importar.isEnabled())
			{
				// Abrir um Ficheiro
				File file = new FileImport("*.xml").openFile(Display.getDefault().getActiveShell());
	
				// Se escolheu ficheiro e o mesmo existe
				if ( (file!=null) && (file.exists()) )
				{
					// Copia o Ficheiro para a base de dados das Empresas
					EmpresasXml.copyDatabase(file);
	
					// Atualiza a Tabela
					tableContainer.refreshTable();
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// Exportar a Lista de Empresas
	private void actionExportar()
	{
		try
		{
			// Reads the company database at DATABASE_FOLDER plus Empresas.xml and offers its bytes
			// in a save dialog with Empresas.xml as the suggested name; if that file does not
			// exist, nothing is shown.
			if (button_exportar.isEnabled())
			{
				// Ficheiro da base de dados das Empresas
				File file = new File(FileVARS.DATABASE_FOLDER+"Empresas"+"."+"xml");
	
				// Se o ficheiro existe
				if (file.exists())
				{
					// Cria um FileExport
					FileExport fileExport = new FileExport("*.xml");
					
					// Guardar o ficheiro
					fileExport.saveFile(Display.getDefault().getActiveShell(),FileUtils.readBytesStream(file),"Empresas.xml");
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// Carregar uma Licença
	private void actionCarregar()
	{
		try
		{
			// The chosen .rcplicence file is copied over the file that LicenceManager.getFile
			// names. Its path is shown with slashes, so C:\lic\a.rcplicence becomes
			// C:/lic/a.rcplicence, and validation runs again. Copying does not reload the licence;
			// the type and holder fields change only when actionValidar loads it with a code.
			if (button_carregar.isEnabled())
			{
				// Abrir um Ficheiro
				File file = new FileImport("*.rcplicence").openFile(Display.getDefault().getActiveShell());
	
				// Se escolheu ficheiro
				if (file!=null)
				{
					// Ficheiro da licença carregada
					File destino = LicenceManager.getFile();

					// DEBUG!!!
					Debug.info("file",file);
					Debug.info("destino",destino);

					// Copiar o ficheiro de licença
					FileUtils.copyFile(file,destino);
	
					// Atualizar o Path da Licença
					text_licenca.setText(file.getAbsolutePath().replace("\\", "/"));
					
					// Validar Campos
					validator.validateFields();
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// Validar a Licença
	private void actionValidar()
	{
		try
		{
			// The steps run in order: store the code in the LICENCE_CODE preference, load the
			// licence with it, refresh the type, holder and notice displays, and rerun validation.
			// A null licence after loading shows the invalid-licence error, but the code stays
			// stored in the preference.
			if (button_validar.isEnabled())
			{
				// Actualizar o Código na RCPPreference
				Activator.getDefault().getPreferenceStore().setValue("LICENCE_CODE",text_codigo.getText());
				
				// Validar a Licença
				LicenceManager.loadLicence(text_codigo.getText());

				// Atualizar a Licença
				updateLicenca();
				updateAviso();
	
				// Forçar validação
				validator.validateFields();
				
				// Avisar sobre a Licença
				if (LicenceManager.getLicenca()==null)
				{
					DialogHandler.error(LabelVARS.msgwin_erro_licencainvalida);
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// Codificar a Chave Privada
	private void actionCodificar()
	{
		try
		{
			// The key path starts as the current text_chave value. A file picked in the dialog,
			// which filters by *.der and then *.* and opens in the fixed openssl folder, replaces
			// it. Otherwise the old path is kept, so an earlier key is used again.
			if (button_codificar.isEnabled())
			{
				String filename = text_chave.getText();
				
				// Abrir um Ficheiro
				File file = new FileImport(new String[]{"*.der","*.*"},"C:\\Colibri\\openssl").openFile(Display.getDefault().getActiveShell());
	
				// Se escolheu ficheiro
				if ( (file!=null) && (file.exists()) )
				{
					filename = file.getAbsolutePath().replace("\\", "/");
					text_chave.setText(filename);
				}
				
				// Se existe filename
				if (!filename.isEmpty())
				{
					// Encoding goes ahead only when RSASignature can load and decode the private
					// key; otherwise an error is shown and the path is cleared. The success dialog
					// appears only when encodePrivateKey returns a non-null value, and it points
					// to the console rather than showing the key.
					if (RSASignature.loadAndDecodePrivateKey(filename)!=null)
					{
						// Testa a pasta de openssl
						SyraVio.getHashManager().opensslKeysTest("C:\\Colibri\\openssl");
						
						// Codifica a Chave Privada
						String encodedKey = SyraVio.getHashManager().encodePrivateKey(filename);
						
						// Se existe Chave Codificada
						if (encodedKey!=null)
						{
							// Janela de sucesso
							DialogHandler.information("SUCCESS! Check the console");
						}
					}
					else
					{
						DialogHandler.error("Invalid private key");
						text_chave.setText("");
					}
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}


	/** GETTERs ****************************************************************************************************/

	public int getExitAction()
	{
		// Returns ACTION_EXIT unless the shell set ACTION_LOGIN or ACTION_RESTART before disposing
		// itself.
		return exitAction;
	}

	/**
	 * Null until createContents reaches the container step, for example when an earlier step
	 * threw; actionLogin reads the selected company through this getter.
	 */
	public EmpresasContainer getTableContainer()
	{
		return tableContainer;
	}

	/**
	 * Null until createValidator has run.
	 */
	public LoginShellValidator getValidator()
	{
		return validator;
	}
	
	/**
	 * These getters expose widgets to code that holds this shell, such as the validator and
	 * container that are built with it.
	 */
	public Text getText_login()
	{
		return text_login;
	}

	public Text getText_password()
	{
		return text_password;
	}

	public Text getText_licenca()
	{
		return text_licenca;
	}

	public ToolItem getButton_novo()
	{
		return button_novo;
	}

	public ToolItem getButton_remover()
	{
		return button_remover;
	}

	public ToolItem getButton_importar()
	{
		return button_importar;
	}

	public ToolItem getButton_exportar()
	{
		return button_exportar;
	}

	public Button getButton_carregar()
	{
		return button_carregar;
	}

	public Button getButton_validar()
	{
		return button_validar;
	}

	public Button getButton_login()
	{
		return button_login;
	}
}
