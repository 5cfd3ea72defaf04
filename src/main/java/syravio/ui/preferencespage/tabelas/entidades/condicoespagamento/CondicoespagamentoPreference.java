package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento;

import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * Classe que modela a preferência para exibir o layout para a gestão dos objectos da classe Condicoespagamento.<br>
 * Extende a classe {@link PreferencePage} e implementa a interface {@link IChangeablePreferencePage}.
 */
public class CondicoespagamentoPreference extends PreferencePage implements IChangeablePreferencePage {

	/** Variável de instância que modela o componente que contém todos os objectos gráficos associados ao layout. */
	private Composite composite_container;
	
	/** Variável de instância que modela o componente que contém as barras de ferramentas. */
	private Composite composite_toolbar;
	
	/** Variável de instância que modela o componente que contém a estrutura para poder criar a tabela. */
	private Composite composite_tabela;
	
	/** Variável de instância que modela o componente que apresenta os objectos na forma de tabela. */
	private TableViewer tableViewer;
	
	/** Variável de instância que modela o layout de visualização da TableWiever. */
	private TableLayout tableLayout;
	
	/** Variável de instância que contém o botão novo da barra de ferramentas. */
	private ToolItem button_novo;
	
	/** Variável de instância que contém o botão remover da barra de ferramentas. */
	private ToolItem button_remover;
	
	/** Variável de instância que contém o botão duplicar da barra de ferramentas. */
	private ToolItem button_duplicar;
	
	/** Variável de instância que contém o campo de escolha de pesquisas. */
	private Combo combo_pesquisar;
	
	/** Variável de instância que contém o campo de dados a pesquisar. */
	private Text text_pesquisar;
	
	/** Variável de instância que contém o botão pesquisar da barra de ferramentas. */
	private Button button_pesquisar;
	
	/** Variável de instância que contém o botão actualizar da barra de ferramentas. */
	private Button button_actualizar;
	
	/** Variável de instância que modela o componente que contém a tabela de objectos. */
	private CondicoespagamentoContainer tableContainer;
	
	/** Variável de instância que modela o componente que define as validações do sistema. */
	private CondicoespagamentoValidator preferenceValidator;
	
	/** Variável de instância que contém o shell associado à janela de preferências que está a ser mostrada na aplicação. */
    private Shell parent_shell;
    
	/**
	 * Construtor.<br>
	 * Cria o objecto que modela a preferência para exibir as condições de pagamento.<br>
	 */
    public CondicoespagamentoPreference(final String id) {
		super(id);
		// JFace only honours this before the page control is created, which is why it is in the
		// constructor. The page has no Restore Defaults or Apply buttons.
		super.noDefaultAndApplyButton();
    }
	
	/**
	 * Cria os conteúdos associados ao componente de preferências, neste caso a preferência das condições de pagamento.
	 */
	public Control createContents(final Composite parent) {
		try {
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_entidades_condicoespagamento);
			
			// The order is fixed. GridLayout places children in creation order, so the upper
			// toolbar, table and lower toolbar stack in that sequence. createContainer needs the
			// viewer, the layout and the search widgets. The validator needs the container and the
			// buttons. The listeners come last.
			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createContainer();
			createValidator();	
			addToolbarListeners();
			
		} catch (Exception e) { ExceptionHandler.error(e); }
		
