/*
 * Builds a modal dialog for editing one layout record: a code, a description, a table picked from
 * a read-only combo, and an ordered set of that table's fields chosen from a list of available
 * ones. Code, description and table are bound to the Layouts bean with JFace data binding. The
 * field choice is kept in two String lists that mirror the two SWT lists index for index. Picking
 * a table reloads both lists through loadList, the arrow buttons move entries between and within
 * the lists, and LayoutsShellValidator sets every button's enabled state from the current
 * selections and validation errors. Gravar writes the chosen fields back into the bean, hands it
 * to the container for insertion and disposes the shell.
 */
package syravio.ui.preferencespage.parametros.layouts.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.dma.utils.eclipse.widgets.ListUtils;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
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
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.layouts.LayoutsContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * Extends CustomShell, so the dialog is itself the shell: every widget is created as a child of
 * this, and dispose() closes it.
 */
public class LayoutsShell extends CustomShell {
	
	//**************************
	// DEFINICAO DAS VARIAVEIS
	//**************************
	
	private Composite composite_container;
	private Composite composite_lists;
	private Composite composite_botoes;
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_tabela;
	private Combo combo_tabela;
	private ComboViewer comboviewer_tabela;
	private Label label_camposdisponiveis;
	private List list_camposdisponiveis;
	private Label label_camposseleccionados;
	private List list_camposseleccionados;
	/**
	 * Holds field names, while list_camposdisponiveis shows the labels LayoutUtils.getPathLabels
	 * makes from them, so entry i here must always match row i there; every action edits both in
	 * the same order.
	 */
	private java.util.List<String>  camposdisponiveisList;
	/**
	 * Stays null until the first loadList, which seeds it from the bean's stored layout; later
	 * table changes keep it rather than reseed it.
	 */
	private java.util.List<String>  camposseleccionadosList;
	private Button button_adicionar;
	private Button button_remover;
	private Button button_cima;
	private Button button_baixo;
	private Button button_sair;
	private Button button_gravar;
	
	//**********************
	// DEFINICAO DOS OBJETOS
	//**********************
	
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * Holds the single validator registered under the shell title; its hasError result is what
	 * makes validateToolbar disable Gravar.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	private LayoutsShellValidator validator;
	private TraverseSupport traverseSupport;
	private final LayoutsContainer tableContainer;
	/**
	 * Taken from the container once: the bindings write straight into this instance, and
	 * actionGravar passes the same instance back.
	 */
	private final Layouts layout;
	/**
	 * Passed to the validator, which checks codigo for duplicates only when this is "Novo" or
	 * "Duplicar".
	 */
	private final String comando;
	
	//********************
	// CONSTRUTORES CLASSE
	//********************
	
	public LayoutsShell(
			final Shell 			parent_shell, 	
			final LayoutsContainer 	tableContainer,
			final String 			comando) {
		
		// SHELL_TRIM gives a resizable window with a title bar and close box, and PRIMARY_MODAL
		// blocks input to the parent shell while this one is open.
		super(parent_shell, SWT.SHELL_TRIM | SWT.PRIMARY_MODAL);
		this.tableContainer	= tableContainer;		
		this.layout			= tableContainer.getLayout();
		this.comando 		= comando;
		// Contents must exist before pack so the computed size covers every widget; the minimum
		// size then equals that packed size, so the user can enlarge the dialog but not shrink it
		// below its natural layout.
		createContents();
		setLayout(new GridLayout());
		pack();
		setMinimumSize(getSize().x, getSize().y);
	}
	 
