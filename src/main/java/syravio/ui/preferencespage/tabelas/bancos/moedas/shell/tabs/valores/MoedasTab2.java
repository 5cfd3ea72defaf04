/*
 * Builds the second currency tab, which holds four right-aligned numeric rounding fields. Each
 * field is wrapped in a FormattedText and bound both ways to a Moedas property through a pair of
 * formatted converters. createContents uses the same step order as the first tab, but here
 * createFormattedTexts matters. It must come after createComposite, which makes the Text widgets
 * it wraps, and before createBindings and createValidator, which both use the FormattedText
 * objects. The tab's validator is registered with the shell's validation manager under the tab
 * title, and failures go to ExceptionHandler.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.valores;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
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

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.LabelVARS;

public class MoedasTab2 extends CustomTabItem
{
    // Tab
    private final TabFolder tabFolder;

    // Widgets
    private Composite composite_valores;
    private Label label_arredondaprecosvenda;
    private Text text_arredondaprecosvenda;
    private Label label_arredondaprecoscusto;
    private Text text_arredondaprecoscusto;
    private Label label_arredondatotais;
    private Text text_arredondatotais;
    private Label label_arredondaiva;
    private Text text_arredondaiva;
    
    // Formatted Texts
    private FormattedText format_arredondaprecosvenda;
    private FormattedText format_arredondaprecoscusto;
    private FormattedText format_arredondatotais;
    private FormattedText format_arredondaiva;
    
    // Binding
    private final DataBindingContext bindingContext = new DataBindingContext();

    // Validator
    private MoedasTab2Validator validator;

    // Auxiliar
    private TraverseSupport traverseSupport;

    // Container
    private final MoedasShell shell;

    // Model
    private final Moedas moeda;

    /**
     * Fields are assigned before createContents because the widget, binding and validator steps
     * read tabFolder, shell and moeda; the model is fetched once, so all four bindings target that
     * instance.
     */
    public MoedasTab2(TabFolder tabFolder, MoedasShell shell)
    {
        super(tabFolder);
        this.tabFolder = tabFolder;
        this.shell     = shell;
        this.moeda     = shell.getTableContainer().getMoeda();
        createContents();
    }

    public void createContents()
    {
        try
        {
            // The title must be set before createValidator, which registers the validator under
            // getText().
            this.setText(LabelVARS.moedas_tab2);

            // If createComposite fails, the texts stay null; createFormattedTexts has no
            // try/catch, so its failure aborts the remaining steps via this handler.
            createComposite();
            createFormattedTexts();
            createBindings();
            initializeData();
            createValidator();
            addKeysListeners();
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    private void initializeData()
    {
    }

    private void createComposite()
    {
        try
        {
            // setControl makes this composite the tab item's content.
            composite_valores = new Composite(tabFolder, SWT.NONE);
            // Two columns pair each label with its field; the eight controls below form four rows
            // in creation order.
            SWTFactory.newGridLayout(composite_valores, 2);
            setControl(composite_valores);

            label_arredondaprecosvenda = new Label(composite_valores, SWT.NONE);
            label_arredondaprecosvenda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_arredondaprecosvenda.setText(LabelVARS.moedas_arredondaprecosvenda);

            // SWT.RIGHT right-aligns the number inside the field; it is a creation style, given
            // here with the border.
            text_arredondaprecosvenda = new Text(composite_valores, SWT.BORDER | SWT.RIGHT);
            GridData gd_text_arredondaprecosvenda = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_arredondaprecosvenda.widthHint = 100;
            text_arredondaprecosvenda.setLayoutData(gd_text_arredondaprecosvenda);
            
            label_arredondaprecoscusto = new Label(composite_valores, SWT.NONE);
            label_arredondaprecoscusto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_arredondaprecoscusto.setText(LabelVARS.moedas_arredondaprecoscusto);

            text_arredondaprecoscusto = new Text(composite_valores, SWT.BORDER | SWT.RIGHT);
            GridData gd_text_arredondaprecoscusto = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_arredondaprecoscusto.widthHint = 100;
            text_arredondaprecoscusto.setLayoutData(gd_text_arredondaprecoscusto);

            label_arredondatotais = new Label(composite_valores, SWT.NONE);
            label_arredondatotais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_arredondatotais.setText(LabelVARS.moedas_arredondatotais);

            text_arredondatotais = new Text(composite_valores, SWT.BORDER | SWT.RIGHT);
            GridData gd_text_arredondatotais = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_arredondatotais.widthHint = 100;
            text_arredondatotais.setLayoutData(gd_text_arredondatotais);

            label_arredondaiva = new Label(composite_valores, SWT.NONE);
            label_arredondaiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_arredondaiva.setText(LabelVARS.moedas_arredondaiva);

            text_arredondaiva = new Text(composite_valores, SWT.BORDER | SWT.RIGHT);
            GridData gd_text_arredondaiva = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_arredondaiva.widthHint = 100;
            text_arredondaiva.setLayoutData(gd_text_arredondaiva);
            
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Each factory call receives the table "moedas" and the column name along with its Text. The
     * returned FormattedText is kept because the converters and the validator need that same
     * instance, not the bare Text.
     */
    private void createFormattedTexts()
    {
        format_arredondaprecosvenda = FormattedTextFactory.createNumberFormattedText(text_arredondaprecosvenda, "moedas", "arredondaprecosvenda");
        format_arredondaprecoscusto = FormattedTextFactory.createNumberFormattedText(text_arredondaprecoscusto, "moedas", "arredondaprecoscusto");
        format_arredondatotais      = FormattedTextFactory.createNumberFormattedText(text_arredondatotais     , "moedas", "arredondatotais");
        format_arredondaiva         = FormattedTextFactory.createNumberFormattedText(text_arredondaiva        , "moedas", "arredondaiva");
    }

    /**
     * Texts are observed with SWT.Modify as in the first tab, but each binding carries a converter
     * pair built on the field's FormattedText, so parsing typed text and formatting the model
     * value go through one object per field.
     */
    private void createBindings()
    {
        try
        {
            // Observaveis Swt/Beans
            IObservableValue observe_model_arredondaprecosvenda = BeansObservables.observeValue(moeda, "arredondaprecosvenda");
            ISWTObservableValue observe_text_arredondaprecosvenda = SWTObservables.observeText(text_arredondaprecosvenda, SWT.Modify);

            IObservableValue observe_model_arredondaprecoscusto = BeansObservables.observeValue(moeda, "arredondaprecoscusto");
            ISWTObservableValue observe_text_arredondaprecoscusto = SWTObservables.observeText(text_arredondaprecoscusto, SWT.Modify);

            IObservableValue observe_model_arredondatotais = BeansObservables.observeValue(moeda, "arredondatotais");
            ISWTObservableValue observe_text_arredondatotais = SWTObservables.observeText(text_arredondatotais, SWT.Modify);

            IObservableValue observe_model_arredondaiva = BeansObservables.observeValue(moeda, "arredondaiva");
            ISWTObservableValue observe_text_arredondaiva = SWTObservables.observeText(text_arredondaiva, SWT.Modify);

            // Conversores
            UpdateValueStrategy conversor_arredondaprecosvenda_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_arredondaprecosvenda));
            // Both directions of a field wrap the same FormattedText; mixing in another field's
            // would parse with one formatter and display with another.
            UpdateValueStrategy conversor_arredondaprecosvenda_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_arredondaprecosvenda));

            UpdateValueStrategy conversor_arredondaprecoscusto_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_arredondaprecoscusto));
            UpdateValueStrategy conversor_arredondaprecoscusto_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_arredondaprecoscusto));

            UpdateValueStrategy conversor_arredondatotais_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_arredondatotais));
            UpdateValueStrategy conversor_arredondatotais_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_arredondatotais));
            
            UpdateValueStrategy conversor_arredondaiva_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_arredondaiva));
            UpdateValueStrategy conversor_arredondaiva_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_arredondaiva));
    
            // Binding
            bindingContext.bindValue(observe_text_arredondaprecosvenda, observe_model_arredondaprecosvenda,
                    conversor_arredondaprecosvenda_string_bigdecimal, conversor_arredondaprecosvenda_bigdecimal_string);
            // bindValue takes the target-to-model strategy third and the model-to-target one
            // fourth, so the string-to-BigDecimal converter must come first; swapped, each
            // converter would receive the wrong value type. The initial model-to-text copy also
            // goes through the formatting converter.
            bindingContext.bindValue(observe_text_arredondaprecoscusto, observe_model_arredondaprecoscusto,
                    conversor_arredondaprecoscusto_string_bigdecimal, conversor_arredondaprecoscusto_bigdecimal_string);
            bindingContext.bindValue(observe_text_arredondatotais     , observe_model_arredondatotais,
                    conversor_arredondatotais_string_bigdecimal, conversor_arredondatotais_bigdecimal_string);
            bindingContext.bindValue(observe_text_arredondaiva        , observe_model_arredondaiva,
                    conversor_arredondaiva_string_bigdecimal, conversor_arredondaiva_bigdecimal_string);
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Unlike the first tab, registration passes no table name and hands over the FormattedText
     * instead of the Text; the property names match the bean properties bound above.
     */
    public void createValidator()
    {
        try
        {
            validator = new MoedasTab2Validator(shell.getCommand(), shell);
            validator.registerValidator("arredondaprecosvenda" , label_arredondaprecosvenda , format_arredondaprecosvenda , 4);
            validator.registerValidator("arredondaprecoscusto" , label_arredondaprecoscusto , format_arredondaprecoscusto , 4);
            validator.registerValidator("arredondatotais"      , label_arredondatotais      , format_arredondatotais      , 4);
            validator.registerValidator("arredondaiva"         , label_arredondaiva         , format_arredondaiva         , 4);

            // The validation manager sees these four fields only once this line runs; an earlier
            // exception leaves the tab unregistered.
            shell.getValidationManager().registerValidator(this.getText(), validator);
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Traversal is attached to the underlying Text widgets, not their FormattedText wrappers;
     * there is no try/catch, so errors reach createContents.
     */
    private void addKeysListeners()
    {
        traverseSupport = new TraverseSupport();
        traverseSupport.addTraverseSupport(text_arredondaprecosvenda);
        traverseSupport.addTraverseSupport(text_arredondaprecoscusto);
        traverseSupport.addTraverseSupport(text_arredondatotais);
        traverseSupport.addTraverseSupport(text_arredondaiva);
    }
}