		// If a step threw, whatever was built so far is returned. This is null if createComposite
		// itself failed.
		return composite_container; 
	}
	
	/** 
	 * Cria o painel associado à preferência das condições de pagamento.<br>
	 * Neste painel serão criados dois toolbars e uma tabela para poder efectuar a gestão dos objectos.
	 */
	private void createComposite(final Composite composite) {		
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}
	
	/** 
	 * Cria o painel dentro do qual aparece a tabela dos objectos da classe.
     */
	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint stops the table's row count from driving the page's preferred height.
		// The table takes only the vertical space left by the toolbars.
		gd_composite_tabela.heightHint = 0;			
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// No comparator is set, so rows stay in the order the query returns them.
		tableViewer.setComparator(null);		
		// The name "condicoespagamento" is the table name that the label provider later passes to
		// ModelObjects for every cell.
		tableLayout = new TableLayout(tableViewer.getTable(), "condicoespagamento", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.condicoespagamento));		
	}
	
	/** 
	 * Cria o componente tabela associado à tabela de visualização dos objectos e todos os respectivos listeners associados.
     */
	private void createContainer() {
		tableContainer = new CondicoespagamentoContainer(parent_shell, tableViewer, new CondicoespagamentoLabelProvider(tableLayout), tableLayout);
		// The search combo, text and button are handed to the container here. That is why
		// button_pesquisar gets no listener in addToolbarListeners.
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	/** 
	 * Cria a barra de ferramentas do topo para o utilizador poder efectuar todas as operações de gestão de objectos.
     */
	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));	
		composite_toolbar.setLayout(new RowLayout());
		
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		
		button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));

		button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));

		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	
	/** 
	 * Cria a barra de ferramentas de baixo para o utilizador poder efectuar todas as operações de pesquisa de objectos.
     */
	private void createLowerToolbar() {
		// The field is reassigned, so afterwards it refers to the lower toolbar. The upper toolbar
		// stays in the widget tree through its parent.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));	
		composite_toolbar.setLayout(new RowLayout());
		
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}
	
	/** 
	 * Cria o validador associado ao container que permitirá a validação dos botões quando se altera o objecto seleccionado.
     */
	public void createValidator() {
		try {
			preferenceValidator = new CondicoespagamentoValidator(this);
			// This runs once here so the initial button states reflect permissions and the empty
			// selection. Later updates come from the selection listener.
			preferenceValidator.validateToolbar();
			
		} catch (Exception e) { ExceptionHandler.error(e); }
	}
	
	/** 
	 * Cria e adiciona os listeners associados às operações nativas que são invocadas a partir da barra de ferramentas.
     */
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				// One listener serves all four buttons and tells them apart by source identity. A
				// button added to the toolbar needs both a branch here and a registration below.
				if (e.getSource() == button_novo)
					actionNovo();
				
				else if (e.getSource() == button_remover)
					actionRemover();
				
				else if (e.getSource() == button_duplicar)
					actionDuplicar();
				
				else if (e.getSource() == button_actualizar)
					actionActualizar();	
			}
		};
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);	
	}
	
	/**
	 * Este método é invocado sempre que o botão novo do toolbar é premido.<br> Executa a operação de criar uma nova
	 * condição de pagamento no sistema.
	 */
	public void actionNovo() {	
		// Each action checks isEnabled again, so a direct call still respects the state the
		// validator set from permissions and selection.
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}
	
	/**
	 * Este método é invocado sempre que o botão remover do toolbar é premido.<br> Executa a operação de remover a
	 * condição de pagamento do sistema.
	 */
	public void actionRemover() {
		// Removal happens only after the user confirms. Declining leaves the table untouched.
		if (button_remover.isEnabled())
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableContainer.removeObject();
	}
	
	/**
	 * Este método é invocado sempre que o botão duplicar do toolbar é premido.<br> Executa a operação de duplicar a
	 * condição de pagamento no sistema.
	 */
	public void actionDuplicar() {	
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}
	
	/**
	 * Este método é invocado sempre que o botão actualizar do toolbar é premido.<br> Executa a operação de actualizar
	 * a lista de condições de pagamento existentes no sistema.
	 */
	public void actionActualizar() {	
		// The validator never changes this button. Refresh therefore depends only on the widget's
		// default enabled state and always reloads through resetTable.
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}
	
	/**
	 * Não faz nada.
	 */
	@Override
	public void setFocus() { 
	}

	/**
	 * Retorna o componente tabela associado a esta tabela.
	 * @return o objecto tabela. 
	 */
	@Override
	public CondicoespagamentoContainer getTableContainer() {
		return tableContainer;
	}

	/**
	 * Retorna o objecto associado ao botão novo.  Pressionado no Layout 
	 * @return o objecto associado ao botão novo. 
	 */
	public ToolItem getButton_novo() {
		return button_novo;
	}

	/**
	 * Retorna o objecto associado ao botão remover. Pressionado no Layout
	 * @return o objecto associado ao botão remover. 
	 */
	public ToolItem getButton_remover() {
		return button_remover;
	}

	/**
	 * Retorna o objecto associado ao botão duplicar. Pressionado no Layout
	 * @return o objecto associado ao botão duplicar. 
	 */
	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
}
