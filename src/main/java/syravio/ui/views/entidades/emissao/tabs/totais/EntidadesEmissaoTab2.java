/*
 * Builds a tab of EntidadesEmissaoView holding eight labelled numeric fields, percdesconto through
 * total, each two-way bound to the BigDecimal property of the same name on the view's current
 * entidadesdocumentos object. The constructor runs createContents, whose steps must run in order:
 * widgets, then FormattedText wrappers, then bindings, then the validator, because the converters
 * and the validator both use the wrappers. The validator is registered with the view's validation
 * manager, and the flag it gets for percdesconto depends on the document type. Pressing Enter in
 * percdesconto runs updateTotais from EntidadesEmissaoTab2Executions. dispose undoes the
 * executions, the validator and the bindings before the item itself is disposed.
 */
package syravio.ui.views.entidades.emissao.tabs.totais;

import org.dma.utils.eclipse.execution.ExecutionManager;
import org.dma.utils.eclipse.execution.IExecution;
import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.LabelVARS;

/**
 * Every widget, wrapper, observable and binding is held in a field so that dispose and
 * removeBindings can release exactly what was created.
 */
public class EntidadesEmissaoTab2 extends CustomTabItem implements IExecution {

    /**
     * Grid holding all label/text rows; it is parented directly on the tab folder and installed as
     * this item's control.
     */
    private Composite composite_totais;
    /**
     * Parent for the composite; it is the same folder passed to super, so setControl makes the
     * composite this item's content.
     */
    private final org.eclipse.swt.widgets.TabFolder tabFolder;
    /**
     * Each label/text pair below forms one row of the two-column grid; the labels are also handed
     * to the validator along with their field's wrapper.
     */
    private Label label_percdesconto;
    private Text text_percdesconto;
    private Label label_totalservicos;
    private Text text_totalservicos;
    private Label label_totalretencoes;
    private Text text_totalretencoes;
    private Label label_totaldeducoes;
    private Text text_totaldeducoes;
    private Label label_totaliliquido;
    private Text text_totaliliquido;
    private Label label_totaldesconto;
    private Text text_totaldesconto;
    private Label label_totaliva;
    private Text text_totaliva;
    private Label label_total;
    private Text text_total;
    /**
     * Number-formatting wrappers around the text widgets, one per field; the two converters of a
     * binding and the validator registration for that field share the same instance.
     */
    private FormattedText format_percdesconto;
    private FormattedText format_totalservicos;
    private FormattedText format_totalretencoes;
    private FormattedText format_totaldeducoes;
    private FormattedText format_totaliliquido;
    private FormattedText format_totaldesconto;
    private FormattedText format_totaliva;
    private FormattedText format_total;
    /**
     * Model and widget sides of each binding, kept so removeBindings can dispose them explicitly.
     */
    private IObservableValue observe_model_percdesconto;
    private ISWTObservableValue observe_text_percdesconto;
    private IObservableValue observe_model_totalservicos;
    private ISWTObservableValue observe_text_totalservicos;
    private IObservableValue observe_model_totalretencoes;
    private ISWTObservableValue observe_text_totalretencoes;
    private IObservableValue observe_model_totaldeducoes;
    private ISWTObservableValue observe_text_totaldeducoes;
    private IObservableValue observe_model_totaliliquido;
    private ISWTObservableValue observe_text_totaliliquido;
    private IObservableValue observe_model_totaldesconto;
    private ISWTObservableValue observe_text_totaldesconto;
    private IObservableValue observe_model_totaliva;
    private ISWTObservableValue observe_text_totaliva;
    private IObservableValue observe_model_total;
    private ISWTObservableValue observe_text_total;
    /**
     * Kept so removeBindings can take exactly these eight bindings out of bindingContext.
     */
    private Binding bind_percdesconto;
    private Binding bind_totalservicos;
    private Binding bind_totalretencoes;
    private Binding bind_totaldeducoes;
    private Binding bind_totaliliquido;
    private Binding bind_totaldesconto;
    private Binding bind_totaliva;
    private Binding bind_total;

    /**
     * Supplies the bound model object, the document type, the command, the validation manager, the
     * focus support and the lines tab used by this tab.
     */
    private final EntidadesEmissaoView view;
    /**
     * Created per tab instance and held privately; only the eight bindings made in createBindings
     * are added to it.
     */
    private final DataBindingContext bindingContext = new DataBindingContext();
    /**
     * Registered with the view under LabelVARS.entidadesdocumentos_tab2 and removed by that same
     * key in unregisterValidator.
     */
    private EntidadesEmissaoTab2Validator validator;
    /**
     * Set in addKeysListeners and shared by all eight text fields.
     */
    private TraverseSupport traverseSupport;

