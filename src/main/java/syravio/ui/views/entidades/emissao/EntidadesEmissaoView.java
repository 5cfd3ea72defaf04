/*
 * Builds and runs an editing form for one Entidadesdocumentos record. A scrollable header holds
 * the series, number, auxiliary number, two dates and the entity's name, address, postal code and
 * nif, above a tab folder of up to nine tabs and a toolbar of record actions. createPartControl
 * builds the widgets, and createPartControl2 does the data-dependent setup only once view
 * parameters exist. initialize supplies those parameters together with the Documentostipos record,
 * which decides the tabs kept and the series scope. Header widgets are tied to the record through
 * one DataBindingContext, checked by an EntidadesEmissaoValidator under a ValidationManager, and
 * wired to Enter-key executions. Closing tears this down in reverse and leaves the parameters
 * holding a fresh "Novo" record.
 */
package syravio.ui.views.entidades.emissao;

import javax.jdo.JDOHelper;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.CopyPasteManager;
import org.dma.utils.eclipse.copypaste.ICopyPaste;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;
import org.dma.utils.eclipse.execution.IExecution;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.eclipse.ui.FocusSupport;
import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.SyraVio;
import syravio.business.utils.HashGenerator;
import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.converters.CodigoToEntidade;
import syravio.dao.model.converters.EntidadeToCodigo;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.views.entidades.emissao.actions.AjustarTotaisAction;
import syravio.ui.views.entidades.emissao.actions.ColarRegistoAction;
import syravio.ui.views.entidades.emissao.actions.DuplicarRegistoAction;
import syravio.ui.views.entidades.emissao.actions.EnviarRelatorioAction;
import syravio.ui.views.entidades.emissao.actions.ExecutionActions;
import syravio.ui.views.entidades.emissao.actions.GravarRegistoAction;
import syravio.ui.views.entidades.emissao.actions.ImprimirRelatorioAction;
import syravio.ui.views.entidades.emissao.actions.NovoRegistoAction;
import syravio.ui.views.entidades.emissao.actions.PreverRelatorioAction;
import syravio.ui.views.entidades.emissao.actions.ProximoRegistoAction;
import syravio.ui.views.entidades.emissao.actions.RegistoAnteriorAction;
import syravio.ui.views.entidades.emissao.actions.RemoverRegistoAction;
import syravio.ui.views.entidades.emissao.tabs.diversos.EntidadesEmissaoTab7;
import syravio.ui.views.entidades.emissao.tabs.entregas.EntidadesEmissaoTab9;
import syravio.ui.views.entidades.emissao.tabs.expedicao.EntidadesEmissaoTab5;
import syravio.ui.views.entidades.emissao.tabs.exportacao.EntidadesEmissaoTab6;
import syravio.ui.views.entidades.emissao.tabs.ivas.EntidadesEmissaoTab3;
import syravio.ui.views.entidades.emissao.tabs.linhas.EntidadesEmissaoTab1;
import syravio.ui.views.entidades.emissao.tabs.obs.EntidadesEmissaoTab8;
import syravio.ui.views.entidades.emissao.tabs.pagamento.EntidadesEmissaoTab4;
import syravio.ui.views.entidades.emissao.tabs.pagamento.EntidadesEmissaoTab4Executions;
import syravio.ui.views.entidades.emissao.tabs.totais.EntidadesEmissaoTab2;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.helpers.IconHelper;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Acts at once as workbench view, tab-folder host, restorable view, saveable part, copy-paste
 * target and execution target; the tabs and actions are constructed with this instance and reach
 * its state through the getters at the end.
 */
public class EntidadesEmissaoView extends CustomViewPart implements IView, ITabFolderView, IStateSupportView, ISaveablePart2, ICopyPaste, IExecution
{
    private Composite         composite_tabfolder;
    private Composite         composite_cabecalho;

    private Composite         composite_cabecalho_numeracao;
    private Composite         composite_cabecalho_entidade;

    /**
     * Content of the ScrolledComposite and parent of every other composite; its computed size
     * becomes the scrolled minimum, so content added after construction needs setMinSize
     * recomputed.
     */
    private Composite         composite_container;
    private TabFolder         tabFolder;

    /**
     * Each tab is built with this view and the folder; expedicao, exportacao and entregas are
     * disposed right after creation when the document type does not call for them, but these
     * fields keep the references.
     */
    private EntidadesEmissaoTab1 tab_linhas;
    private EntidadesEmissaoTab2 tab_totais;
    private EntidadesEmissaoTab3 tab_ivas;
    private EntidadesEmissaoTab4 tab_pagamento;
    private EntidadesEmissaoTab5 tab_expedicao;
    private EntidadesEmissaoTab6 tab_exportacao;
    private EntidadesEmissaoTab7 tab_diversos;
    private EntidadesEmissaoTab8 tab_obs;
    private EntidadesEmissaoTab9 tab_entregas;

    /**
     * Toolbar actions; the actionXxx methods read their enabled state to decide whether a
     * programmatic call may run a fresh copy of the same action.
     */
    private IAction           button_novo;
    private IAction           button_gravar;
    private IAction           button_remover;
    private IAction           button_duplicar;
    private IAction           button_colar;
    private IAction           button_alterar;
    private IAction           button_imprimir;
    private IAction           button_prever;
    private IAction           button_enviar;
    private IAction           button_anterior;
    private IAction           button_proximo;

    private Label             label_seriedocumento;
    private Combo             combo_seriedocumento;
    private ComboViewer       comboViewer_seriedocumento;

    private Label             label_numerodocumento;
    private Text              text_numerodocumento;

    private Label             label_numeroauxiliar;
    private Text              text_numeroauxiliar;

    private Label             label_datacriacao;
    private Text              text_datacriacao;

    private Label             label_dataauxiliar;
    private Text              text_dataauxiliar;

    private Label             label_entidade;
    private Text              text_entidade;

    private Label             label_nome;
    private Text              text_nome;

    private Label             label_morada;
    private Text              text_morada;

    private Label             label_codigopostal;
    private Combo             combo_codigopostal;
    private ComboViewer       comboViewer_codigopostal;

    private Label             label_nif;
    private Text              text_nif;

    /**
     * Number-formatting wrapper around text_numerodocumento; it must exist before createBindings,
     * whose two number converters read it, and before registerValidator, which registers it for
     * the number field.
     */
    private FormattedText     format_numerodocumento;

    /**
     * Kept as fields so removeBindings can dispose each one; every model observable watches one
     * property of the record held by the parameters at the moment createBindings ran.
     */
    private IObservableValue         observe_model_documentoserie;
    private IObservableValue         observe_model_numerodocumento;
    private IObservableValue         observe_model_numeroauxiliar;
    private IObservableValue         observe_model_entidade;
    private IObservableValue         observe_model_nome;
    private IObservableValue         observe_model_morada;
    private IObservableValue         observe_model_codigopostal;
    private IObservableValue         observe_model_nif;

