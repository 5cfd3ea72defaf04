/*
 * Builds the composition tab of the article record view: a toolbar with four push buttons, a table
 * of composition lines, and a right-aligned production-cost field below it. The constructor runs
 * createContents, which creates the widgets first and then the formatter, binding, validators,
 * listeners and graphic executions that depend on them, so that order must hold. The table is
 * driven by a container that reads the article's composition collection and an editor that edits
 * its rows. The toolbar buttons forward to that editor or to the pricing rules. The cost field is
 * two-way bound to the article's custoproducao property, and dispose undoes the executions,
 * validator keys and binding set up here.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import org.dma.utils.eclipse.copypaste.ICopyPaste;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.business.rules.ArtigoscomposicaoRules;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.views.artigos.registo.actions.ColarRegistoAction;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * Tab item that also hands out copy/paste support through ICopyPaste; the view supplies the
 * parameters (article and command) and the validation manager used throughout.
 */
public class ArtigosRegistoTab4 extends CustomTabItem implements ICopyPaste {

	// COMPONENTES
	private Composite composite_composicao;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private Composite composite_totais;
	private final TabFolder tabFolder;

	// TABELA
	private TableViewer tableViewer;
	private TableLayout tableLayout;

	// CONTROLOS TOTAIS
	private Label label_total;
	private Text text_total;
	/**
	 * The same formatter feeds both converters of the total binding and the validator
	 * registration, so it must exist before createBindings and registerValidator run.
	 */
	private FormattedText format_total;

	// OBSERVERS
	private IObservableValue observe_model_total;
	/**
	 * Both observables are disposed in removeBindings, after the binding that uses them has been
	 * removed.
	 */
	private ISWTObservableValue observe_text_total;

	// BINDINGS
	private Binding bind_total;

	// TOOLBAR BUTTONS
	private ToolItem button_novalinha;
	private ToolItem button_inserirlinha;
	private ToolItem button_removerlinha;
	private ToolItem button_actualizar;

	// VIEW
	private final ArtigosRegistoView view;

	// BINDING CONTEXT
	private final DataBindingContext bindingContext = new DataBindingContext();

	// TABLE CONTAINER
	private ArtigosRegistoTab4Container tableContainer;

	// TABLE EDITOR
	private ArtigosRegistoTab4TableEditor tableEditor;

	// VALIDATOR
	private ArtigosRegistoTab4Validator validator;

	// COPY / PASTE SUPPORT
	private ICopyPasteSupport copyPasteSupport;

	/**
	 * Create the tab
	 * 
	 * @param view
	 * @param tabFolder
	 */
	public ArtigosRegistoTab4(ArtigosRegistoView view, TabFolder tabFolder) {
		// super creates the tab item in the folder before createContents gives it a control.
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		createContents();
	}

	/**
	 * Each step needs the ones before it: createTable builds tableEditor, label_total and
	 * text_total; the formatter wraps text_total; the binding and validator use the formatter;
	 * registerExecutions looks up a text in the editor. An exception stops the remaining steps and
	 * is only reported, leaving the tab partly built.
	 */
	public void createContents() {
		try {
			setText(LabelVARS.artigos_tab4);
			createComposite();
			createToolbar();
			createTable();
			createFormattedTexts();
			createBindings();
			createValidator();
			registerValidator();
			addToolbarListeners();
			addCopyPasteSupport();
			registerExecutions();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Releases the table editor, the graphic executions, both validator registrations and the
	 * total binding before the tab itself is disposed.
	 */
	@Override
	public void dispose() {
		// A função deste método é para permitir executar as seguintes operações antes
		// de fechar a view:
		tableEditor.dispose();
		// Uses the same componente.codigo lookup as registerExecutions, so it skips unregistering
		// when no text was found.
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		// Terminar...
		super.dispose();
	}

	// METHODS BEGIN /////////////////////////////////////////////////////////////////////////
	private void createComposite() {
		// The root composite becomes the tab's control, and the toolbar, table and totals
		// composites stack in its grid in creation order.
		composite_composicao = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_composicao);
		setControl(composite_composicao);
	}

	private void createToolbar() {
		composite_toolbar = new Composite(composite_composicao, SWT.NONE);
		// Left-aligned and grabbing width only, so the toolbar does not take vertical space from
		// the table.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

		// Each button gets a tooltip and icon here; its enabled state is set later by the editor's
		// validateToolbar.
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		button_novalinha
				.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriGUI
				.getImage(IconVARS.TOOLBAR_NOVALINHA));

		button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
		button_inserirlinha
				.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
		button_inserirlinha.setImage(ColibriGUI
				.getImage(IconVARS.TOOLBAR_INSERIRLINHA));

		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha
				.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriGUI
				.getImage(IconVARS.TOOLBAR_REMOVERLINHA));

