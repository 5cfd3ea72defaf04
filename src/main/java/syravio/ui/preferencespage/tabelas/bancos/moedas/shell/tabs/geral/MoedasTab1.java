/*
 * Builds the first tab of the currency editor. It is a two-column form of six label/text pairs,
 * and each text is bound both ways to a property of the Moedas object held by the shell's table
 * container. The constructor runs createContents, which creates the widgets first, then the
 * bindings, then the validator and traversal support, because each later step reads the Label and
 * Text fields the first step fills. The tab's validator is registered with the shell's validation
 * manager under the tab title. Exceptions are passed to ExceptionHandler rather than thrown out of
 * the constructor.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.geral;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Moedas;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

public class MoedasTab1 extends CustomTabItem
{
    // Tab
    private final TabFolder tabFolder;

    // Widgets
    private Composite composite_geral;
    private Label label_codigo;
    private Text text_codigo;
    private Label label_descricao;
    private Text text_descricao;
    private Label label_inteirosingular;
    private Text text_inteirosingular;
    private Label label_inteiroplural;
    private Text text_inteiroplural;
    private Label label_decimaissingular;
    private Text text_decimaissingular;
    private Label label_decimaisplural;
    private Text text_decimaisplural;

    // Binding
    private final DataBindingContext bindingContext = new DataBindingContext();

    // Validator
    private MoedasTab1Validator validator;

    // Auxiliar
    private TraverseSupport traverseSupport;

    // Container
    private final MoedasShell shell;

    // Model
    private final Moedas moeda;

    /**
     * tabFolder and shell must be assigned before createContents runs: createComposite parents the
     * composite on tabFolder, and createValidator reads the shell's command and validation
     * manager. The model is fetched once into a final field, so every binding stays on that one
     * Moedas instance.
     */
    public MoedasTab1(TabFolder tabFolder, MoedasShell shell)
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
            // The title is set before createValidator, which uses getText() as the key in the
            // validation manager; moving this later would register the validator under a different
            // key.
            this.setText(LabelVARS.moedas_tab1);

            // Each step catches its own exceptions, so later steps still run after one fails; if
            // createComposite fails, the later steps meet null widgets and their errors are
            // reported too.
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
            // The composite is the whole tab body, and setControl hands it to the tab item as its
            // content.
            composite_geral = new Composite(tabFolder, SWT.NONE);
            // Two columns pair each label with the text after it: the twelve controls below fill
            // six rows in creation order, so adding a single control without its partner shifts
            // every later row.
            SWTFactory.newGridLayout(composite_geral, 2);
            setControl(composite_geral);

            label_codigo = new Label(composite_geral, SWT.NONE);
            // Labels are right-aligned and take no spare space, so they line up against their
            // fields.
            label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_codigo.setText(LabelVARS.moedas_codigo);

            text_codigo = new Text(composite_geral, SWT.BORDER);
            // Fields are left-aligned and grab the spare width, while widthHint sets their
            // preferred width: 100 for most, 300 for the description.
            GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_codigo.widthHint = 100;
            text_codigo.setLayoutData(gd_text_codigo);
            
            label_descricao = new Label(composite_geral, SWT.NONE);
            label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_descricao.setText(LabelVARS.moedas_descricao);

            text_descricao = new Text(composite_geral, SWT.BORDER);
            GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_descricao.widthHint = 300;
            text_descricao.setLayoutData(gd_text_descricao);

            label_inteirosingular = new Label(composite_geral, SWT.NONE);
            label_inteirosingular.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_inteirosingular.setText(LabelVARS.moedas_inteirosingular);

            text_inteirosingular = new Text(composite_geral, SWT.BORDER);
            GridData gd_text_inteirosingular = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_inteirosingular.widthHint = 100;
            text_inteirosingular.setLayoutData(gd_text_inteirosingular);

            label_inteiroplural = new Label(composite_geral, SWT.NONE);
            label_inteiroplural.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_inteiroplural.setText(LabelVARS.moedas_inteiroplural);

            text_inteiroplural = new Text(composite_geral, SWT.BORDER);
            GridData gd_text_inteiroplural = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_inteiroplural.widthHint = 100;
            text_inteiroplural.setLayoutData(gd_text_inteiroplural);

            label_decimaissingular = new Label(composite_geral, SWT.NONE);
            label_decimaissingular.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_decimaissingular.setText(LabelVARS.moedas_decimaissingular);

            text_decimaissingular = new Text(composite_geral, SWT.BORDER);
            GridData gd_text_decimaissingular = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_decimaissingular.widthHint = 100;
            text_decimaissingular.setLayoutData(gd_text_decimaissingular);

            label_decimaisplural = new Label(composite_geral, SWT.NONE);
            label_decimaisplural.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_decimaisplural.setText(LabelVARS.moedas_decimaisplural);

            text_decimaisplural = new Text(composite_geral, SWT.BORDER);
            GridData gd_text_decimaisplural = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_decimaisplural.widthHint = 100;
            text_decimaisplural.setLayoutData(gd_text_decimaisplural);

        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    private void createFormattedTexts()
    {
    }

    /**
     * Pairs each text with the Moedas bean property of the same name. The property strings must
     * match getter/setter names on Moedas, because BeansObservables resolves them reflectively.
     */
    private void createBindings()
    {
        try
        {
            // Observaveis Swt/Beans
            IObservableValue observe_model_codigo = BeansObservables.observeValue(moeda, "codigo");
            // SWT.Modify makes the text observable fire on every edit, so the model is updated as
            // each character is typed rather than when focus leaves the field.
            ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);

            IObservableValue observe_model_descricao = BeansObservables.observeValue(moeda, "descricao");
            ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
            
            IObservableValue observe_model_inteirosingular = BeansObservables.observeValue(moeda, "inteirosingular");
            ISWTObservableValue observe_text_inteirosingular = SWTObservables.observeText(text_inteirosingular, SWT.Modify);

            IObservableValue observe_model_inteiroplural = BeansObservables.observeValue(moeda, "inteiroplural");
            ISWTObservableValue observe_text_inteiroplural = SWTObservables.observeText(text_inteiroplural, SWT.Modify);

            IObservableValue observe_model_decimaissingular = BeansObservables.observeValue(moeda, "decimaissingular");
            ISWTObservableValue observe_text_decimaissingular = SWTObservables.observeText(text_decimaissingular, SWT.Modify);

            IObservableValue observe_model_decimaisplural = BeansObservables.observeValue(moeda, "decimaisplural");
            ISWTObservableValue observe_text_decimaisplural = SWTObservables.observeText(text_decimaisplural, SWT.Modify);

            // Binding
            bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
            // With no strategies given, the defaults apply: the current model value is copied into
            // the text when each binding is created, so an existing record shows up filled in, and
            // later edits flow back to the model.
            bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
            bindingContext.bindValue(observe_text_inteirosingular, observe_model_inteirosingular);
            bindingContext.bindValue(observe_text_inteiroplural, observe_model_inteiroplural);
            bindingContext.bindValue(observe_text_decimaissingular, observe_model_decimaissingular);
            bindingContext.bindValue(observe_text_decimaisplural, observe_model_decimaisplural);
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    public void createValidator()
    {
        try
        {
            // The shell's command is captured once here; the validator compares it with "Novo" and
            // "Duplicar" to decide whether to look the code up in the database.
            validator = new MoedasTab1Validator(shell.getCommand(), shell);
            // The property name "codigo" is what MoedasTab1Validator fetches with getProperty, so
            // the two strings must stay equal.
            validator.registerValidator("moedas" , "codigo"            , label_codigo           , text_codigo           , 18);
            validator.registerValidator("moedas" , "descricao"         , label_descricao        , text_descricao        , 4);
            validator.registerValidator("moedas" , "inteirosingular"   , label_inteirosingular  , text_inteirosingular  , 4);
            validator.registerValidator("moedas" , "inteiroplural"     , label_inteiroplural    , text_inteiroplural    , 4);
            validator.registerValidator("moedas" , "decimaissingular"  , label_decimaissingular , text_decimaissingular , 4);
            validator.registerValidator("moedas" , "decimaisplural"    , label_decimaisplural   , text_decimaisplural   , 4);

            // The shell's validation manager learns of this tab's checks only here; if an
            // exception skips this line, these fields are never validated through the shell.
            shell.getValidationManager().registerValidator(this.getText(), validator);
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * One TraverseSupport instance is attached to every text field in form order. This method has
     * no try/catch of its own, so its failures reach the handler in createContents.
     */
    private void addKeysListeners()
    {
        traverseSupport = new TraverseSupport();
        traverseSupport.addTraverseSupport(text_codigo);
        traverseSupport.addTraverseSupport(text_descricao);
        traverseSupport.addTraverseSupport(text_inteirosingular);
        traverseSupport.addTraverseSupport(text_inteiroplural);
        traverseSupport.addTraverseSupport(text_decimaissingular);
        traverseSupport.addTraverseSupport(text_decimaisplural);
    }
}