    private IViewerObservableValue   observe_combo_documentoserie;
    private IViewerObservableValue   observe_combo_codigopostal;

    private ISWTObservableValue      observe_text_numerodocumento;
    private ISWTObservableValue      observe_text_numeroauxiliar;
    private ISWTObservableValue      observe_text_entidade;
    private ISWTObservableValue      observe_text_nome;
    private ISWTObservableValue      observe_text_morada;
    private ISWTObservableValue      observe_text_nif;

    /**
     * Kept so removeBindings can take them out of bindingContext; the two date fields use
     * DateValidationBinding objects, which are disposed instead of removed.
     */
    private Binding                  bind_documentoserie;
    private Binding                  bind_numerodocumento;
    private Binding                  bind_numeroauxiliar;
    private Binding                  bind_entidade;
    private Binding                  bind_nome;
    private Binding                  bind_morada;
    private Binding                  bind_codigopostal;
    private Binding                  bind_nif;

    private DateValidationBinding    bind_datacriacao;
    private DateValidationBinding    bind_dataauxiliar;

    /**
     * Shared by every binding this view creates, including the ones built inside the two
     * DateValidationBinding objects.
     */
    private final DataBindingContext bindingContext = new DataBindingContext();
    /**
     * Holds the header validator under the LabelVARS.entidadesdocumentos key; processValidators
     * runs again on activation and whenever the job-running flag changes.
     */
    private final ValidationManager  validationManager = new ValidationManager();

    private final TraverseSupport traverseSupport = new TraverseSupport();
    private final FocusSupport    focusSupport = new FocusSupport();

    /**
     * Both are set by addCopyPasteSupport, so they stay null until createPartControl2 completes
     * with parameters present.
     */
    private CopyPasteManager       copyPasteManager;

    private ICopyPasteSupport      copyPasteSupport;

    /**
     * Created with the command current at that time; registerValidator pushes the current command
     * again before registering fields.
     */
    private EntidadesEmissaoValidator  validator;
    /**
     * Built last in createPartControl2 with this view; updateDocumento uses it to move to a record
     * reloaded from the database.
     */
    private EntidadesEmissaoContainer  tableContainer;

    /**
     * Loaded in initialize, or in init when restoring from a memento; nearly every setup step
     * reads it, so createPartControl2 must not run before it is set.
     */
    private Documentostipos tipodocumento;

