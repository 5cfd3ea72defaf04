/*
 * Builds a tab showing ten number-formatted values of an article and keeps them in two-way sync
 * with the article bean. Each value is a right-aligned label and a text box with a width hint of
 * 100, placed in a two-column grid. The constructor calls createContents, and the order of its
 * steps matters: the Text widgets must exist before FormattedTexts wrap them, and the
 * FormattedTexts must exist before the converters and the validator use them. A validator holding
 * every label and FormattedText is registered with the view's validation manager under the tab's
 * title key. dispose removes that registration and the bindings before the item itself goes.
 */
package syravio.ui.views.artigos.registo.tabs.acumulados;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab9 extends CustomTabItem {

    // Composite
    private Composite composite_acumulados;
    /**
     * Kept only as the parent of the tab's composite, which is created after the super constructor
     * has run.
     */
    private final TabFolder tabFolder;

    // Labels
    private Label label_entradas;
    private Label label_saidas;
    private Label label_stockreal;
    private Label label_stockexterior;
    private Label label_stockencomendado;
    private Label label_stockreservado;
    private Label label_stockprevisto;
    private Label label_precoupc;
    private Label label_precoupv;
    private Label label_precopcm;

    // Text
    private Text text_entradas;
    private Text text_saidas;
    private Text text_stockreal;
    private Text text_stockexterior;
    private Text text_stockencomendado;
    private Text text_stockreservado;
    private Text text_stockprevisto;
    private Text text_precoupc;
    private Text text_precoupv;
    private Text text_precopcm;

    // FormattedText
    private FormattedText format_entradas;
    private FormattedText format_saidas;
    private FormattedText format_stockreal;
    private FormattedText format_stockexterior;
    private FormattedText format_stockencomendado;
    private FormattedText format_stockreservado;
    private FormattedText format_stockprevisto;
    private FormattedText format_precoupc;
    private FormattedText format_precoupv;
    private FormattedText format_precopcm;

    // Model Observables
    private IObservableValue observe_model_entradas;
    private IObservableValue observe_model_saidas;
    private IObservableValue observe_model_stockreal;
    private IObservableValue observe_model_stockexterior;
    private IObservableValue observe_model_stockencomendado;
    private IObservableValue observe_model_stockreservado;
    private IObservableValue observe_model_stockprevisto;
    private IObservableValue observe_model_precoupc;
    private IObservableValue observe_model_precoupv;
    private IObservableValue observe_model_precopcm;

    // Target Observables
    private ISWTObservableValue observe_text_entradas;
    private ISWTObservableValue observe_text_saidas;
    private ISWTObservableValue observe_text_stockreal;
    private ISWTObservableValue observe_text_stockexterior;
    private ISWTObservableValue observe_text_stockencomendado;
    private ISWTObservableValue observe_text_stockreservado;
    private ISWTObservableValue observe_text_stockprevisto;
    private ISWTObservableValue observe_text_precoupc;
    private ISWTObservableValue observe_text_precoupv;
    private ISWTObservableValue observe_text_precopcm;

    // Bindings
    private Binding bind_entradas;
    private Binding bind_saidas;
    private Binding bind_stockexterior;
    private Binding bind_stockencomendado;
    private Binding bind_stockreservado;
    private Binding bind_stockreal;
    private Binding bind_stockprevisto;
    private Binding bind_precoupc;
    private Binding bind_precoupv;
    private Binding bind_precopcm;

    /**
     * Supplies the article, the command string, the validation manager and the focus support. All
     * of these must be usable when the constructor runs, because createContents reaches them
     * straight away.
     */
    private final ArtigosRegistoView view;
    /**
     * One context per tab owns all ten value bindings, so removeBindings can take them out by
     * reference.
     */
    private final DataBindingContext bindingContext = new DataBindingContext();
    /**
     * Created once in createValidator and filled in registerValidator. The view's validation
     * manager holds it under the LabelVARS.artigos_tab9 key.
     */
    private ArtigosRegistoTab9Validator validator;
    /**
     * Built in addKeysListeners and kept here; nothing else in this class reads it afterwards.
     */
    private TraverseSupport traverseSupport;

    //*******************************************
    // Construtores
    //*******************************************
    public ArtigosRegistoTab9(
            final ArtigosRegistoView view,
            final TabFolder tabFolder) {
        // Must be the first statement, and it runs before this.tabFolder is assigned, so it works
        // only from the argument.
        super(tabFolder);
        this.view = view;
        this.tabFolder = tabFolder;
        // Runs from the constructor, so a new instance already has its widgets, bindings,
        // validator and listeners in place.
        createContents();
    }

    //*******************************************
    // Layout do separador
    //*******************************************
    public void createContents() {
        // The same LabelVARS.artigos_tab9 string is both the tab title and the key used to
        // register and unregister the validator.
        setText(LabelVARS.artigos_tab9);

        // Must run first, because every later step reads the Text and Label fields that this call
        // creates.
        createComposite();
        createFormattedTexts();

        // Needs the FormattedText fields from the previous step, since each converter is built
        // around one of them.
        createBindings();

        // The validator has to be created before it is filled, because registerValidator calls
        // methods on the validator field.
        createValidator();
        registerValidator();

        // Adiciona traverse support
        addKeysListeners();
        // Adiciona restore focus support
        addRetainFocusListener();
    }

    @Override
    public void dispose() {
        // Unregisters first, so the validation manager stops holding a validator whose labels and
        // formatters belong to this tab.
        unregisterValidator();
        // Runs before super.dispose, so the observables detach from the text widgets and the
        // article while the widgets still exist.
        removeBindings();
        super.dispose();
    }

    private void createComposite() {
        // Composite tab Acumulados
        composite_acumulados = new Composite(tabFolder, SWT.NONE);
        // With two columns, each label and text pair created below fills exactly one row, so the
        // order of creation sets the order of the rows.
        SWTFactory.newGridLayout(composite_acumulados, 2);
        // Makes the composite the content that the tab folder shows when this tab is selected.
        setControl(composite_acumulados);

        // Label Entradas
        label_entradas = new Label(composite_acumulados, SWT.NONE);
        // The label is right-aligned and takes no extra space, so labels line up against the text
        // column.
        label_entradas.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_entradas.setText(LabelVARS.artigos_entradas);
        // Text Entradas
        text_entradas = new Text(composite_acumulados, SWT.BORDER);
        // The text grabs any extra horizontal space but stays left-aligned, so widthHint 100 fixes
        // its preferred width rather than stretching it. The same pattern repeats for every field
        // below.
        GridData gd_text_descricao2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_descricao2.widthHint = 100;
        text_entradas.setLayoutData(gd_text_descricao2);

        // Label Saidas
        label_saidas = new Label(composite_acumulados, SWT.NONE);
        label_saidas.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_saidas.setText(LabelVARS.artigos_saidas);
        // Text Saidas
        text_saidas = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_datacriacao.widthHint = 100;
        text_saidas.setLayoutData(gd_text_datacriacao);

        // Label Stock Real
        label_stockreal = new Label(composite_acumulados, SWT.NONE);
        label_stockreal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_stockreal.setText(LabelVARS.artigos_stockreal);
        // Text Stock Real
        text_stockreal = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_stockreal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_stockreal.widthHint = 100;
        text_stockreal.setLayoutData(gd_text_stockreal);

        // Label Stock Exterior
        label_stockexterior = new Label(composite_acumulados, SWT.NONE);
        label_stockexterior.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_stockexterior.setText(LabelVARS.artigos_stockexterior);
        // Text Stock Exterior
        text_stockexterior = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_dataalteracao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_dataalteracao.widthHint = 100;
        text_stockexterior.setLayoutData(gd_text_dataalteracao);

        // Label Stock Encomendado
        label_stockencomendado = new Label(composite_acumulados, SWT.NONE);
        label_stockencomendado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_stockencomendado.setText(LabelVARS.artigos_stockencomendado);
        // Text Stock Encomendado
        text_stockencomendado = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_stockencomendado = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_stockencomendado.widthHint = 100;
        text_stockencomendado.setLayoutData(gd_text_stockencomendado);

        // Label Stock Reservado
        label_stockreservado = new Label(composite_acumulados, SWT.NONE);
        label_stockreservado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_stockreservado.setText(LabelVARS.artigos_stockreservado);
        // Text Stock Reservado
        text_stockreservado = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_stockreservado = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_stockreservado.widthHint = 100;
        text_stockreservado.setLayoutData(gd_text_stockreservado);

        // Label Stock Previsto
        label_stockprevisto = new Label(composite_acumulados, SWT.NONE);
        label_stockprevisto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_stockprevisto.setText(LabelVARS.artigos_stockprevisto);
        // Text Stock Previsto
        text_stockprevisto = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_stockprevisto = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_stockprevisto.widthHint = 100;
        text_stockprevisto.setLayoutData(gd_text_stockprevisto);

        // Label Preco UPC
        label_precoupc = new Label(composite_acumulados, SWT.NONE);
        label_precoupc.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_precoupc.setText(LabelVARS.artigos_precoupc);
        // Text Preco UPC
        text_precoupc = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_precoupc = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_precoupc.widthHint = 100;
        text_precoupc.setLayoutData(gd_text_precoupc);

        // Label Preco UPV
        label_precoupv = new Label(composite_acumulados, SWT.NONE);
        label_precoupv.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_precoupv.setText(LabelVARS.artigos_precoupv);
        // Text Preco UPV
        text_precoupv = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_precoupv = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_precoupv.widthHint = 100;
        text_precoupv.setLayoutData(gd_text_precoupv);

        // Label Preco PCM
        label_precopcm = new Label(composite_acumulados, SWT.NONE);
        label_precopcm.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_precopcm.setText(LabelVARS.artigos_precopcm);
        // Text Preco PCM
        text_precopcm = new Text(composite_acumulados, SWT.BORDER);
        GridData gd_text_precopcm = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_precopcm.widthHint = 100;
        text_precopcm.setLayoutData(gd_text_precopcm);
    }

    //*******************************************
    // Formatação do texto
    //*******************************************
    private void createFormattedTexts() {
        // Each call wraps an existing Text in a number FormattedText. It passes the same "artigos"
        // string and the field's own name, which matches the bean property bound later.
        format_entradas = FormattedTextFactory.createNumberFormattedText(text_entradas,
                "artigos", "entradas");

        format_saidas = FormattedTextFactory.createNumberFormattedText(text_saidas,
                "artigos", "saidas");

        format_stockreal = FormattedTextFactory.createNumberFormattedText(text_stockreal,
                "artigos", "stockreal");

        format_stockexterior = FormattedTextFactory.createNumberFormattedText(text_stockexterior,
                "artigos", "stockexterior");

        format_stockencomendado = FormattedTextFactory.createNumberFormattedText(text_stockencomendado,
                "artigos", "stockencomendado");

        format_stockreservado = FormattedTextFactory.createNumberFormattedText(text_stockreservado,
                "artigos", "stockreservado");

        format_stockprevisto = FormattedTextFactory.createNumberFormattedText(text_stockprevisto,
                "artigos", "stockprevisto");

        format_precopcm = FormattedTextFactory.createNumberFormattedText(text_precopcm,
                "artigos", "precopcm");

        format_precoupc = FormattedTextFactory.createNumberFormattedText(text_precoupc,
                "artigos", "precoupc");

        format_precoupv = FormattedTextFactory.createNumberFormattedText(text_precoupv,
                "artigos", "precoupv");
    }

    //*******************************************
    // Cria os Bindings
    //*******************************************
    public void createBindings() {
        // Model Observables
        observe_model_entradas = BeansObservables.observeValue(view.getParameters().getArtigo(), "entradas");
        // Each model observable watches the named property on the object that getArtigo returns at
        // this moment. If the view later holds a different article, these bindings stay on the old
        // object until they are recreated.
        observe_model_saidas = BeansObservables.observeValue(view.getParameters().getArtigo(), "saidas");
        observe_model_stockreal = BeansObservables.observeValue(view.getParameters().getArtigo(), "stockreal");
        observe_model_stockexterior = BeansObservables.observeValue(view.getParameters().getArtigo(), "stockexterior");
        observe_model_stockencomendado = BeansObservables.observeValue(view.getParameters().getArtigo(), "stockencomendado");
        observe_model_stockreservado = BeansObservables.observeValue(view.getParameters().getArtigo(), "stockreservado");
        observe_model_stockprevisto = BeansObservables.observeValue(view.getParameters().getArtigo(), "stockprevisto");
        observe_model_precopcm = BeansObservables.observeValue(view.getParameters().getArtigo(), "precopcm");
        observe_model_precoupc = BeansObservables.observeValue(view.getParameters().getArtigo(), "precoupc");
        observe_model_precoupv = BeansObservables.observeValue(view.getParameters().getArtigo(), "precoupv");

        // Target Observables
        observe_text_entradas = SWTObservables.observeText(text_entradas, SWT.Modify);
        // SWT.Modify makes the observable report on every text change, not only when focus leaves
        // the field, so the model is updated as the user types.
        observe_text_saidas = SWTObservables.observeText(text_saidas, SWT.Modify);
        observe_text_stockreal = SWTObservables.observeText(text_stockreal, SWT.Modify);
        observe_text_stockexterior = SWTObservables.observeText(text_stockexterior, SWT.Modify);
        observe_text_stockencomendado = SWTObservables.observeText(text_stockencomendado, SWT.Modify);
        observe_text_stockreservado = SWTObservables.observeText(text_stockreservado, SWT.Modify);
        observe_text_stockprevisto = SWTObservables.observeText(text_stockprevisto, SWT.Modify);
        observe_text_precopcm = SWTObservables.observeText(text_precopcm, SWT.Modify);
        observe_text_precoupc = SWTObservables.observeText(text_precoupc, SWT.Modify);
        observe_text_precoupv = SWTObservables.observeText(text_precoupv, SWT.Modify);

        // Conversores
        UpdateValueStrategy conversor_entradas_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_entradas));
        // Each field needs its own pair of converters because each converter is tied to that
        // field's FormattedText. The string-to-model strategy goes into the third argument of
        // bindValue, and the model-to-string strategy into the fourth.
        UpdateValueStrategy conversor_entradas_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_entradas));

        UpdateValueStrategy conversor_saidas_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saidas));
        UpdateValueStrategy conversor_saidas_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saidas));

        UpdateValueStrategy conversor_stockreal_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockreal));
        UpdateValueStrategy conversor_stockreal_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockreal));

        UpdateValueStrategy conversor_stockexterior_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockexterior));
        UpdateValueStrategy conversor_stockexterior_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockexterior));

        UpdateValueStrategy conversor_stockencomendado_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockencomendado));
        UpdateValueStrategy conversor_stockencomendado_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockencomendado));

        UpdateValueStrategy conversor_stockreservado_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockreservado));
        UpdateValueStrategy conversor_stockreservado_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockreservado));

        UpdateValueStrategy conversor_stockprevisto_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockprevisto));
        UpdateValueStrategy conversor_stockprevisto_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockprevisto));

        UpdateValueStrategy conversor_precopcm_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_precopcm));
        UpdateValueStrategy conversor_precopcm_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_precopcm));

        UpdateValueStrategy conversor_precoupc_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_precoupc));
        UpdateValueStrategy conversor_precoupc_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_precoupc));

        UpdateValueStrategy conversor_precoupv_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_precoupv));
        UpdateValueStrategy conversor_precoupv_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_precoupv));

        // Bindings
        bind_entradas = bindingContext.bindValue(observe_text_entradas, observe_model_entradas,
                conversor_entradas_string_bigdecimal, conversor_entradas_bigdecimal_string);
        // In JFace's bindValue the target comes first and the model second, and by default the
        // model value is pushed to the text as soon as the binding is made. For example, typing in
        // text_stockreal fires Modify. The string then passes through the converter built on
        // format_stockreal and is written to the article's stockreal property. Changes the bean
        // reports flow back through the opposite converter.
        bind_saidas = bindingContext.bindValue(observe_text_saidas, observe_model_saidas,
                conversor_saidas_string_bigdecimal, conversor_saidas_bigdecimal_string);
        bind_stockreal = bindingContext.bindValue(observe_text_stockreal, observe_model_stockreal,
                conversor_stockreal_string_bigdecimal, conversor_stockreal_bigdecimal_string);
        bind_stockexterior = bindingContext.bindValue(observe_text_stockexterior, observe_model_stockexterior,
                conversor_stockexterior_string_bigdecimal, conversor_stockexterior_bigdecimal_string);
        bind_stockencomendado = bindingContext.bindValue(observe_text_stockencomendado, observe_model_stockencomendado,
                conversor_stockencomendado_string_bigdecimal, conversor_stockencomendado_bigdecimal_string);
        bind_stockreservado = bindingContext.bindValue(observe_text_stockreservado, observe_model_stockreservado,
                conversor_stockreservado_string_bigdecimal, conversor_stockreservado_bigdecimal_string);
        bind_stockprevisto = bindingContext.bindValue(observe_text_stockprevisto, observe_model_stockprevisto,
                conversor_stockprevisto_string_bigdecimal, conversor_stockprevisto_bigdecimal_string);
        bind_precopcm = bindingContext.bindValue(observe_text_precopcm, observe_model_precopcm,
                conversor_precopcm_string_bigdecimal, conversor_precopcm_bigdecimal_string);
        bind_precoupc = bindingContext.bindValue(observe_text_precoupc, observe_model_precoupc,
                conversor_precoupc_string_bigdecimal, conversor_precoupc_bigdecimal_string);
        bind_precoupv = bindingContext.bindValue(observe_text_precoupv, observe_model_precoupv,
                conversor_precoupv_string_bigdecimal, conversor_precoupv_bigdecimal_string);
    }

    public void removeBindings() {
        // Requires createBindings to have run, since every bind_ and observe_ field is
        // dereferenced here. Taking the bindings out of the context first stops them reacting
        // while their observables are disposed.
        bindingContext.removeBinding(bind_entradas);
        bindingContext.removeBinding(bind_saidas);
        bindingContext.removeBinding(bind_stockreal);
        bindingContext.removeBinding(bind_stockexterior);
        bindingContext.removeBinding(bind_stockencomendado);
        bindingContext.removeBinding(bind_stockreservado);
        bindingContext.removeBinding(bind_stockprevisto);
        bindingContext.removeBinding(bind_precopcm);
        bindingContext.removeBinding(bind_precoupc);
        bindingContext.removeBinding(bind_precoupv);

        // Disposing each observable removes its listeners from the text widget and from the
        // article bean. Without this, a disposed tab could still be notified of changes to the
        // article.
        observe_model_entradas.dispose();
        observe_text_entradas.dispose();
        observe_model_saidas.dispose();
        observe_text_saidas.dispose();
        observe_model_stockreal.dispose();
        observe_text_stockreal.dispose();
        observe_model_stockexterior.dispose();
        observe_text_stockexterior.dispose();
        observe_model_stockencomendado.dispose();
        observe_text_stockencomendado.dispose();
        observe_model_stockreservado.dispose();
        observe_text_stockreservado.dispose();
        observe_model_stockprevisto.dispose();
        observe_text_stockprevisto.dispose();
        observe_model_precoupc.dispose();
        observe_text_precoupc.dispose();
        observe_model_precoupv.dispose();
        observe_text_precoupv.dispose();
        observe_model_precopcm.dispose();
        observe_text_precopcm.dispose();
    }

    //*******************************************
    // Cria Validator
    //*******************************************
    public void createValidator() {
        // The validator starts with the view's current command string.
        validator = new ArtigosRegistoTab9Validator(view.getParameters().getComando());
    }

    //*******************************************
    // Regista Validator
    //*******************************************
    public void registerValidator() {
        // Sets the command again from the view, so the validator uses whatever command the
        // parameters hold at registration time, not only the one passed to createValidator.
        validator.setComando(view.getParameters().getComando());
        // Each registration pairs a property name with the label and FormattedText of that field.
        // The seven stock and movement fields all pass 1.
        validator.registerValidator("entradas", label_entradas, format_entradas, 1);
        validator.registerValidator("saidas", label_saidas, format_saidas, 1);
        validator.registerValidator("stockreal", label_stockreal, format_stockreal, 1);
        validator.registerValidator("stockexterior", label_stockexterior, format_stockexterior, 1);
        validator.registerValidator("stockencomendado", label_stockencomendado, format_stockencomendado, 1);
        validator.registerValidator("stockreservado", label_stockreservado, format_stockreservado, 1);
        validator.registerValidator("stockprevisto", label_stockprevisto, format_stockprevisto, 1);
        int editrules = 2;
        // The second assignment overwrites the first, so the three price fields below are
        // registered with 0, unlike the 1 used for the fields above.
        editrules = 0;
        validator.registerValidator("precopcm", label_precopcm, format_precopcm, editrules);
        validator.registerValidator("precoupc", label_precoupc, format_precoupc, editrules);
        validator.registerValidator("precoupv", label_precoupv, format_precoupv, editrules);
        // Registration replaces nothing locally. The manager holds the validator under the tab
        // title key until unregisterValidator removes it with the same key.
        view.getValidationManager().registerValidator(LabelVARS.artigos_tab9, validator);
    }

    /**
     * Uses the same LabelVARS.artigos_tab9 key as registerValidator, so the two must stay in step
     * if the key changes.
     */
    public void unregisterValidator() {
        // Remove validator
        view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab9);
    }

    //*******************************************
    // SUPORTE COMPONENTS KEYS
    //*******************************************
    private void addKeysListeners() {
        // A single TraverseSupport instance is shared by all ten text boxes. They are added in the
        // same order as the rows of the grid.
        traverseSupport = new TraverseSupport();
        traverseSupport.addTraverseSupport(text_entradas);
        traverseSupport.addTraverseSupport(text_saidas);
        traverseSupport.addTraverseSupport(text_stockreal);
        traverseSupport.addTraverseSupport(text_stockexterior);
        traverseSupport.addTraverseSupport(text_stockencomendado);
        traverseSupport.addTraverseSupport(text_stockreservado);
        traverseSupport.addTraverseSupport(text_stockprevisto);
        traverseSupport.addTraverseSupport(text_precoupc);
        traverseSupport.addTraverseSupport(text_precoupv);
        traverseSupport.addTraverseSupport(text_precopcm);
    }

    private void addRetainFocusListener() {
        // Each text box is registered with the view's shared focus support. The focus behaviour
        // therefore comes from the view and is not kept by this tab.
        view.getFocusSupport().addRetainFocusListener(text_entradas);
        view.getFocusSupport().addRetainFocusListener(text_saidas);
        view.getFocusSupport().addRetainFocusListener(text_stockreal);
        view.getFocusSupport().addRetainFocusListener(text_stockexterior);
        view.getFocusSupport().addRetainFocusListener(text_stockencomendado);
        view.getFocusSupport().addRetainFocusListener(text_stockreservado);
        view.getFocusSupport().addRetainFocusListener(text_stockprevisto);
        view.getFocusSupport().addRetainFocusListener(text_precoupc);
        view.getFocusSupport().addRetainFocusListener(text_precoupv);
        view.getFocusSupport().addRetainFocusListener(text_precopcm);
    }
}
