/*
 * Builds a modal dialog that edits one Retencoes object, the one returned by the table container,
 * through code, description and rate fields. createContents runs the setup steps in a fixed order
 * because each step uses widgets or objects made by an earlier one. The fields are bound both ways
 * to the object, and the rate is converted between text and BigDecimal through the formatted text.
 * A field validator registered with the ValidationManager enables or disables Gravar. Gravar hands
 * the object back to the container, inserts it and closes the dialog, while Sair only closes it.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Retencoes;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.preferencespage.tabelas.artigos.retencoes.RetencoesContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class RetencoesShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;

	private Text text_descricao;
	private Label label_descricao;

	private Text text_taxa;
	private Label label_taxa;

	private Button button_sair;
	private Button button_gravar;

	private FormattedText format_taxa;

	/*********************************************************************/

	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private RetencoesShellValidator validator;
	private TraverseSupport traverseSupport;

	/*********************************************************************/

	private final RetencoesContainer tableContainer;
	private final Retencoes retencao;
	private final String comando;

	/*********************************************************************/

	public RetencoesShell(final Shell parent_shell, final RetencoesContainer tableContainer, final String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while the dialog is open, and only title
		// and close trim are requested.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		this.tableContainer = tableContainer;
		// The bindings write user input straight into this object, so edits land in whatever
		// instance getRetencao returned.
		this.retencao = tableContainer.getRetencao();
		this.comando = comando;
		// Contents are built before the layout is set and pack() is called, so pack sizes the
		// shell to the finished widgets.
		createContents();
		setLayout(new GridLayout());
		pack();
	}

	/*********************************************************************/

	protected void createContents() {
		try {
			setText(LabelVARS.menu_tabelas_artigos_retencoes);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

			// The order is required. createFormattedTexts wraps text_taxa, so it must come after
			// createComposite. createBindings needs format_taxa for its converters.
			// createValidator needs the labels and texts, and it comes after createButtons so that
			// toolbar checks find the buttons.
			createComposite();
			createFormattedTexts();
			createButtons();
			createBindings();
			createValidator();
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/***********************************************************************/

	private void createComposite() {

		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each right-aligned label sits beside its input on the same row.
		SWTFactory.newGridLayout(composite_container, 2);

		// CODIGO
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.retencoes_codigo);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The field is left-aligned, so it keeps this preferred width of 100 instead of stretching
		// across the grabbed space.
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		// DESCRICAO
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.retencoes_descricao);
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		// TAXA
		label_taxa = new Label(composite_container, SWT.NONE);
		label_taxa.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_taxa.setText(LabelVARS.retencoes_taxa);
		// SWT.RIGHT right-aligns the rate, as is usual for numbers.
		text_taxa = new Text(composite_container, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_taxa = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_taxa.widthHint = 100;
		text_taxa.setLayoutData(gd_text_taxa);

	}

	/***********************************************************************/

	private void createButtons() {
		// BOTOES
		composite_botoes = new Composite(this, SWT.NONE);
		// END alignment pushes the button row to the right edge of the shell.
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);
		button_gravar = new Button(composite_botoes, SWT.NONE);
		// GridData(80, 30) sets the width and height hints, giving both buttons the same 80 by 30
		// size.
		button_gravar.setLayoutData(new GridData(80, 30));
		// botao_gravar is an array, and this uses the entry at index 1.
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	/***********************************************************************/

	public void createFormattedTexts() {
		// format_taxa wraps text_taxa with number formatting keyed by "retencoes" and "taxa". It
		// must exist before createBindings and createValidator, because both use it.
		format_taxa = FormattedTextFactory.createNumberFormattedText(text_taxa, "retencoes", "taxa");
	}

	/*********************************************************************/

	private void createBindings() {
		try {

			// MODEL VALUES
			IObservableValue observe_model_codigo = BeansObservables.observeValue(retencao, "codigo");
			// Observing SWT.Modify pushes every keystroke to the model, not only changes made on
			// focus loss.
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			IObservableValue observe_model_taxa = BeansObservables.observeValue(retencao, "taxa");
			ISWTObservableValue observe_text_taxa = SWTObservables.observeText(text_taxa, SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables.observeValue(retencao, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

			// CONVERSORES
			UpdateValueStrategy conversor_taxa_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_taxa));
			UpdateValueStrategy conversor_taxa_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_taxa));

			// BINDINGS
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			// bindValue takes the target-to-model strategy before the model-to-target one, which
			// is why the string-to-BigDecimal converter comes first.
			bindingContext.bindValue(observe_text_taxa, observe_model_taxa, conversor_taxa_string_bigdecimal, conversor_taxa_bigdecimal_string);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/*********************************************************************/

	public void createValidator() {
		validator = new RetencoesShellValidator(this.comando, this);
		validator.registerValidator("retencoes", "codigo", label_codigo, text_codigo, 18);
		// The rate is registered through format_taxa rather than text_taxa, so it is checked as a
		// formatted number.
		validator.registerValidator("taxa", label_taxa, format_taxa, 4);
		validator.registerValidator("retencoes", "descricao", label_descricao, text_descricao, 4);
		// The validator is keyed by the shell title, which createContents sets before this runs,
		// and processValidators runs the checks at once.
		validationManager.registerValidator(this.getText(), validator);
		validationManager.processValidators();
	}

	/*********************************************************************/

	private void addKeysListeners() {
		// Traverse support is added to the three text fields in the order code, description, rate.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(text_taxa);
	}

	/*********************************************************************/

	private void addButtonsListeners() {
		// One listener serves both buttons: a click on Gravar saves, and any other source, which
		// here is Sair, just disposes the dialog.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	/*********************************************************************/

	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {
			@Override
			public void shellActivated(ShellEvent e) {}

			@Override
			public void shellDeactivated(ShellEvent e) {}

			@Override
			public void shellClosed(ShellEvent e) {}
		};
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Runs however the dialog closes, whether by Sair, after a successful Gravar, or
				// through the close box, so no status bar message outlives it.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	/*********************************************************************/

	public void actionGravar() {
		try {
			// Checking isEnabled makes the call do nothing while validation has errors, since the
			// validator disables Gravar whenever the manager reports an error.
			if (button_gravar.isEnabled()) {
				tableContainer.setRetencao(retencao);
				tableContainer.insertObject();
				// dispose comes only after insertObject returns normally, so if the insert throws,
				// the dialog stays open with the user's input.
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/*********************************************************************/

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	/*********************************************************************/

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}

	/*********************************************************************/

}