    /**
     * Builds only the widget tree and toolbar, which need no record; createPartControl2 then
     * finishes setup if parameters already exist, otherwise initialize calls it later. One try
     * covers every step, so an exception skips the remaining steps and is only reported through
     * ExceptionHandler.
     */
    public void createPartControl(Composite parent)
    {
        try
        {
            Debug.info("#1");
            createScrolledComposite(parent);
            createToolbar();

            createCompositeCabecalho();

            createCompositeNumeracao();
            createCompositeEntidade();

            createCompositeTabfolder();

            createPartControl2();
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Returns without effect until parameters exist, so it can be called from both
     * createPartControl and initialize. Order matters. initializeData puts the record into the
     * parameters before createBindings observes it. registerCombos and createFormattedTexts supply
     * converters the bindings use. createBindings creates bind_datacriacao before
     * registerValidator passes it on. setInitialized(true) comes last, so isDirty and
     * isViewStateValid report only a fully built view.
     */
    public void createPartControl2()
    {
        try
        {
            if(getParameters() != null)
            {
                Debug.info("#2");
                initializeData();

                createBrowser();
                registerCombos();
                createFormattedTexts();
                createTabs();
                ((ScrolledComposite) composite_container.getParent()).setMinSize(composite_container.computeSize(SWT.DEFAULT, SWT.DEFAULT));

                createBindings();
                createValidator();
                registerValidator();

                registerExecutions();

                addKeysListeners();
                addRetainFocusListener();

                addCopyPasteSupport();

                tableContainer = new EntidadesEmissaoContainer(this);

                setInitialized(true);
            }
         }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Copies the entity type from the document type into the parameters, where the entity
     * converter and the entity execution later read it. Only the "Novo" command gets a newly
     * numbered record; any other command keeps the record already in the parameters, and
     * setProperties then judges that record.
     */
    public void initializeData()
    {
        Debug.info(getParameters().getComando());
        getParameters().setTipoentidade(tipodocumento.getTipoentidade());

        if("Novo".equals(getParameters().getComando()))
        {
            getParameters().setEntidadesdocumentos(getNewObject());
        }

        setProperties();
    }

    /**
     * Derives the editable and deletable flags from the current record. A record that is not
     * justificado can be deleted unless its estado is 1.
     */
    public void setProperties()
    {
        try
        {
            // True only when a Movimentoentidades exists and its valorjustificado is non-zero; for
            // example 0.00 leaves it false, while 12.50 makes it true and blocks both editing and
            // deletion.
            boolean justificado = ((getParameters().getEntidadesdocumentos().getMovimentoentidades() != null) && (getParameters().getEntidadesdocumentos().getMovimentoentidades().getValorjustificado().doubleValue() != 0D));

            // Editing is allowed when HashGenerator.requiresSignature is false for the type.
            // Otherwise no later document may exist in the same type and series, and the command
            // must be "Novo" or "Duplicar" or the user name must match one hard-coded value.
            // Example: for a signed type, opening record 5 with "Editar" gives false while record
            // 6 exists, and still false without it unless the user name matches.
            boolean editable = !justificado && (!HashGenerator.requiresSignature(tipodocumento) ||
                                                (!DatabaseManager.existsNextEntidadesdocumentos(getParameters().getEntidadesdocumentos().getTipodocumento().getCodigo(), getParameters().getEntidadesdocumentos().getSeriedocumento().getSerie(), getParameters().getEntidadesdocumentos().getNumerodocumento()))
                                                  &&
                                                 ("Novo".equals(getParameters().getComando()) || "Duplicar".equals(getParameters().getComando()) || SyraVio.getUtilizador().getUser().equals("colibri"))
                                                );

            boolean deletable = !justificado && getParameters().getEntidadesdocumentos().getEstado().intValue() != 1;

            Debug.info("editable", editable);
            Debug.info("deletable", deletable);

            setEditable(editable);
            setDeletable(deletable);
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Creates a record for the loaded document type and numbers it with the next number
     * DatabaseManager reports for the record's series. On failure the error is shown and null is
     * returned, and initializeData and executeOnPartClosed store that result in the parameters.
     */
    public Entidadesdocumentos getNewObject()
    {
        try
        {
            Entidadesdocumentos documento = new Entidadesdocumentos(tipodocumento);
            // The series is read from the new record itself, so the number follows whatever series
            // the record holds right after construction.
            documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie()));

            return documento;
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
            return null;
        }
    }

    /**
     * Creates the inherited browser inside the scrolled container and hides it; setBrowser later
     * only changes its URL.
     */
    public void createBrowser()
    {
        createBrowser(composite_container);
        getBrowser().setInvisible();
    }

    /**
     * Creates all nine tabs in a fixed order, then disposes those the type does not need.
     * expedicao goes when getMovimentaartigos is 0, exportacao when getTipomercado is 0, and
     * entregas unless getTipodocumento is 2. Example: Movimentaartigos 1, Tipomercado 0 and
     * Tipodocumento 2 keeps every tab except exportacao.
     */
    private void createTabs()
    {
        try
        {
             // A placeholder item is added before the tabs and disposed once they exist, so it
             // never remains among them.
             TabItem tabitem = new TabItem(tabFolder, SWT.NULL);

             tab_linhas     = new EntidadesEmissaoTab1(this, tabFolder);
             tab_totais     = new EntidadesEmissaoTab2(this, tabFolder);
             tab_ivas       = new EntidadesEmissaoTab3(this, tabFolder);
             tab_pagamento  = new EntidadesEmissaoTab4(this, tabFolder);
             tab_expedicao  = new EntidadesEmissaoTab5(this, tabFolder);
             tab_exportacao = new EntidadesEmissaoTab6(this, tabFolder);
             tab_diversos   = new EntidadesEmissaoTab7(this, tabFolder);
             tab_obs        = new EntidadesEmissaoTab8(this, tabFolder);
             tab_entregas   = new EntidadesEmissaoTab9(this, tabFolder);

             tabitem.dispose();

             if(tipodocumento.getMovimentaartigos().intValue() == 0)
             {
                 tab_expedicao.dispose();
             }

             if(tipodocumento.getTipomercado().intValue() == 0)
             {
                 tab_exportacao.dispose();
             }

             if(tipodocumento.getTipodocumento().intValue() != 2)
             {
                 tab_entregas.dispose();
             }
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Disposes every tab field in creation order, after executeOnPartClosed has released bindings
     * and combos. One try covers all nine calls, so an exception stops the remaining disposals and
     * is only reported.
     */
    private void disposeTabs()
    {
        try
        {
             tab_linhas.dispose();
             tab_totais.dispose();
             tab_ivas.dispose();
             tab_pagamento.dispose();
             tab_expedicao.dispose();
             tab_exportacao.dispose();
             tab_diversos.dispose();
             tab_obs.dispose();
             tab_entregas.dispose();
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Wraps the whole form in a scrollable area that stretches to fill the view; scrollbars appear
     * only when the view is smaller than the container's preferred size, which the resize listener
     * recomputes as the minimum on every size change.
     */
    private void createScrolledComposite(Composite parent)
    {
        try
        {
            final ScrolledComposite sc = new ScrolledComposite(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
            sc.setExpandHorizontal(true);
            sc.setExpandVertical(true);
            // Each arrow step on the vertical bar scrolls 20 pixels.
            sc.getVerticalBar().setIncrement(20);

            composite_container = new Composite(sc, SWT.NONE);
            composite_container.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            SWTFactory.newGridLayout(composite_container);

            sc.setContent(composite_container);
            sc.addControlListener(new ControlAdapter()
            {
                public void controlResized(ControlEvent e)
                {
                    sc.setMinSize(composite_container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
                }
            });
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Two-column row that places the numbering block on the left and the entity block on the
     * right, in the order they are created.
     */
    private void createCompositeCabecalho()
    {
        try
        {
            composite_cabecalho = new Composite(composite_container, SWT.NONE);
            composite_cabecalho.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            SWTFactory.newGridLayout(composite_cabecalho, 2);
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Lays out series, number, auxiliary number, creation date and auxiliary date as label and
     * field pairs in a two-column grid, so each label sits left of its field. The combo's
     * ComboViewer is filled later by registerCombos.
     */
    private void createCompositeNumeracao()
    {
        try
        {
            composite_cabecalho_numeracao = new Composite(composite_cabecalho, SWT.NONE);
            composite_cabecalho_numeracao.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
            SWTFactory.newGridLayout(composite_cabecalho_numeracao, 2);

            label_seriedocumento = new Label(composite_cabecalho_numeracao, SWT.NONE);
            label_seriedocumento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_seriedocumento.setText(LabelVARS.entidadesdocumentos_seriedocumento);

            // Without SWT.READ_ONLY the combo also accepts typed text; at most 20 entries show
            // when its list drops down.
            combo_seriedocumento = new Combo(composite_cabecalho_numeracao, SWT.BORDER);
            combo_seriedocumento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
            combo_seriedocumento.setVisibleItemCount(20);

            comboViewer_seriedocumento = new ComboViewer(combo_seriedocumento);

            label_numerodocumento = new Label(composite_cabecalho_numeracao, SWT.NONE);
            label_numerodocumento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_numerodocumento.setText(LabelVARS.entidadesdocumentos_numerodocumento);

            text_numerodocumento = new Text(composite_cabecalho_numeracao, SWT.BORDER);
            GridData gd_text_numerodocumento = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                     gd_text_numerodocumento.widthHint = 100;
                     text_numerodocumento.setLayoutData(gd_text_numerodocumento);

            label_numeroauxiliar = new Label(composite_cabecalho_numeracao, SWT.NONE);
            label_numeroauxiliar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
            label_numeroauxiliar.setText(LabelVARS.entidadesdocumentos_numeroauxiliar);

            text_numeroauxiliar = new Text(composite_cabecalho_numeracao, SWT.BORDER | SWT.LEFT);
            GridData gd_text_numeroauxiliar = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                     gd_text_numeroauxiliar.widthHint = 100;
                     text_numeroauxiliar.setLayoutData(gd_text_numeroauxiliar);

            label_datacriacao = new Label(composite_cabecalho_numeracao, SWT.NONE);
            label_datacriacao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_datacriacao.setText(LabelVARS.entidadesdocumentos_datacriacao);

            text_datacriacao = new Text(composite_cabecalho_numeracao, SWT.BORDER);
            GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                     gd_text_datacriacao.widthHint = 100;
                     text_datacriacao.setLayoutData(gd_text_datacriacao);

            label_dataauxiliar = new Label(composite_cabecalho_numeracao, SWT.LEFT);
            label_dataauxiliar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_dataauxiliar.setText(LabelVARS.entidadesdocumentos_dataauxiliar);

            text_dataauxiliar = new Text(composite_cabecalho_numeracao, SWT.BORDER | SWT.LEFT);
            GridData gd_text_dataauxiliar = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                     gd_text_dataauxiliar.widthHint = 100;
                     text_dataauxiliar.setLayoutData(gd_text_dataauxiliar);
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Same label and field pattern for the entity block; the address field is multi-line with a
     * 40-pixel height hint, and the postal code combo gets its own ComboViewer, filled by
     * registerCombos.
     */
    private void createCompositeEntidade()
    {
        try
        {
            composite_cabecalho_entidade = new Composite(composite_cabecalho, SWT.NONE);
            GridData gd_composite_cabecalho_entidade = new GridData(SWT.CENTER, SWT.FILL, true, false);
            composite_cabecalho_entidade.setLayoutData(gd_composite_cabecalho_entidade);
            SWTFactory.newGridLayout(composite_cabecalho_entidade, 2);

            label_entidade = new Label(composite_cabecalho_entidade, SWT.NONE);
            label_entidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_entidade.setText(LabelVARS.entidades_numero);

            text_entidade = new Text(composite_cabecalho_entidade, SWT.BORDER);
            GridData gd_text_entidade = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                     gd_text_entidade.widthHint = 100;
                     text_entidade.setLayoutData(gd_text_entidade);

            label_nome = new Label(composite_cabecalho_entidade, SWT.NONE);
            label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_nome.setText(LabelVARS.entidadesdocumentos_nome);

            text_nome = new Text(composite_cabecalho_entidade, SWT.BORDER);
            GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                     gd_text_nome.widthHint = 300;
                     text_nome.setLayoutData(gd_text_nome);

            label_morada = new Label(composite_cabecalho_entidade, SWT.NONE);
            label_morada.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_morada.setText(LabelVARS.entidadesdocumentos_morada);

            text_morada = new Text(composite_cabecalho_entidade, SWT.BORDER | SWT.MULTI);
            GridData gd_text_morada = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                     gd_text_morada.widthHint  = 300;
                     gd_text_morada.heightHint = 40;
                     text_morada.setLayoutData(gd_text_morada);

            label_codigopostal = new Label(composite_cabecalho_entidade, SWT.NONE);
            label_codigopostal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_codigopostal.setText(LabelVARS.entidadesdocumentos_codigopostal);

            combo_codigopostal = new Combo(composite_cabecalho_entidade, SWT.BORDER);
            GridData gd_combo_codigopostal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_combo_codigopostal.widthHint = 200;
            combo_codigopostal.setLayoutData(gd_combo_codigopostal);
            combo_codigopostal.setVisibleItemCount(20);

            comboViewer_codigopostal = new ComboViewer(combo_codigopostal);

            label_nif = new Label(composite_cabecalho_entidade, SWT.NONE);
            label_nif.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_nif.setText(LabelVARS.entidadesdocumentos_nif);

            text_nif = new Text(composite_cabecalho_entidade, SWT.BORDER);
            GridData gd_text_nif = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                     gd_text_nif.widthHint = 100;
                     text_nif.setLayoutData(gd_text_nif);

        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Fills the remaining space with a TabFolder that stays empty until createTabs runs in
     * createPartControl2.
     */
    private void createCompositeTabfolder()
    {
        try
        {
            composite_tabfolder = new Composite(composite_container, SWT.NONE);
            composite_tabfolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
            SWTFactory.newGridLayout(composite_tabfolder);

            tabFolder = new TabFolder(composite_tabfolder, SWT.NONE);
            tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

            tabFolder.pack();
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Creates one action per button, each given this view, with a tooltip from LabelVARS and an
     * icon from IconVARS; some tooltips are arrays passed through ArrayUtils.toString, others
     * plain labels. The add calls below set the left-to-right button order.
     */
    private void createToolbar()
    {
        try
        {
        	button_novo = new NovoRegistoAction(this);
        	button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
        	button_novo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));

        	button_gravar = new GravarRegistoAction(this);
        	button_gravar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_gravarregisto));
        	button_gravar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_GRAVAR));
        	button_remover = new RemoverRegistoAction(this);
        	button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
        	button_remover.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_REMOVER));

        	button_alterar = new AjustarTotaisAction(this);
        	button_alterar.setToolTipText(LabelVARS.operacao_alterartotais);
        	button_alterar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_ALTERAR));

        	button_duplicar = new DuplicarRegistoAction(this);
        	button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
        	button_duplicar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_DUPLICAR));

        	button_colar = new ColarRegistoAction(this);
        	button_colar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_colarregisto));
        	button_colar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_COLAR));

        	button_imprimir = new ImprimirRelatorioAction(this);
        	button_imprimir.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_imprimirrelatorio));
        	button_imprimir.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_IMPRIMIR));

        	button_prever = new PreverRelatorioAction(this);
        	button_prever.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_preverrelatorio));
        	button_prever.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_PREVER));

        	button_enviar = new EnviarRelatorioAction(this);
        	button_enviar.setToolTipText(LabelVARS.operacao_enviarrelatorio);
        	button_enviar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_EMAIL));

        	button_anterior = new RegistoAnteriorAction(this);
        	button_anterior.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_registoanterior));
        	button_anterior.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_ESQUERDA));

        	button_proximo = new ProximoRegistoAction(this);
        	button_proximo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_proximoregisto));
        	button_proximo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_DIREITA));

            // Uses this view site's action bars, so the buttons appear in the view's own toolbar
            // rather than a global one.
            IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();

            toolbarManager.add(button_novo);
            toolbarManager.add(button_gravar);
            toolbarManager.add(button_remover);
            toolbarManager.add(button_alterar);
            toolbarManager.add(button_duplicar);
            toolbarManager.add(button_colar);
            toolbarManager.add(button_imprimir);
            toolbarManager.add(button_prever);
            toolbarManager.add(button_enviar);
            toolbarManager.add(button_anterior);
            toolbarManager.add(button_proximo);
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Connects both combos to ComboManager, the series combo under "documentosseries" with this
     * type's code as an extra key and the postal code combo under "codigospostais" alone.
     * createBindings fetches converters under the same keys, so this must run first.
     */
    public void registerCombos()
    {
        ComboManager.register("documentosseries", tipodocumento.getCodigo(), comboViewer_seriedocumento);
        ComboManager.register("codigospostais", comboViewer_codigopostal);
    }

    public void unregisterCombos()
    {
        ComboManager.unregister(comboViewer_seriedocumento);
        ComboManager.unregister(comboViewer_codigopostal);
    }

    /**
     * executeOnPartClosed calls this, not unregisterCombos, when the view closes.
     */
    private void disposeCombos()
    {
        ComboManager.dispose(comboViewer_seriedocumento);
        ComboManager.dispose(comboViewer_codigopostal);
    }

    /**
     * Forwards only to the four tabs that have combos of their own.
     */
    public void registerTabsCombos()
    {
        tab_linhas.registerCombos();
        tab_pagamento.registerCombos();
        tab_exportacao.registerCombos();
        tab_diversos.registerCombos();
    }

    public void unregisterTabsCombos()
    {
        tab_linhas.unregisterCombos();
        tab_pagamento.unregisterCombos();
        tab_exportacao.unregisterCombos();
        tab_diversos.unregisterCombos();
    }

    /**
     * Builds the number wrapper from the "entidadesdocumentos" and "numerodocumento" settings
     * known to FormattedTextFactory; the same object feeds both number converters and the number
     * validator.
     */
    public void createFormattedTexts()
    {
        format_numerodocumento = FormattedTextFactory.createNumberFormattedText(text_numerodocumento, "entidadesdocumentos", "numerodocumento");
    }

    /**
     * Ties each header field to a property of the record currently in the parameters. Text fields
     * observe SWT.Modify, so the model changes on every keystroke rather than on focus loss. The
     * fields keep only the newest observables and bindings, so after a record change
     * removeBindings is needed before this runs again.
     */
    @SuppressWarnings("unchecked")
    public void createBindings()
    {
        observe_model_documentoserie   = BeansObservables.observeValue(Realm.getDefault(), getParameters().getEntidadesdocumentos(), "seriedocumento");
        observe_combo_documentoserie   = ViewersObservables.observeSingleSelection(comboViewer_seriedocumento);

        observe_model_numerodocumento  = BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "numerodocumento");
        observe_text_numerodocumento   = SWTObservables.observeText(text_numerodocumento, SWT.Modify);

        observe_model_numeroauxiliar   = BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "numeroauxiliar");
        observe_text_numeroauxiliar    = SWTObservables.observeText(text_numeroauxiliar, SWT.Modify);

        observe_model_entidade         = BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "entidade");
        observe_text_entidade          = SWTObservables.observeText(text_entidade, SWT.Modify);

        observe_model_nome             = BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "nome");
        observe_text_nome              = SWTObservables.observeText(text_nome, SWT.Modify);

        observe_model_morada           = BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "morada");
        observe_text_morada            = SWTObservables.observeText(text_morada, SWT.Modify);

        observe_model_codigopostal     = BeansObservables.observeValue(Realm.getDefault(), getParameters().getEntidadesdocumentos(), "codigopostal");
        observe_combo_codigopostal     = ViewersObservables.observeSingleSelection(comboViewer_codigopostal);

        observe_model_nif              = BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "nif");
        observe_text_nif               = SWTObservables.observeText(text_nif, SWT.Modify);

        // Combo converters come from ComboManager under the keys used in registerCombos. The
        // entity pair converts between the code typed in text_entidade and an entity object:
        // CodigoToEntidade gets the entity type code, the record and the command, EntidadeToCodigo
        // gets this view.
        UpdateValueStrategy conversor_documentoserie_obj_combo        = new UpdateValueStrategy().setConverter(ComboManager.getConverter("documentosseries", tipodocumento.getCodigo()));
        UpdateValueStrategy conversor_numerodocumento_string_integer  = new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_numerodocumento));
        UpdateValueStrategy conversor_numerodocumento_integer_string  = new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_numerodocumento));
        UpdateValueStrategy conversor_entidade_codigo_objecto         = new UpdateValueStrategy().setConverter(new CodigoToEntidade(getParameters().getTipoentidade().getCodigo(), getParameters().getEntidadesdocumentos(), getParameters().getComando()));
        UpdateValueStrategy conversor_entidade_obj_codigo             = new UpdateValueStrategy().setConverter(new EntidadeToCodigo(this));
        UpdateValueStrategy conversor_codigopostal_obj_combo          = new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigospostais"));

        // Each bindValue takes the widget side, then the model side, then a widget-to-model and a
        // model-to-widget strategy; null keeps default conversion, so a selected series goes to
        // the model unchanged and only the way back is converted.
        bind_documentoserie  = bindingContext.bindValue(observe_combo_documentoserie, observe_model_documentoserie, null, conversor_documentoserie_obj_combo);
        bind_numerodocumento = bindingContext.bindValue(observe_text_numerodocumento, observe_model_numerodocumento,  conversor_numerodocumento_string_integer, conversor_numerodocumento_integer_string);
        bind_numeroauxiliar  = bindingContext.bindValue(observe_text_numeroauxiliar, observe_model_numeroauxiliar);

        // Dates go through DateValidationBinding with ParamsVARS.DATE_FORMAT rather than a plain
        // bindValue; these two objects are what registerValidator registers for the date fields.
        bind_datacriacao     = new DateValidationBinding(bindingContext, getParameters().getEntidadesdocumentos(), "datacriacao", ParamsVARS.DATE_FORMAT, text_datacriacao);
        bind_dataauxiliar    = new DateValidationBinding(bindingContext, getParameters().getEntidadesdocumentos(), "dataauxiliar", ParamsVARS.DATE_FORMAT, text_dataauxiliar);

        bind_entidade        = bindingContext.bindValue(observe_text_entidade, observe_model_entidade, conversor_entidade_codigo_objecto, conversor_entidade_obj_codigo);
        bind_nome            = bindingContext.bindValue(observe_text_nome, observe_model_nome);
        bind_morada          = bindingContext.bindValue(observe_text_morada, observe_model_morada);
        bind_codigopostal    = bindingContext.bindValue(observe_combo_codigopostal, observe_model_codigopostal, null, conversor_codigopostal_obj_combo);
        bind_nif             = bindingContext.bindValue(observe_text_nif, observe_model_nif);
    }

    /**
     * Undoes createBindings and needs it to have run, since every field is dereferenced. Plain
     * bindings leave the shared context, the date bindings are disposed, and then each observable
     * is disposed so it stops listening to widget and record. text_entidade is emptied last.
     */
    public void removeBindings()
    {
        bindingContext.removeBinding(bind_numerodocumento);
        bindingContext.removeBinding(bind_numeroauxiliar);

        bindingContext.removeBinding(bind_documentoserie);
        bindingContext.removeBinding(bind_entidade);
        bindingContext.removeBinding(bind_nome);
        bindingContext.removeBinding(bind_morada);
        bindingContext.removeBinding(bind_codigopostal);
        bindingContext.removeBinding(bind_nif);

        bind_datacriacao.dispose();
        bind_dataauxiliar.dispose();

        observe_model_documentoserie.dispose();
        observe_combo_documentoserie.dispose();

        observe_model_numerodocumento.dispose();
        observe_text_numerodocumento.dispose();

        observe_model_numeroauxiliar.dispose();
        observe_text_numeroauxiliar.dispose();

        observe_model_entidade.dispose();
        observe_text_entidade.dispose();

        observe_model_nome.dispose();
        observe_text_nome.dispose();

        observe_model_morada.dispose();
        observe_text_morada.dispose();

        observe_model_codigopostal.dispose();
        observe_combo_codigopostal.dispose();

        observe_model_nif.dispose();
        observe_text_nif.dispose();

        text_entidade.setText("");
    }

    /**
     * Asks eight tabs to build their bindings; tab_ivas is not called here, though it takes part
     * in both validator lists.
     */
    public void createTabsBindings()
    {
        tab_linhas.createBindings();
        tab_totais.createBindings();
        tab_pagamento.createBindings();
        tab_expedicao.createBindings();
        tab_exportacao.createBindings();
        tab_diversos.createBindings();
        tab_obs.createBindings();
        tab_entregas.createBindings();
    }

    public void removeTabsBindings()
    {
        tab_linhas.removeBindings();
        tab_totais.removeBindings();
        tab_pagamento.removeBindings();
        tab_expedicao.removeBindings();
        tab_exportacao.removeBindings();
        tab_diversos.removeBindings();
        tab_obs.removeBindings();
        tab_entregas.removeBindings();
    }

    /**
     * Built with the command of the moment and this view; registerValidator must follow before any
     * field is checked.
     */
    public void createValidator()
    {
        validator = new EntidadesEmissaoValidator(getParameters().getComando(), this);
    }

    /**
     * Registers each header field with its label, widget and a trailing number that differs per
     * field; most fields also name the table and column checked, the number field uses the
     * formatted text, and the dates use their DateValidationBinding. The validator then goes under
     * one key and all registered validators are processed at once.
     */
    public void registerValidator()
    {
        validator.setComando(getParameters().getComando());

        validator.registerValidator("entidadesdocumentos", "seriedocumento", label_seriedocumento, combo_seriedocumento, 6);
        validator.registerValidator("numerodocumento",  label_numerodocumento, format_numerodocumento, 8);
        validator.registerValidator("entidadesdocumentos", "numeroauxiliar", label_numeroauxiliar, text_numeroauxiliar, 0);
        // The creation date gets 4 when the current user's isGestor() is true and 6 otherwise;
        // every other field passes a fixed number.
        if(SyraVio.getUtilizador().isGestor())
            validator.registerValidator(bind_datacriacao, label_datacriacao, 4);
        else
            validator.registerValidator(bind_datacriacao, label_datacriacao, 6);
        validator.registerValidator(bind_dataauxiliar, label_dataauxiliar, 4);
        // The entity field is checked against the "numero" column of "entidades" while named
        // "entidade" on the record side.
        validator.registerValidator("entidades", "numero", "entidade", label_entidade, text_entidade, 4);
        validator.registerValidator("entidadesdocumentos", "nome", label_nome, text_nome, 0);
        validator.registerValidator("entidadesdocumentos", "morada", label_morada, text_morada, 0);
        validator.registerValidator("entidadesdocumentos", "codigopostal", label_codigopostal, combo_codigopostal, 0);
        validator.registerValidator("entidadesdocumentos", "nif", label_nif, text_nif, 4);

        validationManager.registerValidator(LabelVARS.entidadesdocumentos, validator);
        validationManager.processValidators();
    }

    public void unregisterValidator()
    {
        validationManager.unregisterValidator(LabelVARS.entidadesdocumentos);
    }

    public void registerTabsValidators()
    {
        tab_linhas.registerValidator();
        tab_totais.registerValidator();
        tab_ivas.registerValidator();
        tab_pagamento.registerValidator();
        tab_expedicao.registerValidator();
        tab_exportacao.registerValidator();
        tab_diversos.registerValidator();
        tab_obs.registerValidator();
        tab_entregas.registerValidator();
    }

    public void unregisterTabsValidators()
    {
        tab_linhas.unregisterValidator();
        tab_totais.unregisterValidator();
        tab_ivas.unregisterValidator();
        tab_pagamento.unregisterValidator();
        tab_expedicao.unregisterValidator();
        tab_exportacao.unregisterValidator();
        tab_diversos.unregisterValidator();
        tab_obs.unregisterValidator();
        tab_entregas.unregisterValidator();
    }

    /**
     * The entity field gets a lookup registration with the number 32, the entity view name and the
     * entity type code, plus three actions: open the entity file view for that type, reopen this
     * view on the current record and command, and paste. Enter keys on the main keyboard and the
     * keypad are registered separately with one shared action object, so both behave the same.
     */
    public void registerExecutions()
    {
        ExecutionManager.registerExecution(text_entidade, 32, "EntidadesFicheiroView", getParameters().getTipoentidade().getCodigo(),
                                                                                         new OpenViewAction("EntidadesFicheiroView", getParameters().getTipoentidade()),
                                                                                         new OpenViewAction("EntidadesEmissaoView", getParameters().getEntidadesdocumentos(), getParameters().getComando()),
                                                                                         new ColarRegistoAction(this)
                                           );

        Action executionAction = new ExecutionActions.Entidade(this);
        ExecutionManager.registerExecution(text_entidade, SWT.CR,        executionAction);
        ExecutionManager.registerExecution(text_entidade, SWT.KEYPAD_CR, executionAction);

        // The series combo is registered without a key code, unlike the text fields.
        ExecutionManager.registerExecution(combo_seriedocumento, new ExecutionActions.Seriedocumento(this));

        executionAction = new ExecutionActions.Numerodocumento(this);
        ExecutionManager.registerExecution(text_numerodocumento, SWT.CR,        executionAction);
        ExecutionManager.registerExecution(text_numerodocumento, SWT.KEYPAD_CR, executionAction);

        // Both date fields use executions from the payment tab's EntidadesEmissaoTab4Executions
        // class, built with this view.
        executionAction = new EntidadesEmissaoTab4Executions.Datacriacao(this);
        ExecutionManager.registerExecution(text_datacriacao, SWT.CR,        executionAction);
        ExecutionManager.registerExecution(text_datacriacao, SWT.KEYPAD_CR, executionAction);

        executionAction = new EntidadesEmissaoTab4Executions.Dataauxiliar(this);
        ExecutionManager.registerExecution(text_dataauxiliar, SWT.CR,        executionAction);
        ExecutionManager.registerExecution(text_dataauxiliar, SWT.KEYPAD_CR, executionAction);
    }

    /**
     * One call per widget that registerExecutions touched.
     */
    public void unregisterExecutions()
    {
        ExecutionManager.unregisterExecution(text_entidade);
        ExecutionManager.unregisterExecution(combo_seriedocumento);
        ExecutionManager.unregisterExecution(text_numerodocumento);
        ExecutionManager.unregisterExecution(text_datacriacao);
        ExecutionManager.unregisterExecution(text_dataauxiliar);
    }

    /**
     * Builds the key from the current record's type code, series and number, loads that record
     * from the database and moves the table container to it with the "Editar" command.
     */
    public void updateDocumento()
    {
        try
        {
            Entidadesdocumentos documento = getParameters().getEntidadesdocumentos();
            tableContainer.navigateToObject(DatabaseManager.loadEntidadesdocumentos(Entidadesdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento())), "Editar");
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Renumbers the current record with the next number of the series it now holds, using the same
     * query as getNewObject.
     */
    public void updateNumerodocumento()
    {
        try
        {
            Entidadesdocumentos documento = getParameters().getEntidadesdocumentos();
            documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie()));
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Sets the auxiliary date to the creation date's value.
     */
    public void updateDataauxiliar()
    {
        try
        {
            Entidadesdocumentos documento = getParameters().getEntidadesdocumentos();
            documento.setDataauxiliar(documento.getDatacriacao());
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Registers the ten header fields, from the series combo to nif, with the shared
     * TraverseSupport.
     */
    private void addKeysListeners()
    {
        traverseSupport.addTraverseSupport(combo_seriedocumento);
        traverseSupport.addTraverseSupport(text_numerodocumento);
        traverseSupport.addTraverseSupport(text_numeroauxiliar);
        traverseSupport.addTraverseSupport(text_datacriacao);
        traverseSupport.addTraverseSupport(text_dataauxiliar);
        traverseSupport.addTraverseSupport(text_entidade);
        traverseSupport.addTraverseSupport(text_nome);
        traverseSupport.addTraverseSupport(text_morada);
        traverseSupport.addTraverseSupport(combo_codigopostal);
        traverseSupport.addTraverseSupport(text_nif);
    }

   /**
    * Registers the same ten fields with FocusSupport, whose last focused control is what setFocus
    * restores.
    */
   public void addRetainFocusListener()
   {
       focusSupport.addRetainFocusListener(combo_seriedocumento);
       focusSupport.addRetainFocusListener(text_numerodocumento);
       focusSupport.addRetainFocusListener(text_numeroauxiliar);
       focusSupport.addRetainFocusListener(text_datacriacao);
       focusSupport.addRetainFocusListener(text_dataauxiliar);
       focusSupport.addRetainFocusListener(text_entidade);
       focusSupport.addRetainFocusListener(text_nome);
       focusSupport.addRetainFocusListener(text_morada);
       focusSupport.addRetainFocusListener(combo_codigopostal);
       focusSupport.addRetainFocusListener(text_nif);
   }

    /**
     * Runs a new action instance only while the toolbar button is enabled, so a programmatic call
     * obeys the same enablement as the button; the other actionXxx methods follow this pattern for
     * their own buttons.
     */
    public void actionNovo()
    {
        if(button_novo.isEnabled())
        {
            new NovoRegistoAction(this).run();
        }
    }

    public void actionGravar()
    {
        if(button_gravar.isEnabled())
        {
            new GravarRegistoAction(this).run();
        }
    }

    public void actionRemover()
    {
        if(button_remover.isEnabled())
        {
            new RemoverRegistoAction(this).run();
        }
    }

    public void actionAlterar()
    {
        if(button_alterar.isEnabled())
        {
            new AjustarTotaisAction(this).run();
        }
    }

    public void actionDuplicar()
    {
        if(button_duplicar.isEnabled())
        {
            new DuplicarRegistoAction(this).run();
        }
    }

    public void actionColar()
    {
        if(button_colar.isEnabled())
        {
            new ColarRegistoAction(this).run();
        }
    }

    public void actionImprimir()
    {
        if(button_imprimir.isEnabled())
        {
            new ImprimirRelatorioAction(this).run();
        }
    }

    public void actionPrever()
    {
        if(button_prever.isEnabled())
        {
           new PreverRelatorioAction(this).run();
        }
    }

    public void actionEnviar()
    {
        if(button_enviar.isEnabled())
        {
           new EnviarRelatorioAction(this).run();
        }
    }

    public void actionAnterior()
    {
        if(button_anterior.isEnabled())
        {
            new RegistoAnteriorAction(this).run();
        }
    }

    public void actionProximo()
    {
        if(button_proximo.isEnabled())
        {
           new ProximoRegistoAction(this).run();
        }
    }

    /**
     * Stores the parameters, loads the document type by the code they carry and runs
     * createPartControl2, which needs both and relies on the widgets from createPartControl
     * already existing.
     */
    @Override
    public void initialize(ViewParameters parameters)
    {
        Debug.info();
        setParameters(parameters);
        tipodocumento = DatabaseManager.loadDocumentostipos(getParameters().getTipodocumento().getCodigo());
        createPartControl2();
    }

    @Override
    public void executeOnPartActivated()
    {
        // Re-runs every registered validator each time the view is activated.
        validationManager.processValidators();
    }

    @Override
    public void executeOnPartDeactivated()
    {
    }

    @Override
    public void executeOnPartOpened()
    {
    }

    /**
     * Tears down in reverse of setup: executions, then the validator, then the bindings before the
     * combos and tabs they observe are disposed. The parameters are then reset to "Novo" with a
     * freshly numbered record, so they no longer hold the closed record.
     */
    @Override
    public void executeOnPartClosed()
    {
        unregisterExecutions();

        unregisterValidator();
        removeBindings();

        disposeCombos();
        disposeTabs();

        getParameters().setComando("Novo");
        getParameters().setEntidadesdocumentos(getNewObject());
    }

    @Override
    public void executeOnPartVisible()
    {
    }

    @Override
    public void executeOnPartHidden()
    {
    }

    @Override
    public void executeOnPartBroughtToTop()
    {
    }


    @Override
    public void executeOnPartInputChanged()
    {
    }

    @Override
    public void setIcon()
    {
        // Chooses the title image through IconHelper with the fixed argument 8, the type's code
        // and its entity type; it reads tipodocumento, so init calls it only after loading the
        // type.
        setTitleImage(IconHelper.getIconImage(8, tipodocumento.getCodigo(), tipodocumento.getTipoentidade()));
    }

    @Override
    public void setTitle()
    {
        // Fills the title pattern with the document type's description first and its entity type's
        // description second.
        setPartName(Labels.format(LabelVARS.entidadesdocumentos_titulo, new String[] {tipodocumento.getDescricao(), tipodocumento.getTipoentidade().getDescricao()}));
    }

    /**
     * Returns focus to the last header field FocusSupport recorded, or to the entity field when
     * none was; forceFocus makes that widget take focus directly.
     */
    @Override
    public void setFocus()
    {
        try
        {
            if(focusSupport.getLastfocuscontrol() != null)
            {
                focusSupport.getLastfocuscontrol().forceFocus();
            }
            else
            {
                text_entidade.forceFocus();
            }
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void setBrowser(String url)
    {
        getBrowser().setUrl(url);
    }

    @Override
    public ValidationManager getValidationManager()
    {
        return validationManager;
    }

    /**
     * The inherited flag is updated first and the validators re-run afterwards, so each change of
     * job state brings a fresh validation pass.
     */
    @Override
    public void setJobRunning(boolean jobRunning)
    {
        super.setJobRunning(jobRunning);
        validationManager.processValidators();
    }

    @Override
    public TabFolder getTabFolder() {
        return tabFolder;
    }

	/**
	 * When the workbench restores the view from a memento, initParameters rebuilds the parameters
	 * and the type is looked up by the view's secondary id before icon and title are set. Without
	 * a memento the type arrives later through initialize.
	 */
	@Override
    public void init(IViewSite site, IMemento memento) throws PartInitException
    {
        super.init(site, memento);
        if (memento != null)
        {
        	Debug.info("### MEMENTO ###");
        	initParameters();
        	tipodocumento = DatabaseManager.loadDocumentostipos(getViewSite().getSecondaryId());
        	setIcon();
        	setTitle();
        }
    }

	/**
	 * Adds nothing to the inherited state; init takes the document type from the secondary id, not
	 * from the memento contents.
	 */
	@Override
    public void saveState(IMemento memento)
    {
    	super.saveState(memento);
    }

	/**
	 * Valid only once createPartControl2 has reached setInitialized(true).
	 */
	@Override
    public boolean isViewStateValid()
    {
    	return isInitialized();
    }

    /**
     * A running job always cancels the close. For an editable record the user is asked to confirm
     * abandoning the operation, and declining cancels. Otherwise NO lets the close continue
     * without saving; YES is never returned, so doSave is not reached from here.
     */
    @Override
    public int promptToSaveOnClose()
    {
        Debug.info();
        if(isJobRunning() || (isEditable() && !DialogHandler.confirm(LabelVARS.msgwin_pergunta_operacaoabandonar)))
        {
            return ISaveablePart2.CANCEL;
        }
        else
        {
            return ISaveablePart2.NO;
        }
    }

    @Override
    public void doSave(IProgressMonitor monitor)
    {
    }

    @Override
    public void doSaveAs()
    {
    }

    /**
     * Reports unsaved work: never before initialization, always while a job runs. For "Novo" or
     * "Duplicar" only a lines table with at least one row counts, so header edits alone count as
     * clean. For other commands the record's JDO state decides, and an exception is reported and
     * treated as clean.
     */
    @Override
    public boolean isDirty()
    {
        try
        {
            Debug.info();
            if(!isInitialized())
            {
                return false;
            }
            else if(isJobRunning())
            {
                return true;
            }
            else if("Novo".equals(getParameters().getComando()) || "Duplicar".equals(getParameters().getComando()))
            {
                if(tab_linhas.getTableContainer().getSize() > 0)
                    return true;
                else
                    return false;
            }
            else
            {
                // JDOHelper.isDirty is true only for a persistent record changed in the current
                // transaction; a record not managed by JDO gives false.
                return JDOHelper.isDirty(getParameters().getEntidadesdocumentos());
            }
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
            return false;
        }
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }

    /**
     * Together with isDirty, this makes the workbench consult promptToSaveOnClose when the view
     * closes.
     */
    @Override
    public boolean isSaveOnCloseNeeded()
    {
        return true;
    }

    /**
     * Creates the view's copy-paste support and a manager over it and the tab folder; the two
     * getters below return null before this runs.
     */
    public void addCopyPasteSupport()
    {
        copyPasteSupport = new EntidadesEmissaoCopyPaste(this);
        copyPasteManager = new CopyPasteManager(copyPasteSupport, tabFolder);
    }

    public ICopyPasteSupport getCopyPasteSupport()
    {
        return copyPasteSupport;
    }

    public CopyPasteManager getCopyPasteManager()
    {
        return copyPasteManager;
    }

    public FocusSupport getFocusSupport()
    {
        return focusSupport;
    }

    public TraverseSupport getTraverseSupport()
    {
        return traverseSupport;
    }

    public EntidadesEmissaoValidator getValidator()
    {
        return validator;
    }

    public EntidadesEmissaoContainer getTableContainer()
    {
        return tableContainer;
    }

    /**
     * Accessors for the tabs, actions and helpers built with this view; the tab getters still
     * return tabs that createTabs disposed for types that do not use them.
     */
    public Documentostipos getTipodocumento()
    {
        return tipodocumento;
    }

    public EntidadesEmissaoTab1 getTab_linhas()
    {
        return tab_linhas;
    }

    public EntidadesEmissaoTab2 getTab_totais()
    {
        return tab_totais;
    }

    public EntidadesEmissaoTab3 getTab_ivas()
    {
        return tab_ivas;
    }

    public EntidadesEmissaoTab4 getTab_pagamento()
    {
        return tab_pagamento;
    }

    public EntidadesEmissaoTab5 getTab_expedicao()
    {
        return tab_expedicao;
    }

    public EntidadesEmissaoTab6 getTab_exportacao()
    {
        return tab_exportacao;
    }

    public EntidadesEmissaoTab7 getTab_diversos()
    {
        return tab_diversos;
    }

    public EntidadesEmissaoTab8 getTab_obs()
    {
        return tab_obs;
    }

    public EntidadesEmissaoTab9 getTab_entregas()
    {
        return tab_entregas;
    }

    /**
     * Exposes the same action instances whose enabled state the actionXxx methods check.
     */
    public IAction getButton_novo()
    {
        return button_novo;
    }

    public IAction getButton_gravar()
    {
        return button_gravar;
    }

    public IAction getButton_remover()
    {
        return button_remover;
    }

    public IAction getButton_duplicar()
    {
        return button_duplicar;
    }

    public IAction getButton_colar()
    {
        return button_colar;
    }

    public IAction getButton_alterar()
    {
        return button_alterar;
    }

    public IAction getButton_imprimir()
    {
        return button_imprimir;
    }

    public IAction getButton_prever()
    {
        return button_prever;
    }

    public IAction getButton_enviar()
    {
        return button_enviar;
    }

    public IAction getButton_anterior()
    {
        return button_anterior;
    }

    public IAction getButton_proximo()
    {
        return button_proximo;
    }
}