		button_actualizar = new ToolItem(toolbar, SWT.PUSH);
		button_actualizar
				.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregisto));
		button_actualizar.setImage(ColibriGUI
				.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	private void createTable() {
		composite_tabela = new Composite(composite_composicao, SWT.NONE);
		// Grabs space in both directions so the table takes the remaining height, and FillLayout
		// sizes the viewer to it.
		composite_tabela.setLayoutData(new GridData(SWT.FILL,
				SWT.FILL, true, true));
		composite_tabela.setLayout(new FillLayout());

		// SWT.MULTI lets several rows be selected, which removeLines and the move operations use
		// through the selection indices.
		tableViewer = new TableViewer(composite_tabela, SWT.MULTI
				| SWT.FULL_SELECTION | SWT.BORDER);
		// Without a comparator, rows show in the collection's order.
		tableViewer.setComparator(null);

		// The table name and the column list from LayoutVARS are read back by the label provider
		// to find each cell's field.
		tableLayout = new TableLayout(
				tableViewer.getTable(), "artigoscomposicao", 0);
		tableLayout
				.createColumns(LayoutUtils.toString(LayoutVARS.artigoscomposicao));

		tableContainer = new ArtigosRegistoTab4Container(view, tableViewer,
				new ArrayContentProvider(),
				new ArtigosRegistoTab4LabelProvider(tableLayout),
				tableLayout);

		// numerolinha is the editor's order field; the editor also refuses edits to that column.
		tableEditor = new ArtigosRegistoTab4TableEditor(view, tableContainer,
				"numerolinha");

		// Parte dos totais
		composite_totais = new Composite(composite_composicao, SWT.NONE);
		GridLayout gridLayout_totais = new GridLayout();
		gridLayout_totais.verticalSpacing = 2;
		// Two columns hold the label followed by its text field.
		gridLayout_totais.numColumns = 2;
		composite_totais.setLayout(gridLayout_totais);
		composite_totais.setLayoutData(new GridData(SWT.RIGHT,
				SWT.CENTER, true, false));

		label_total = new Label(composite_totais, SWT.RIGHT);
		label_total
				.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_total.setText(LabelVARS.artigos_custoproducao);

		text_total = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_total = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		// The field does not grab space, so widthHint fixes it at 100 pixels.
		gd_text_total.widthHint = 100;
		text_total.setLayoutData(gd_text_total);
	}

	public void createFormattedTexts() {
		// Wraps the existing text_total, so createTable must have run first.
		format_total = FormattedTextFactory.createNumberFormattedText(
				text_total, "artigos", "custoproducao");
	}

	public void createBindings() {
		// Observes custoproducao on the article object that the parameters return at this moment.
		observe_model_total = BeansObservables.observeValue(view.getParameters()
				.getArtigo(), "custoproducao");
		// SWT.Modify pushes each edit to the model through the converter, not only on focus loss.
		observe_text_total = SWTObservables.observeText(text_total,
				SWT.Modify);

		UpdateValueStrategy conversor_total_string_bigdecimal = new UpdateValueStrategy()
				.setConverter(new StringToBigDecimalFormatted(format_total));
		UpdateValueStrategy conversor_total_bigdecimal_string = new UpdateValueStrategy()
				.setConverter(new BigDecimalToStringFormatted(format_total));
		// Text-to-model converts string to BigDecimal and model-to-text converts back, both
		// through format_total; bindValue also fills the text from the model when the binding is
		// created.
		bind_total = bindingContext.bindValue(observe_text_total, observe_model_total,
				conversor_total_string_bigdecimal, conversor_total_bigdecimal_string);
	}

	public void removeBindings() {
		// The binding is removed before its observables are disposed.
		bindingContext.removeBinding(bind_total);
		observe_model_total.dispose();
		observe_text_total.dispose();
	}

	public void createValidator() {
		// The command passed here is set again in registerValidator just before the field is
		// registered.
		validator = new ArtigosRegistoTab4Validator(view.getParameters()
				.getComando(), view);
	}

	public void registerValidator() {
		// Two registrations: the table editor under the tab label, which the editor's
		// validateToolbar queries, and the field validator under the same label with a "#2"
		// suffix; unregisterValidator removes both keys.
		view.getValidationManager().registerValidator(LabelVARS.artigos_tab4,
				tableEditor);
		validator.setComando(view.getParameters().getComando());
		validator
				.registerValidator("custoproducao", label_total, format_total,
						1);
		view.getValidationManager().registerValidator(LabelVARS.artigos_tab4 + "#2",
				validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab4);
		view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab4 + "#2");
	}

	// GRAPHIC EXECUTIONS ///////////////////////////////////////////////////////////////////
	public void registerExecutions() {
		// When the editor has no text for this field path, nothing is registered.
		Text text_artigo = getTableEditor().getText("componente.codigo");
		if (text_artigo != null) {
			// Attaches actions to the component code text: open the file view, open the record
			// view with the current article and command, and paste.
			ExecutionManager.registerExecution(text_artigo, 32,
					"ArtigosFicheiroView", new OpenViewAction("ArtigosFicheiroView"),
					new OpenViewAction("ArtigosRegistoView", view.getParameters()
							.getArtigo(), view.getParameters().getComando()),
					new ColarRegistoAction(view));
		}
	}

	public void unregisterExecutions() {
		Text text_artigo = getTableEditor().getText("componente.codigo");
		if (text_artigo != null) {
			ExecutionManager.unregisterExecution(text_artigo);
		}
	}

	private void addToolbarListeners() {
		// One listener serves all four buttons and dispatches on the identity of the event source.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novalinha) {
					actionNovalinha();
				} else if (e.getSource() == button_inserirlinha) {
					actionInserirlinha();
				} else if (e.getSource() == button_removerlinha) {
					actionRemoverlinha();
				} else if (e.getSource() == button_actualizar) {
					actionActualizar();
				}
			}
		};
		button_novalinha.addSelectionListener(selectionListener);
		button_inserirlinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	/**
	 * true appends the new line at the table end; actionInserirlinha passes false.
	 */
	public void actionNovalinha() {
		// These methods are public, so the enabled check holds for any caller, not only the
		// button.
		if (button_novalinha.isEnabled())
			tableEditor.insertLine(true);
	}

	public void actionInserirlinha() {
		if (button_inserirlinha.isEnabled())
			tableEditor.insertLine(false);
	}

	public void actionRemoverlinha() {
		// The confirmation dialog appears only when the button is enabled, and lines are removed
		// only if the user confirms.
		if (button_removerlinha.isEnabled()
				&& DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableEditor.removeLines();
	}

	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			try {
				// Prices are recalculated over every line before updateTable reprocesses the
				// article and refreshes; an exception from either is reported and the update
				// stops.
				ArtigoscomposicaoRules.precos(tableContainer.getObjectCollection());
				tableContainer.updateTable();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}

	// COPY / PASTE SUPPORT /////////////////////////////////////////////////////////////////
	public void addCopyPasteSupport() {
		// getCopyPasteSupport returns null until this has run.
		copyPasteSupport = new ArtigosRegistoTab4CopyPaste(view);
	}

	public ICopyPasteSupport getCopyPasteSupport() {
		return copyPasteSupport;
	}

	// GETTERS AND SETTERS ///////////////////////////////////////////////////////////////////
	public ArtigosRegistoTab4Container getTableContainer() {
		return tableContainer;
	}

	public ArtigosRegistoTab4TableEditor getTableEditor() {
		return tableEditor;
	}

	public ToolItem getButton_novalinha() {
		return button_novalinha;
	}

	public ToolItem getButton_inserirlinha() {
		return button_inserirlinha;
	}

	public ToolItem getButton_removerlinha() {
		return button_removerlinha;
	}

	public ToolItem getButton_actualizar() {
		return button_actualizar;
	}
	// GETTERS AND SETTERS ///////////////////////////////////////////////////////////////////

}
