/*
 * Runs a modal dialog that edits one search record (code, description, table and field filter)
 * taken from a PesquisasContainer and saves it back there. Text fields and the table combo are
 * bound to the record through JFace data binding. The two lists underneath let the user move
 * fields between the available and the selected set and reorder the selected ones. Each list has a
 * parallel java.util.List of raw field names that every action must change in the same way and
 * order as the labels shown. Button enablement and field errors come from PesquisasShellValidator,
 * which reads the widgets through the getters at the end. Saving turns the selected names into a
 * filter string on the record and inserts it through the container.
 */
package syravio.ui.preferencespage.parametros.pesquisas.shell;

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
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.pesquisas.PesquisasContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.database.FilterVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class PesquisasShell extends CustomShell {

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
	 * Raw field names in the same order as the labels in the matching SWT list; actions use one
	 * set of indices for both, so the pair must never get out of step.
	 */
	private java.util.List<String> camposdisponiveisList;
	private java.util.List<String> camposseleccionadosList;

	private Button button_adicionar;
	private Button button_remover;
	private Button button_cima;
	private Button button_baixo;

	private Button button_sair;
	private Button button_gravar;

	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private PesquisasShellValidator validator;

	private TraverseSupport traverseSupport;

	private final PesquisasContainer tableContainer;
	/**
	 * The container's own record object, edited in place by the bindings and stored back on save.
	 */
	private final Pesquisas pesquisa;

	private final String comando;

	public PesquisasShell(Shell parent_shell, PesquisasContainer tableContainer, String comando) {
		super(parent_shell, SWT.SHELL_TRIM | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		this.pesquisa = tableContainer.getPesquisa();
		this.comando = comando;
		createContents();
		setLayout(new GridLayout());
		// Packing first and then fixing the minimum size to the packed size keeps the dialog from
		// shrinking below its natural layout.
		pack();
		setMinimumSize(getSize().x, getSize().y);
	}

	protected void createContents() {
		try {
			setText(LabelVARS.menu_parametros_pesquisas);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			createComposite();
			createButtons();
			// Bindings must exist before initializeData, because binding copies the record's table
			// into the combo and loadList reads that combo selection.
			createBindings();
			initializeData();
			// The validator is built after the lists are filled and the widgets exist, since
			// registering and running it reads their state.
			createValidator();
			createShellListeners();
			createComboListener();
			addButtonsListeners();
			addKeysListeners();
		} catch (RuntimeException e) {
			ExceptionHandler.error(e);
		}
	}

	private void initializeData() {
		loadList();
	}

	private void createComposite() {
		// GUI Elements CONTAINER
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.newGridLayout(composite_container, 2);
		// codigo
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.pesquisas_codigo);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(100, SWT.DEFAULT);
		text_codigo.setLayoutData(gd_text_codigo);
		// descricao
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.pesquisas_descricao);
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(300, SWT.DEFAULT);
		text_descricao.setLayoutData(gd_text_descricao);
		// tabela
		label_tabela = new Label(composite_container, SWT.NONE);
		label_tabela.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tabela.setText(LabelVARS.pesquisas_tabela);
		// The combo's item index is used directly as an index into FilterVARS.TABLES in loadList
		// and actionGravar, so ComboVARS.pesquisas_tabela must list tables in that same order.
		combo_tabela = new Combo(composite_container, SWT.READ_ONLY);
		combo_tabela.setItems(ComboVARS.pesquisas_tabela);
		combo_tabela.setVisibleItemCount(20);
		comboviewer_tabela = SWTFactory.newComboViewer(combo_tabela);

		// GUI Elements LISTS
		composite_lists = new Composite(this, SWT.NONE);
		composite_lists.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		SWTFactory.newGridLayout(composite_lists, 4);
		// camposdisponiveis
		label_camposdisponiveis = new Label(composite_lists, SWT.NONE);
		label_camposdisponiveis.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposdisponiveis.setText(LabelVARS.pesquisas_tabela);
		// espaco
		new Label(composite_lists, SWT.NONE);
		// camposseleccionados
		label_camposseleccionados = new Label(composite_lists, SWT.NONE);
		label_camposseleccionados.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposseleccionados.setText(LabelVARS.pesquisas_filtro);
		// espaco
		new Label(composite_lists, SWT.NONE);
		// list_camposdisponiveis
		list_camposdisponiveis = new List(composite_lists, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		// The list spans four grid rows so the button pairs can stack in the columns beside it.
		GridData gd_list_camposdisponiveis = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposdisponiveis.heightHint = 200;
		gd_list_camposdisponiveis.widthHint = 200;
		list_camposdisponiveis.setLayoutData(gd_list_camposdisponiveis);
		// espaco
		new Label(composite_lists, SWT.NONE);
		// list_camposseleccionados
		list_camposseleccionados = new List(composite_lists, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		GridData gd_list_camposseleccionados = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposseleccionados.heightHint = 200;
		gd_list_camposseleccionados.widthHint = 200;
		list_camposseleccionados.setLayoutData(gd_list_camposseleccionados);
		// espaco
		new Label(composite_lists, SWT.NONE);
		// button_adicionar
		button_adicionar = new Button(composite_lists, SWT.NONE);
		button_adicionar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DIREITA));
		button_adicionar.setToolTipText(LabelVARS.operacao_inserirlinhas);
		// button_cima
		button_cima = new Button(composite_lists, SWT.NONE);
		button_cima.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_CIMA));
		button_cima.setToolTipText(LabelVARS.operacao_movercima);
		// button_remover
		button_remover = new Button(composite_lists, SWT.NONE);
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ESQUERDA));
		button_remover.setToolTipText(LabelVARS.operacao_removerlinhas);
		// button_baixo
		button_baixo = new Button(composite_lists, SWT.NONE);
		button_baixo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_BAIXO));
		button_baixo.setToolTipText(LabelVARS.operacao_moverbaixo);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);
		// button_gravar
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		// button_sair
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	private void createBindings() {
		try {
			IObservableValue observe_model_codigo = BeansObservables
					.observeValue(pesquisa, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo,
					SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables
					.observeValue(pesquisa, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(
					text_descricao, SWT.Modify);
			// The table value is stored as an integer on the record while the combo shows text.
			IObservableValue observe_model_tabela = BeansObservables.observeValue(
					Realm.getDefault(), pesquisa, "tabela");
			IViewerObservableValue observe_combo_tabela = ViewersObservables
					.observeSingleSelection(comboviewer_tabela);
			// CONVERSORES
			UpdateValueStrategy conversor_tabela_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(ComboVARS.pesquisas_tabela));
			UpdateValueStrategy conversor_tabela_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(ComboVARS.pesquisas_tabela));
			// By default bindValue first copies each model value into its widget, which is how an
			// existing record fills the form.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			bindingContext.bindValue(observe_combo_tabela, observe_model_tabela,
					conversor_tabela_combo_int, conversor_tabela_int_combo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void createValidator() {
		validator = new PesquisasShellValidator(comando, this);
		// FIELD VALIDATION
		validator.registerValidator("pesquisas", "codigo", label_codigo, text_codigo, 18);
		validator.registerValidator("pesquisas", "descricao", label_descricao, text_descricao, 4);
		validator.registerValidator("pesquisas", "tabela", label_tabela, combo_tabela, 2);
		validator.registerValidator("pesquisas", "filtro", "camposdisponiveis",
				label_camposdisponiveis, list_camposdisponiveis, 0);
		validator.registerValidator("pesquisas", "filtro", label_camposseleccionados,
				list_camposseleccionados, 0);
		// registra shell e corre validadores
		validationManager.registerValidator(getText(), validator);
		// Runs the validators once right away so errors and button states are correct before any
		// user input.
		validationManager.processValidators();
	}

	private void addButtonsListeners() {
		// One listener serves all six buttons and dispatches on the event source.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else if (e.getSource() == button_sair) {
					// Closing through Sair discards edits not yet saved, although the bindings
					// have already written them into the shared record object.
					dispose();
				} else if (e.getSource() == button_adicionar) {
					actionAdicionar();
				} else if (e.getSource() == button_remover) {
					actionRemover();
				} else if (e.getSource() == button_cima) {
					actionCima();
				} else if (e.getSource() == button_baixo) {
					actionBaixo();
				}
			}
		};
		button_adicionar.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_cima.addSelectionListener(selectionListener);
		button_baixo.addSelectionListener(selectionListener);
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		// TEXT
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		// COMBO
		traverseSupport.addTraverseSupport(combo_tabela);
	}

	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {
			}

			public void shellDeactivated(ShellEvent e) {
			}

			public void shellClosed(ShellEvent e) {
			}
		};
		// Clears any status bar message left by validation when the dialog goes away.
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	private void createComboListener() {
		SelectionListener selectionListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// Changing table rebuilds both lists from the record's stored filter for the new
			// table, so moves not yet saved are lost.
			public void widgetSelected(SelectionEvent e) {
				loadList();
			}
		};
		// listener
		combo_tabela.addSelectionListener(selectionListener);
	}

	public void actionGravar() {
		try {
			// Each action returns early when its button is disabled, so enablement decided by the
			// validator also holds for direct calls.
			if (!button_gravar.isEnabled()) {
				return;
			}
			// ACTUALIZA FILTRO
			pesquisa.setFiltro(new FilterMap(FilterVARS.TABLES[combo_tabela.getSelectionIndex()],
					camposseleccionadosList).updateFrom(pesquisa.getFiltro()).toString());
			// GRAVA
			tableContainer.setPesquisa(pesquisa);
			tableContainer.insertObject();
			// FIM
			dispose();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void actionAdicionar() {
		try {
			if (!button_adicionar.isEnabled()) {
				return;
			}
			// Count before insertion, which is where the added fields will start.
			int itemCount = list_camposseleccionados.getItemCount();
			int[] selectionIndices = list_camposdisponiveis.getSelectionIndices();
			// COLLECTIONS MANAGER
			CollectionUtils.insert(camposseleccionadosList, camposdisponiveisList,
					selectionIndices, itemCount);
			CollectionUtils.remove(camposdisponiveisList, selectionIndices);
			// LISTS MANAGER
			ListUtils.insert(list_camposseleccionados, list_camposdisponiveis.getSelection(),
					itemCount);
			ListUtils.remove(list_camposdisponiveis, selectionIndices);
			// RESELECIONA ELEMENTOS INSERIDOS
			list_camposseleccionados.select(itemCount, itemCount
					+ list_camposseleccionados.getItemCount() - 1);
			list_camposseleccionados.showSelection();
			// A synthetic selection event makes the list's listeners react as after a user click.
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void actionRemover() {
		try {
			if (!button_remover.isEnabled()) {
				return;
			}
			int[] selectionIndices = list_camposseleccionados.getSelectionIndices();
			// COLLECTIONS MANAGER
			CollectionUtils.insert(camposdisponiveisList, camposseleccionadosList,
					selectionIndices, 0);
			CollectionUtils.remove(camposseleccionadosList, selectionIndices);
			// LISTS MANAGER
			ListUtils.insert(list_camposdisponiveis, list_camposseleccionados.getSelection(), 0);
			ListUtils.remove(list_camposseleccionados, selectionIndices);
			// RESELECIONA ELEMENTOS INSERIDOS
			list_camposdisponiveis.select(0, selectionIndices.length - 1);
			list_camposdisponiveis.showSelection();
			list_camposdisponiveis.notifyListeners(SWT.Selection, new Event());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void actionCima() {
		try {
			if (!button_cima.isEnabled()) {
				return;
			}
			int selectionCount = list_camposseleccionados.getSelectionCount();
			// Smallest selected index; the block is moved to start one row above it.
			int selectionIndex = ArrayUtils.smaller(list_camposseleccionados.getSelectionIndices());
			int[] selectionIndices = list_camposseleccionados.getSelectionIndices();
			// COLLECTIONS MANAGER
			CollectionUtils.moveUp(camposseleccionadosList, selectionIndices, selectionIndex - 1);
			// LISTS MANAGER
			ListUtils.moveUp(list_camposseleccionados, selectionIndices, selectionIndex - 1);
			// RESELECIONA ELEMENTOS MOVIDOS
			list_camposseleccionados.select(selectionIndex - 1, selectionIndex + selectionCount - 2);
			list_camposseleccionados.showSelection();
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void actionBaixo() {
		try {
			if (!button_baixo.isEnabled()) {
				return;
			}
			int selectionCount = list_camposseleccionados.getSelectionCount();
			// Still the smallest selected index, here used as the start point for moving one row
			// down.
			int selectionIndex = ArrayUtils.smaller(list_camposseleccionados.getSelectionIndices());
			int[] selectionIndices = list_camposseleccionados.getSelectionIndices();
			// COLLECTIONS MANAGER
			CollectionUtils.moveDown(camposseleccionadosList, selectionIndices, selectionIndex + 1);
			// LISTS MANAGER
			ListUtils.moveDown(list_camposseleccionados, selectionIndices, selectionIndex + 1);
			// RESELECIONA ELEMENTOS MOVIDOS
			list_camposseleccionados.select(selectionIndex + 1, selectionIndex + selectionCount);
			list_camposseleccionados.showSelection();
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void loadList() {
		try {
			// With no table selected the index is -1, the array access throws and ExceptionHandler
			// reports it, leaving both lists unchanged.
			String tableName = FilterVARS.TABLES[combo_tabela.getSelectionIndex()];
			// VALORES
			camposdisponiveisList = DatabaseMap.getTableLayout(tableName, "SETTAB", false);
			// Selected fields are taken from the record's stored filter for this table.
			camposseleccionadosList = ArrayUtils.toList(FilterUtils.getTableFields(tableName, pesquisa.getFiltro()));
			// ORDENA
			LayoutUtils.orderLayout(tableName, camposdisponiveisList);
			// CASO ELEMENTO JA SEJA SELECCIONADO PREVIAMENTE
			CollectionUtils.removeDuplicated(camposdisponiveisList, camposseleccionadosList);
			// MONTA LISTA
			list_camposdisponiveis.setItems(LayoutUtils.getPathLabels(tableName,
					CollectionUtils.toArray(camposdisponiveisList)));
			list_camposseleccionados.setItems(LayoutUtils.getPathLabels(tableName,
					CollectionUtils.toArray(camposseleccionadosList)));
			// AJUSTA BOTOES
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/*
	 * ************************************** GET & SET **************************************
	 */
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public List getList_camposdisponiveis() {
		return list_camposdisponiveis;
	}

	/**
	 * The setters replace only the field reference; the widget already placed in the layout stays
	 * where it is.
	 */
	public void setList_camposdisponiveis(List list_camposdisponiveis) {
		this.list_camposdisponiveis = list_camposdisponiveis;
	}

	public List getList_camposseleccionados() {
		return list_camposseleccionados;
	}

	public void setList_camposseleccionados(List list_camposseleccionados) {
		this.list_camposseleccionados = list_camposseleccionados;
	}

	public Button getButton_adicionar() {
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