	/**
	 * Widgets come before bindings, and bindings before initializeData, because binding copies the
	 * bean's tabela into the combo and loadList reads the combo's selection index to pick the
	 * table. A RuntimeException in any step skips the steps after it and goes to ExceptionHandler,
	 * leaving the shell only partly built.
	 */
	protected void createContents() {
		try{
			setText(LabelVARS.menu_parametros_layouts);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));		
			createComposite();
			createButtons();
			createBindings();
			initializeData();
			createValidator();
			createShellListeners();
			createComboListener();
			addButtonsListeners();
			addKeysListeners();
		}
		//Controlo de erros
		catch (RuntimeException e) {ExceptionHandler.error(e);}
	}
	
	//********************************
	// INICIALIZACAO DE VARIAVEIS
	//********************************
	
	private void initializeData() {
		// Same routine the combo listener runs when the user picks another table.
		loadList();
	}
	
	//*********************
	// CRIACAO DO COMPOSITE
	//*********************	
	
	private void createComposite() {
		
		//-----------------------
		// DEFINIR COMPOSITES
		//-----------------------	
		
		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each right-aligned label sits beside its control, one field per row.
		SWTFactory.newGridLayout(composite_container, 2);
		
		//-----------------------
		// CONFIGURAR COMPOSITE
		//-----------------------
		
		//Label codigo 
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.layouts_codigo);
		
		//Texto do código
		text_codigo = new Text(composite_container, SWT.BORDER);
		// Fixed width hint of 100 pixels; the description field below gets 300.
		GridData gd_text_codigo = new GridData(100, SWT.DEFAULT);
		text_codigo.setLayoutData(gd_text_codigo);
		
		//Label descricao
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.layouts_descricao);
		
		//Texto descricao
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(300, SWT.DEFAULT);
		text_descricao.setLayoutData(gd_text_descricao);

		//Label tabela
		label_tabela = new Label(composite_container, SWT.NONE);
		label_tabela.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tabela.setText(LabelVARS.layouts_tabela);
		
		//Combo tabela
		combo_tabela = new Combo(composite_container, SWT.READ_ONLY);
		// loadList indexes LayoutVARS.TABLES with the combo's selection index, so the item order
		// here has to match that array's order.
		combo_tabela.setItems(ComboVARS.layouts_tabela);
		combo_tabela.setVisibleItemCount(20);
		// The viewer wraps the combo so that createBindings can observe its single selection.
		comboviewer_tabela = SWTFactory.newComboViewer(combo_tabela);

		//Lista
		//-----------------------
		// DEFINIR COMPOSITES
		//-----------------------	
		
		composite_lists = new Composite(this, SWT.NONE);
		composite_lists.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Four columns: the empty labels fill spare cells, so with both lists spanning four rows,
		// the add and remove buttons fall in the column between the lists and the up and down
		// buttons in the column after the selected list.
		SWTFactory.newGridLayout(composite_lists, 4);
		
		//-----------------------
		// CONFIGURAR COMPOSITE
		//-----------------------	
		
		//Label camposdisponíveis
		label_camposdisponiveis = new Label(composite_lists, SWT.NONE);
		label_camposdisponiveis.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposdisponiveis.setText(LabelVARS.layouts_tabela);
		
		//separador
		new Label(composite_lists, SWT.NONE);
		
		//Label camposseleccionados
		label_camposseleccionados = new Label(composite_lists, SWT.NONE);
		label_camposseleccionados.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposseleccionados.setText(LabelVARS.layouts_layout);
		
		//separador
		new Label(composite_lists, SWT.NONE);
		
		//list camposdisponiveis
		list_camposdisponiveis = new List(composite_lists, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		// Vertical span 4 lets one list sit beside all the button rows; the 200 by 200 hints set
		// its packed size, and grab lets it grow with the shell.
		GridData gd_list_camposdisponiveis = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposdisponiveis.heightHint = 200;
		gd_list_camposdisponiveis.widthHint = 200;
		list_camposdisponiveis.setLayoutData(gd_list_camposdisponiveis);
		
		//separador
		new Label(composite_lists, SWT.NONE);
		
		//list camposseleccionados
		list_camposseleccionados = new List(composite_lists, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		GridData gd_list_camposseleccionados = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposseleccionados.heightHint = 200;
		gd_list_camposseleccionados.widthHint = 200;
		list_camposseleccionados.setLayoutData(gd_list_camposseleccionados);
		
		//separador
		new Label(composite_lists, SWT.NONE);
		
		//Botao adicionar
		button_adicionar = new Button(composite_lists, SWT.NONE);
		button_adicionar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DIREITA));
		button_adicionar.setToolTipText(LabelVARS.operacao_inserirlinhas);
		
		//Botao cima
		button_cima = new Button(composite_lists, SWT.NONE);
		button_cima.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_CIMA));
		button_cima.setToolTipText(LabelVARS.operacao_movercima);
		
		//Botao remover
		button_remover = new Button(composite_lists, SWT.NONE);
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ESQUERDA));
		button_remover.setToolTipText(LabelVARS.operacao_removerlinhas);

		//Botao baixo
		button_baixo = new Button(composite_lists, SWT.NONE);
		button_baixo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_BAIXO));
		button_baixo.setToolTipText(LabelVARS.operacao_moverbaixo);
	}
	
	//********************************
	// DEFINICAO DOS BOTOES
	//********************************	
	
	private void createButtons() {
		//Criar o composite
		composite_botoes = new Composite(this, SWT.NONE);
		// Right-aligned under the lists, with Gravar and Sair side by side at a fixed 80 by 30
		// pixels.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		
		//Configurar o composite
	    SWTFactory.newGridLayout(composite_botoes, 2);
		
		//Botao gravar
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		//Botao sair
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	//************************
	// DEFINICAO DOS BINDINGS
	//************************	
	
	private void createBindings() {
		try{
			//Widgets
			final IObservableValue observe_model_codigo = 
					BeansObservables.observeValue(layout, "codigo"); 
			final ISWTObservableValue observe_text_codigo = 
					SWTObservables.observeText(text_codigo, SWT.Modify);
			final IObservableValue observe_model_descricao = 
					BeansObservables.observeValue(layout, "descricao"); 
			final ISWTObservableValue observe_text_descricao = 
					SWTObservables.observeText(text_descricao, SWT.Modify);
			final IObservableValue observe_model_tabela = 
					BeansObservables.observeValue(Realm.getDefault(), layout, "tabela");
			final IViewerObservableValue observe_combo_tabela = 
					ViewersObservables.observeSingleSelection(comboviewer_tabela);
	
			//Combinacao
			final UpdateValueStrategy conversor_tabela_combo_int = 
					new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.layouts_tabela));
			final UpdateValueStrategy conversor_tabela_int_combo = 
					new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.layouts_tabela));
	
			//Bindings
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			// Argument order is target, model, target-to-model, model-to-target.
			bindingContext.bindValue(
					observe_combo_tabela, 
					observe_model_tabela, 
					conversor_tabela_combo_int, 
					conversor_tabela_int_combo);
		}
		//Controlo de erros	
		catch (Exception e) {ExceptionHandler.error(e);}
	}

	//********************************
	// CLASSE PARA VALIDACAO
	//********************************	
	
	public void createValidator(){	
		//Carregar classe
		validator = new LayoutsShellValidator(comando, this);
		//Widgets
		validator.registerValidator("layouts", "codigo",	label_codigo, 					text_codigo, 18);
		validator.registerValidator("layouts", "descricao",	label_descricao, 				text_descricao, 4);
		// LayoutsShellValidator reads these registrations back through getProperty by their
		// property names.
		validator.registerValidator("layouts", "tabela",	label_tabela, 					combo_tabela, 2);
		// Both lists are registered under "layout"; validateInput uses that property's item count
		// to flag an empty layout or one with more than 99 fields.
		validator.registerValidator("layouts", "layout",	"camposdisponiveis", 			label_camposdisponiveis,		list_camposdisponiveis, 0);
		validator.registerValidator("layouts", "layout",										label_camposseleccionados,		list_camposseleccionados, 0);
		//Registar classe
		validationManager.registerValidator(getText(), validator);
		//Processar classe
		validationManager.processValidators();
	}
	
	//********************************
	// LISTENERS DE TECLADO
	//********************************
	
	/**
	 * Modificar o conjunto de teclas para cada elemento
	 */
	
	private void addKeysListeners() {
		
	//------------------------------------
	// LISTENER PARA NAVEGACAO POR TABELAS
	//------------------------------------
	
		//Instanciar classe
		traverseSupport = new TraverseSupport();

		//Iniciar classe
		traverseSupport.addTraverseSupport(text_codigo);
		// Only the three entry fields get traversal support; the lists and buttons keep SWT's
		// default key handling.
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(combo_tabela);
	}
	
	//********************************
	// ActivateListener E DesctroyListener
	//********************************

	private void createShellListeners() {
		
		//-----------------------------------
		//INSTANCIAR SHELL E DISPOSE LISTENERS
		//-----------------------------------
		
		//Shell listener
		ShellAdapter shellListener = new ShellAdapter() {
			
			//Ao tornar-se activa
			public void shellActivated(ShellEvent e) {
			}
			
			//Ao perder o foco
			public void shellDeactivated(ShellEvent e) {
			}
			
			//Ao fechar
			public void shellClosed(ShellEvent e) {
			}
		};
		
		//Dispose listener
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Runs however the shell goes away, whether through Sair, after Gravar, or via the
				// window's close box.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		
		//---------------------------
		//ASSOSIAR SHELL E DISPOSE LISTENERS
		//---------------------------
		addShellListener (shellListener);
		addDisposeListener (disposeListener);
	}	
	
	//********************************
	// COMBOLISTENER
	//********************************
	
	private void createComboListener(){
		
		//-------------------------------------
		//INSTANCIAR E ASSOCIAR AO COMBO OS SELECTION LISTENER
		//-------------------------------------
		
		//Instanciar combo listener
		SelectionListener selectionListener = new SelectionListener() {
			
			//Evento por defeito
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
			//Ao seleccionar item
			public void widgetSelected(SelectionEvent e) {	
				// Table changed by the user, so both field lists are rebuilt for it.
				loadList();
			}
		};
		
		//ASSOCIAR
		combo_tabela.addSelectionListener(selectionListener);
	}
	
	//********************************
	// BUTTONSLISTENER
	//********************************
	
	//Identifica o botao pela origem do evento
	
	private void addButtonsListeners(){
		
		//Instanciar selection listener
		SelectionListener selectionListener = new SelectionAdapter() {
			// One listener is shared by all six buttons and picks the action by comparing the
			// event source with each field.
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar){
					actionGravar();
				}
				else if (e.getSource() == button_sair){
					// Closes without calling the container, but the bean may already hold text and
					// table edits, since the bindings update it as the user types.
					LayoutsShell.this.dispose();
				}
				else if (e.getSource() == button_adicionar){
					actionAdicionar();
				}
				else if (e.getSource() == button_remover){
					actionRemover();
				}
				else if (e.getSource() == button_cima){
					actionCima();
				}
				else if (e.getSource() == button_baixo){
					actionBaixo();
				}
			}
		};
		
		//ASSOCIAR
		button_adicionar.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_cima.addSelectionListener(selectionListener);
		button_baixo.addSelectionListener(selectionListener);
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	/*
	 * Gravar
	 */

	public void actionGravar(){
		//Controlo de erros
		try{
			// Seguranca
			if (button_gravar.isEnabled()){
				// The isEnabled check repeats the validator's decision, so a call from code cannot
				// save while errors exist; the selected field names are serialised into the bean's
				// layout property.
				layout.setLayout(LayoutUtils.toString(
						CollectionUtils.toArray(camposseleccionadosList)));
				tableContainer.setLayout(layout);
				tableContainer.insertObject();
				// Reached only if insertObject returns normally; an exception is reported and the
				// shell stays open with its data.
				dispose();
			}
		}
		//Controlo de erros	
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
	/*
	 * Adicionar
	 */

	public void actionAdicionar(){
		//Controlo de erros
		try{
			// Seguranca
			if (button_adicionar.isEnabled()){
				// New entries go after the existing ones: with 5 fields already selected, adding 2
				// places them at rows 5 and 6.
				int offset = list_camposseleccionados.getItemCount();
				int[] indices = list_camposdisponiveis.getSelectionIndices();
				// The widget's indices address the String lists only because both mirror each
				// other; insertion runs before removal because the indices point at positions
				// before anything is removed.
				CollectionUtils.insert(
						camposseleccionadosList, camposdisponiveisList, indices, offset);
				CollectionUtils.remove(camposdisponiveisList, indices);
				ListUtils.insert(
						list_camposseleccionados, list_camposdisponiveis.getSelection(), offset);
				ListUtils.remove(list_camposdisponiveis, indices);
				// Selection starts at offset, the first row just added, so the new entries end up
				// highlighted.
				list_camposseleccionados.select(
						offset, 
						offset + list_camposseleccionados.getItemCount() - 1);
				list_camposseleccionados.showSelection();
				// Programmatic select fires no Selection event in SWT, so one is sent so that
				// listeners on the list react as if the user had changed it.
				list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
			}
		}
		//Controlo de erros	
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
	/*
	 * Remover
	 */

	public void actionRemover(){
		//Controlo de erros
		try{
			// Seguranca
			if (button_remover.isEnabled()){ 	
				// Removed fields return to the top of the available list, not to their earlier
				// position.
				int[] indices = list_camposseleccionados.getSelectionIndices();
				CollectionUtils.insert(
						camposdisponiveisList, camposseleccionadosList, indices, 0);
				CollectionUtils.remove(camposseleccionadosList, indices);
				ListUtils.insert(
						list_camposdisponiveis, list_camposseleccionados.getSelection(), 0);
				ListUtils.remove(list_camposseleccionados, indices);
				// Removing 3 fields puts them at rows 0 to 2 of the available list and selects
				// that range.
				list_camposdisponiveis.select(0, indices.length - 1);
				list_camposdisponiveis.showSelection();
				list_camposdisponiveis.notifyListeners(SWT.Selection, new Event());
			}
		}
		//Controlo de erros	
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
	/*
	 * Colocar em cima
	 */

	public void actionCima(){
		//Controlo de erros
		try{
			// Seguranca
			if (button_cima.isEnabled()){ 	
				// Needs at least one selected row above row 0, which validateToolbar enforces by
				// disabling up when the smallest selected index is 0 or less.
				int length = list_camposseleccionados.getSelectionCount();
				int index = ArrayUtils.smaller(list_camposseleccionados.getSelectionIndices());
				int[] indices = list_camposseleccionados.getSelectionIndices();
				CollectionUtils.moveUp(camposseleccionadosList, indices, index -1);
				ListUtils.moveUp(list_camposseleccionados, indices, index -1);
				// Trace: rows 2 and 3 selected gives length 2 and index 2; the block moves to
				// start at row 1, and rows 1 to 2 are reselected.
				list_camposseleccionados.select(index - 1, index + length - 2);
				list_camposseleccionados.showSelection();
				list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
			}
		}
		//Controlo de erros	
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
	/*
	 * Baixo
	 */

	public void actionBaixo(){
		//Controlo de erros
		try{
			// Seguranca
			if (button_baixo.isEnabled()){ 	
				// validateToolbar disables down when the largest selected index is already the
				// last row, so the block always has a row below it.
				int length = list_camposseleccionados.getSelectionCount();
				int index = ArrayUtils.smaller(list_camposseleccionados.getSelectionIndices());
				int[] indices = list_camposseleccionados.getSelectionIndices();
				CollectionUtils.moveDown(camposseleccionadosList, indices, index + 1);
				ListUtils.moveDown(list_camposseleccionados, indices, index + 1);
				// Trace: rows 2 and 3 selected gives length 2 and index 2; the block moves to
				// start at row 3, and rows 3 to 4 are reselected.
				list_camposseleccionados.select(index + 1, index + length);
				list_camposseleccionados.showSelection();
				list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
			}
		}
		//Controlo de erros	
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
	/*
	 * Carregar Lista 
	 * (FORA DAS ACTIONLISTENER POIS NAO E APENAS ACESSIVEL PELA COMBO TABELA)
	 */

	private void loadList(){
		//Controlo de erros
		try{
			//Calcular o nome da tabela
			String table = LayoutVARS.TABLES[combo_tabela.getSelectionIndex()];	
			//layouts
			if (ArrayUtils.indexOf(LayoutVARS.EDITABLE_TABLES, table) != -1){
				// Tables in EDITABLE_TABLES take their fields from LayoutVARS.getField. With no
				// combo selection the index is -1, the array access throws inside the try,
				// ExceptionHandler reports it, and both widgets keep their old items.
				camposdisponiveisList = ArrayUtils.toList(LayoutVARS.getField(table));
			}
			//tabelas na base de dados
			else{	
				// Any other table reads its field list from DatabaseMap; after either branch the
				// available list is ordered for the table and then filled with labels instead of
				// raw names.
				camposdisponiveisList = DatabaseMap.getTableLayout(table, "SETTAB", true);
			}
			//Carregar a lista de seleccionados, ou manter só os campos da nova tabela
			if (camposseleccionadosList == null) camposseleccionadosList = ArrayUtils.toList(
					LayoutUtils.toArray(layout.getLayout()));
			else camposseleccionadosList.retainAll(camposdisponiveisList);
			//Ordenar lista de campos disponiveis
			LayoutUtils.orderLayout(table, camposdisponiveisList);
			//Retirar as entradas duplicadas
			CollectionUtils.removeDuplicated(camposdisponiveisList, camposseleccionadosList);
			//Preencher as listas
			list_camposdisponiveis.setItems(
					LayoutUtils.getPathLabels(
							table, 
							CollectionUtils.toArray(camposdisponiveisList)));
			// On a table change the selected list keeps the adds, removes and moves made since the
			// last actionGravar, less the fields the new table does not have.
			list_camposseleccionados.setItems(
					LayoutUtils.getPathLabels(
							table, 
							CollectionUtils.toArray(camposseleccionadosList)));
			// Sent after both lists are refilled, so selection-driven listeners see the new
			// contents.
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
		}
		//Controlo de erros	
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
	//*****************
	// GETTERS / SETTERS
	//*****************
	
	public ValidationManager getValidationManager() {
		// Read by LayoutsShellValidator.validateToolbar, which disables Gravar while hasError is
		// true.
		return validationManager;
	}
	
	public List getList_camposdisponiveis() {
		// validateToolbar disables the add button when this list has no selected row.
		return list_camposdisponiveis;
	}
	
	public void setList_camposdisponiveis(List list_camposdisponiveis) {
		this.list_camposdisponiveis = list_camposdisponiveis;
	}

	public List getList_camposseleccionados() {
		// Its selection decides the remove, up and down states in validateToolbar.
		return list_camposseleccionados;
	}

	public void setList_camposseleccionados(List list_camposseleccionados) {
		this.list_camposseleccionados = list_camposseleccionados;
	}
	
	public Button getButton_adicionar() {
		// The button getters let validateToolbar set each button's enabled state, which the action
		// methods then check.
		return button_adicionar;
	}

	public Button getButton_remover() {
		return button_remover;
	}

	public Button getButton_cima() {
		return button_cima;
	}

	public Button getButton_baixo() {
		return button_baixo;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