    /**
     * Builds the whole tab at once, so the view must already supply its parameters, document type,
     * validation manager and focus support when this runs. A failure is reported inside
     * createContents and is not thrown to the caller.
     */
    public EntidadesEmissaoTab2(final EntidadesEmissaoView view, final org.eclipse.swt.widgets.TabFolder tabFolder) {
        super(tabFolder);
        this.view = view;
        this.tabFolder = tabFolder;
        createContents();
    }

    public void createContents() {
        // Order matters: the Text widgets must exist before they are wrapped, the wrappers must
        // exist before the converters in createBindings use them, and the labels and wrappers must
        // exist before registerValidator hands them to the validator.
        try {
            setText(LabelVARS.entidadesdocumentos_tab2);
            createComposite();
            createFormattedTexts();
            createBindings();
            createValidator();
            registerValidator();
            addKeysListeners();
            addRetainFocusListener();
            registerExecutions();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void dispose() {
        // Teardown runs in roughly the reverse order of creation, and all of it comes before
        // super.dispose, so the tab item itself is released last.
        unregisterExecutions();
        unregisterValidator();
        removeBindings();
        super.dispose();
    }

    private void createComposite() {
        // With two columns, each Label followed by its Text fills one row, so adding a field means
        // adding both widgets, in that order.
        composite_totais = new Composite(tabFolder, SWT.NONE);
        SWTFactory.newGridLayout(composite_totais, 2);
        // Makes the composite the content shown when this tab is selected.
        setControl(composite_totais);
        
                label_percdesconto = new Label(composite_totais, SWT.NONE);
                // Labels align to the trailing edge of the first column. The text column grabs the
                // extra width, but with LEAD alignment and widthHint 100 each box keeps a fixed
                // preferred width.
                label_percdesconto.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
                label_percdesconto.setText(LabelVARS.entidadesdocumentos_percdesconto);
                // SWT.RIGHT right-aligns the number inside the box; the same label/text pattern
                // repeats for each of the eight fields.
                text_percdesconto = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
                GridData gd_text_percdesconto = new GridData(SWT.LEAD, SWT.CENTER, true, false);
                gd_text_percdesconto.widthHint = 100;
                text_percdesconto.setLayoutData(gd_text_percdesconto);
                
                        label_totalservicos = new Label(composite_totais, SWT.NONE);
                        label_totalservicos.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
                        label_totalservicos.setText(LabelVARS.entidadesdocumentos_totalservicos);
                        text_totalservicos = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
                        GridData gd_text_totalservicos = new GridData(SWT.LEAD, SWT.CENTER, true, false);
                        gd_text_totalservicos.widthHint = 100;
                        text_totalservicos.setLayoutData(gd_text_totalservicos);
                        
                                label_totalretencoes = new Label(composite_totais, SWT.NONE);
                                label_totalretencoes.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
                                label_totalretencoes.setText(LabelVARS.entidadesdocumentos_totalretencoes);
                                text_totalretencoes = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
                                GridData gd_text_totalretencoes = new GridData(SWT.LEAD, SWT.CENTER, true, false);
                                gd_text_totalretencoes.widthHint = 100;
                                text_totalretencoes.setLayoutData(gd_text_totalretencoes);
                                
                                        label_totaldeducoes = new Label(composite_totais, SWT.NONE);
                                        label_totaldeducoes.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
                                        label_totaldeducoes.setText(LabelVARS.entidadesdocumentos_totaldeducoes);
                                        text_totaldeducoes = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
                                        GridData gd_text_totaldeducoes = new GridData(SWT.LEAD, SWT.CENTER, true, false);
                                        gd_text_totaldeducoes.widthHint = 100;
                                        text_totaldeducoes.setLayoutData(gd_text_totaldeducoes);
                                        
                                                label_totaliliquido = new Label(composite_totais, SWT.NONE);
                                                label_totaliliquido.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
                                                label_totaliliquido.setText(LabelVARS.entidadesdocumentos_totaliliquido);
                                                text_totaliliquido = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
                                                GridData gd_text_totaliliquido = new GridData(SWT.LEAD, SWT.CENTER, true, false);
                                                gd_text_totaliliquido.widthHint = 100;
                                                text_totaliliquido.setLayoutData(gd_text_totaliliquido);
                                                
                                                        label_totaldesconto = new Label(composite_totais, SWT.NONE);
                                                        label_totaldesconto.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
                                                        label_totaldesconto.setText(LabelVARS.entidadesdocumentos_totaldesconto);
                                                        text_totaldesconto = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
                                                        GridData gd_text_totaldesconto = new GridData(SWT.LEAD, SWT.CENTER, true, false);
                                                        gd_text_totaldesconto.widthHint = 100;
                                                        text_totaldesconto.setLayoutData(gd_text_totaldesconto);
                                                        
                                                                label_totaliva = new Label(composite_totais, SWT.NONE);
                                                                label_totaliva.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
                                                                label_totaliva.setText(LabelVARS.entidadesdocumentos_totaliva);
                                                                text_totaliva = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
                                                                GridData gd_text_totaliva = new GridData(SWT.LEAD, SWT.CENTER, true, false);
                                                                gd_text_totaliva.widthHint = 100;
                                                                text_totaliva.setLayoutData(gd_text_totaliva);
                                                                
                                                                        label_total = new Label(composite_totais, SWT.NONE);
                                                                        label_total.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
                                                                        label_total.setText(LabelVARS.entidadesdocumentos_total);
                                                                        text_total = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
                                                                        GridData gd_text_total = new GridData(SWT.LEAD, SWT.CENTER, true, false);
                                                                        gd_text_total.widthHint = 100;
                                                                        text_total.setLayoutData(gd_text_total);
    }

    /**
     * Must run after createComposite because it wraps the Text widgets; the wrappers it creates
     * drive both the converters and the validator registration.
     */
    public void createFormattedTexts() {
        try {
            // Each call passes the table name entidadesdocumentos and the field name along with
            // the Text to wrap.
            format_percdesconto = FormattedTextFactory.createNumberFormattedText(text_percdesconto, "entidadesdocumentos", "percdesconto");
            format_totalservicos = FormattedTextFactory.createNumberFormattedText(text_totalservicos, "entidadesdocumentos", "totalservicos");
            format_totalretencoes = FormattedTextFactory.createNumberFormattedText(text_totalretencoes, "entidadesdocumentos", "totalretencoes");
            format_totaldeducoes = FormattedTextFactory.createNumberFormattedText(text_totaldeducoes, "entidadesdocumentos", "totaldeducoes");
            format_totaliliquido = FormattedTextFactory.createNumberFormattedText(text_totaliliquido, "entidadesdocumentos", "totaliliquido");
            format_totaldesconto = FormattedTextFactory.createNumberFormattedText(text_totaldesconto, "entidadesdocumentos", "totaldesconto");
            format_totaliva = FormattedTextFactory.createNumberFormattedText(text_totaliva, "entidadesdocumentos", "totaliva");
            format_total = FormattedTextFactory.createNumberFormattedText(text_total, "entidadesdocumentos", "total");
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Must run after createFormattedTexts. Each field goes through the same three steps: observe
     * the model and the widget, build two converters, then bind.
     */
    public void createBindings() {
        // Each model observable watches a named property of the entidadesdocumentos object fetched
        // at this moment. The names must match that bean's properties, and if the view later holds
        // a different object, these observables keep watching the old one.
        observe_model_percdesconto = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "percdesconto");
        // SWT.Modify makes the widget side report on every text change, so each keystroke is
        // converted and pushed to the model, not only when focus leaves the field.
        observe_text_percdesconto = SWTObservables.observeText(text_percdesconto, SWT.Modify);
        observe_model_totalservicos = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totalservicos");
        observe_text_totalservicos = SWTObservables.observeText(text_totalservicos, SWT.Modify);
        observe_model_totalretencoes = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totalretencoes");
        observe_text_totalretencoes = SWTObservables.observeText(text_totalretencoes, SWT.Modify);
        observe_model_totaldeducoes = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totaldeducoes");
        observe_text_totaldeducoes = SWTObservables.observeText(text_totaldeducoes, SWT.Modify);
        observe_model_totaliliquido = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totaliliquido");
        observe_text_totaliliquido = SWTObservables.observeText(text_totaliliquido, SWT.Modify);
        observe_model_totaldesconto = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totaldesconto");
        observe_text_totaldesconto = SWTObservables.observeText(text_totaldesconto, SWT.Modify);
        observe_model_totaliva = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totaliva");
        observe_text_totaliva = SWTObservables.observeText(text_totaliva, SWT.Modify);
        observe_model_total = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "total");
        observe_text_total = SWTObservables.observeText(text_total, SWT.Modify);
        
        // Each field gets one strategy per direction, both built on that field's FormattedText:
        // String to BigDecimal for widget-to-model and BigDecimal to String for model-to-widget.
        UpdateValueStrategy conversor_perdesconto_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_percdesconto));
        UpdateValueStrategy conversor_perdesconto_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_percdesconto));
        UpdateValueStrategy conversor_totalservicos_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totalservicos));
        UpdateValueStrategy conversor_totalservicos_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totalservicos));
        UpdateValueStrategy conversor_totalretencoes_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totalretencoes));
        UpdateValueStrategy conversor_totalretencoes_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totalretencoes));
        UpdateValueStrategy conversor_totaldeducoes_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaldeducoes));
        UpdateValueStrategy conversor_totaldeducoes_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaldeducoes));
        UpdateValueStrategy conversor_totaliliquido_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaliliquido));
        UpdateValueStrategy conversor_totaliliquido_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaliliquido));
        UpdateValueStrategy conversor_totaldesconto_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaldesconto));
        UpdateValueStrategy conversor_totaldesconto_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaldesconto));
        UpdateValueStrategy conversor_totaliva_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaliva));
        UpdateValueStrategy conversor_totaliva_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaliva));
        UpdateValueStrategy conversor_total_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_total));
        UpdateValueStrategy conversor_total_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_total));

        // bindValue takes the widget observable first, so the first strategy handles
        // widget-to-model updates and the second handles model-to-widget. Binding also copies the
        // current model values into the texts.
        bind_percdesconto = bindingContext.bindValue(observe_text_percdesconto, observe_model_percdesconto, conversor_perdesconto_string_bigdecimal, conversor_perdesconto_bigdecimal_string);
        bind_totalservicos = bindingContext.bindValue(observe_text_totalservicos, observe_model_totalservicos, conversor_totalservicos_string_bigdecimal, conversor_totalservicos_bigdecimal_string);
        bind_totalretencoes = bindingContext.bindValue(observe_text_totalretencoes, observe_model_totalretencoes, conversor_totalretencoes_string_bigdecimal, conversor_totalretencoes_bigdecimal_string);
        bind_totaldeducoes = bindingContext.bindValue(observe_text_totaldeducoes, observe_model_totaldeducoes, conversor_totaldeducoes_string_bigdecimal, conversor_totaldeducoes_bigdecimal_string);
        bind_totaliliquido = bindingContext.bindValue(observe_text_totaliliquido, observe_model_totaliliquido, conversor_totaliliquido_string_bigdecimal, conversor_totaliliquido_bigdecimal_string);
        bind_totaldesconto = bindingContext.bindValue(observe_text_totaldesconto, observe_model_totaldesconto, conversor_totaldesconto_string_bigdecimal, conversor_totaldesconto_bigdecimal_string);
        bind_totaliva = bindingContext.bindValue(observe_text_totaliva, observe_model_totaliva, conversor_totaliva_string_bigdecimal, conversor_totaliva_bigdecimal_string);
        bind_total = bindingContext.bindValue(observe_text_total, observe_model_total, conversor_total_string_bigdecimal, conversor_total_bigdecimal_string);
    }

    /**
     * Called from dispose; it releases exactly what createBindings made, so it depends on
     * createBindings having completed.
     */
    public void removeBindings() {
        // Bindings leave the context before their observables are disposed, so no binding is left
        // pointing at a disposed observable.
        bindingContext.removeBinding(bind_percdesconto);
        bindingContext.removeBinding(bind_totalservicos);
        bindingContext.removeBinding(bind_totalretencoes);
        bindingContext.removeBinding(bind_totaldeducoes);
        bindingContext.removeBinding(bind_totaliliquido);
        bindingContext.removeBinding(bind_totaldesconto);
        bindingContext.removeBinding(bind_totaliva);
        bindingContext.removeBinding(bind_total);
        // Both the bean and the widget observables are disposed explicitly, which releases the
        // listeners this tab placed on the model object and on the texts.
        observe_model_percdesconto.dispose();
        observe_text_percdesconto.dispose();
        observe_model_totalservicos.dispose();
        observe_text_totalservicos.dispose();
        observe_model_totalretencoes.dispose();
        observe_text_totalretencoes.dispose();
        observe_model_totaldeducoes.dispose();
        observe_text_totaldeducoes.dispose();
        observe_model_totaliliquido.dispose();
        observe_text_totaliliquido.dispose();
        observe_model_totaldesconto.dispose();
        observe_text_totaldesconto.dispose();
        observe_model_totaliva.dispose();
        observe_text_totaliva.dispose();
        observe_model_total.dispose();
        observe_text_total.dispose();
    }

    public void createValidator() {
        // The command is read once here; registerValidator sets it again, so the validator holds
        // the value current at registration time.
        validator = new EntidadesEmissaoTab2Validator(view.getParameters().getComando());
    }

    public void registerValidator() {
        // Re-reads the command, so a value that changed after createValidator is the one used.
        validator.setComando(view.getParameters().getComando());

        // The final argument for percdesconto is 0 only when getSaldoentidades() is 0 and
        // getTipodocumento() is not 2, and 1 otherwise. For example, saldo 0 with type 1 gives 0,
        // saldo 0 with type 2 gives 1, and saldo 1 with any type gives 1.
        if (view.getTipodocumento().getSaldoentidades().intValue() == 0 && view.getTipodocumento().getTipodocumento().intValue() != 2) {
            validator.registerValidator("percdesconto", label_percdesconto, format_percdesconto, 0);
        } else {
            validator.registerValidator("percdesconto", label_percdesconto, format_percdesconto, 1);
        }

        // The other seven fields are always registered with 1, whatever the document type.
        validator.registerValidator("totalservicos", label_totalservicos, format_totalservicos, 1);
        validator.registerValidator("totalretencoes", label_totalretencoes, format_totalretencoes, 1);
        validator.registerValidator("totaldeducoes", label_totaldeducoes, format_totaldeducoes, 1);
        validator.registerValidator("totaliliquido", label_totaliliquido, format_totaliliquido, 1);
        validator.registerValidator("totaldesconto", label_totaldesconto, format_totaldesconto, 1);
        validator.registerValidator("totaliva", label_totaliva, format_totaliva, 1);
        validator.registerValidator("total", label_total, format_total, 1);

        // Registered under the tab's label text; unregisterValidator must use the same key to
        // remove it.
        view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab2, validator);
    }

    public void unregisterValidator() {
        view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab2);
    }

    private void addKeysListeners() {
        // One helper serves all eight fields, which are added in the same top-to-bottom order as
        // the rows of the grid.
        traverseSupport = new TraverseSupport();
        traverseSupport.addTraverseSupport(text_percdesconto);
        traverseSupport.addTraverseSupport(text_totalservicos);
        traverseSupport.addTraverseSupport(text_totalretencoes);
        traverseSupport.addTraverseSupport(text_totaldeducoes);
        traverseSupport.addTraverseSupport(text_totaliliquido);
        traverseSupport.addTraverseSupport(text_totaldesconto);
        traverseSupport.addTraverseSupport(text_totaliva);
        traverseSupport.addTraverseSupport(text_total);
    }

    /**
     * Called once from createContents; the focus support belongs to the view, not to this tab.
     */
    private void addRetainFocusListener() {
        view.getFocusSupport().addRetainFocusListener(text_percdesconto);
        view.getFocusSupport().addRetainFocusListener(text_totalservicos);
        view.getFocusSupport().addRetainFocusListener(text_totalretencoes);
        view.getFocusSupport().addRetainFocusListener(text_totaldeducoes);
        view.getFocusSupport().addRetainFocusListener(text_totaliliquido);
        view.getFocusSupport().addRetainFocusListener(text_totaldesconto);
        view.getFocusSupport().addRetainFocusListener(text_totaliva);
        view.getFocusSupport().addRetainFocusListener(text_total);
    }

    /**
     * Runs last in createContents, after text_percdesconto exists.
     */
    public void registerExecutions() {
        // One action instance serves both Enter keys, so both registrations run the same
        // updateTotais on this view.
        final Action executionAction = new EntidadesEmissaoTab2Executions.updateTotais(view);
        
        // Only text_percdesconto gets the action, so pressing the main Enter key there refreshes
        // the lines table through updateTotais. The command name and the code of the view's
        // tipoentidade are passed with the registration, and the last two arguments are left null.
        ExecutionManager.registerExecution(
                /*@ObjectsClasses */text_percdesconto,
                /*@KeysExecutions */SWT.CR,
                /*@Comandos */"EntidadesFicheiroView",
                /*@CodigosPrograma */view.getParameters().getTipoentidade().getCodigo(),
                /*@Action */ executionAction,
                /*@EnableHowExecution */ null,
                /*@EnableForControls */null);

        // Same registration for the numeric keypad Enter key, which SWT reports as KEYPAD_CR
        // rather than CR.
        ExecutionManager.registerExecution(
                /*@ObjectsClasses */text_percdesconto,
                /*@KeysExecutions */SWT.KEYPAD_CR,
                /*@Comandos */"EntidadesFicheiroView",
                /*@CodigosPrograma */view.getParameters().getTipoentidade().getCodigo(),
                /*@Action */ executionAction,
                /*@EnableHowExecution */ null,
                /*@EnableForControls */null);
    }

    public void unregisterExecutions() {
        // Passes the one control on which both Enter registrations were made.
        ExecutionManager.unregisterExecution(text_percdesconto);
    }
}
