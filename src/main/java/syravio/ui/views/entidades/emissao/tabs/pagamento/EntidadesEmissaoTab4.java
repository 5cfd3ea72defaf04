/*
 * Builds the payment tab of the document-issuing view. It has combos for seller, payment
 * condition, payment method, currency and exchange rate, plus a due-date text field, and each is
 * bound to the matching property of the view's current Entidadesdocumentos. Each combo gets its
 * items from ComboManager under a list key, and the exchange-rate list is also keyed by the
 * document's currency code, so updateCambio re-registers it when the currency changes.
 * ExecutionManager ties the payment-condition and currency combos to actions in
 * EntidadesEmissaoTab4Executions, which call back into updateDatavencimento and updateCambio.
 * createContents registers the combos before binding them, because the converters are looked up
 * under the same list keys.
 */
package syravio.ui.views.entidades.emissao.tabs.pagamento;

import com.ibm.icu.impl.Assert;

import java.util.Date;

import org.dma.utils.eclipse.execution.ExecutionManager;
import org.dma.utils.eclipse.execution.IExecution;
import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.business.utils.EntidadesdocumentosUtils;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Moedas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab4 extends CustomTabItem implements IExecution {
	
	private Composite composite_pagamento;

	private final TabFolder tabFolder;
	
	private Label label_vendedor;
	private Combo combo_vendedor;
	private ComboViewer comboViewer_vendedor;

	private Label label_condicaopagamento;
	private Combo combo_condicaopagamento;
	private ComboViewer comboViewer_condicaopagamento;

	private Label label_metodopagamento;
	private Combo combo_metodopagamento;
	private ComboViewer comboViewer_metodopagamento;

	private Label label_datavencimento;
	private Text text_datavencimento;

	private Label label_moeda;
	private Combo combo_moeda;
	private ComboViewer comboViewer_moeda;

	private Label label_cambio;
	private Combo combo_cambio;
	private ComboViewer comboViewer_cambio;
	
	private IObservableValue observe_model_vendedor;
	private IViewerObservableValue observe_combo_vendedor;
	private IViewerObservableValue observe_combo_condicaopagamento;
	private IObservableValue observe_model_condicaopagamento;
	private IViewerObservableValue observe_combo_metodopagamento;
	private IObservableValue observe_model_metodopagamento;
	private IViewerObservableValue observe_combo_moeda;
	private IObservableValue observe_model_moeda;
	private IObservableValue observe_model_cambio;
	private IViewerObservableValue observe_combo_cambio;
	
	private Binding bind_vendedor;
	private Binding bind_condicaopagamento;
	private Binding bind_metodopagamento;
	private Binding bind_moeda;
	private Binding bind_cambio;
	/**
	 * Binds the due-date text with parsing in ParamsVARS.DATE_FORMAT. It is handed to the
	 * validator as one unit and is disposed on its own in removeBindings.
	 */
	private DateValidationBinding bind_datavencimento;

	private final EntidadesEmissaoView view;
	private final DataBindingContext bindingContext = new DataBindingContext();
	private EntidadesEmissaoTab4Validator validator;
	private TraverseSupport traverseSupport;
	/**
	 * Currency whose code keys the exchange-rate list; it is read in registerCombos and replaced
	 * by updateCambio.
	 */
	private Moedas moeda;
	
	public EntidadesEmissaoTab4(EntidadesEmissaoView view, TabFolder tabFolder){
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		this.createContents();
	}

	public void createContents() {
		// A failure in any step, such as the missing-currency check in registerCombos, is caught
		// below and skips every later step, so the tab can be left without bindings, validator or
		// executions.
		try{
			this.setText(LabelVARS.entidadesdocumentos_tab4);
			createComposite();
			registerCombos();
			createBindings();
			createValidator();
			registerValidator();
			addKeysListeners();
			addRetainFocusListener();
			registerExecutions();
		}
		catch(Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void dispose() {
		// Runs roughly in reverse of createContents: bindings are removed before disposeCombos, so
		// no binding still observes a viewer when ComboManager disposes it.
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();
	}
	
	private void createComposite(){
		composite_pagamento = new Composite(tabFolder, SWT.NONE);
		// Two columns: each field is a right-aligned label followed by its control on the same
		// row.
		SWTFactory.newGridLayout(composite_pagamento, 2);
		
		this.setControl(composite_pagamento);
		
		label_vendedor = new Label(composite_pagamento, SWT.NONE);
		label_vendedor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_vendedor.setText(LabelVARS.entidadesdocumentos_vendedor);
		
		combo_vendedor = new Combo(composite_pagamento, SWT.BORDER);
		combo_vendedor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// Up to 20 entries show in the drop-down before it scrolls; the other combos use the same
		// count.
		combo_vendedor.setVisibleItemCount(20);
		
		comboViewer_vendedor = new ComboViewer(combo_vendedor);

		label_condicaopagamento = new Label(composite_pagamento, SWT.NONE);
		label_condicaopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_condicaopagamento.setText(LabelVARS.entidadesdocumentos_condicaopagamento);
		
		combo_condicaopagamento = new Combo(composite_pagamento, SWT.BORDER);
		combo_condicaopagamento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_condicaopagamento.setVisibleItemCount(20);
		
		comboViewer_condicaopagamento = new ComboViewer(combo_condicaopagamento);

		label_metodopagamento = new Label(composite_pagamento, SWT.NONE);
		label_metodopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_metodopagamento.setText(LabelVARS.entidadesdocumentos_metodopagamento);
		
		combo_metodopagamento = new Combo(composite_pagamento, SWT.BORDER);
		combo_metodopagamento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_metodopagamento.setVisibleItemCount(20);
		
		comboViewer_metodopagamento = new ComboViewer(combo_metodopagamento);

		label_datavencimento = new Label(composite_pagamento, SWT.NONE);
		label_datavencimento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datavencimento.setText(LabelVARS.entidadesdocumentos_datavencimento);
		
		text_datavencimento = new Text(composite_pagamento, SWT.BORDER);
		GridData gd_text_datavencimento = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The cell grabs extra width, but the field is left-aligned and keeps its 100-pixel width
		// hint.
		gd_text_datavencimento.widthHint = 100;
		text_datavencimento.setLayoutData(gd_text_datavencimento);
		
		label_moeda = new Label(composite_pagamento, SWT.NONE);
		label_moeda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_moeda.setText(LabelVARS.entidadesdocumentos_moeda);
		
		combo_moeda = new Combo(composite_pagamento, SWT.BORDER);
		combo_moeda.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_moeda.setVisibleItemCount(20);

		comboViewer_moeda = new ComboViewer(combo_moeda);

		label_cambio = new Label(composite_pagamento, SWT.NONE);
		label_cambio.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_cambio.setText(LabelVARS.entidadesdocumentos_cambio);
		
		combo_cambio = new Combo(composite_pagamento, SWT.BORDER);
		combo_cambio.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_cambio.setVisibleItemCount(20);

		comboViewer_cambio = new ComboViewer(combo_cambio);
	}

	public void registerCombos(){
		// The exchange-rate list below is keyed by this currency's code, so the document must
		// already carry a currency when the tab is built.
		moeda = view.getParameters().getEntidadesdocumentos().getMoeda();

		if(moeda == null){
			// fail throws, and createContents catches the exception, so no combo is registered and
			// no binding is made.
			Assert.fail("MOEDA=NULL");
		}
		
		ComboManager.register("vendedores", comboViewer_vendedor);
		ComboManager.register("condicoespagamento", comboViewer_condicaopagamento);
		ComboManager.register("metodospagamento", comboViewer_metodopagamento);
		ComboManager.register("moedas", comboViewer_moeda);
		// The extra argument limits the exchange-rate list to the given currency code.
		ComboManager.register("moedascambios", moeda.getCodigo(), comboViewer_cambio);
	}

	public void unregisterCombos(){
		ComboManager.unregister(comboViewer_vendedor);
		ComboManager.unregister(comboViewer_condicaopagamento);
		ComboManager.unregister(comboViewer_metodopagamento);
		ComboManager.unregister(comboViewer_moeda);
		ComboManager.unregister(comboViewer_cambio);	
	}

	private void disposeCombos(){
		ComboManager.dispose(comboViewer_vendedor);
		ComboManager.dispose(comboViewer_condicaopagamento);
		ComboManager.dispose(comboViewer_metodopagamento);
		ComboManager.dispose(comboViewer_moeda);
		ComboManager.dispose(comboViewer_cambio);
	}
	
	public void createBindings() {
		// On the model side each document property is observed in the default realm; on the target
		// side each viewer's single selection is observed.
		observe_model_vendedor = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidadesdocumentos(), "vendedor");
		observe_combo_vendedor = ViewersObservables.observeSingleSelection(comboViewer_vendedor);

		observe_model_condicaopagamento = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidadesdocumentos(), "condicaopagamento");
		observe_combo_condicaopagamento = ViewersObservables.observeSingleSelection(comboViewer_condicaopagamento);
		
		observe_model_metodopagamento = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidadesdocumentos(), "metodopagamento");
		observe_combo_metodopagamento = ViewersObservables.observeSingleSelection(comboViewer_metodopagamento);

        observe_model_moeda = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidadesdocumentos(), "moeda");
        observe_combo_moeda = ViewersObservables.observeSingleSelection(comboViewer_moeda);
        
        observe_model_cambio = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidadesdocumentos(), "cambio");
		observe_combo_cambio = ViewersObservables.observeSingleSelection(comboViewer_cambio);
		
		// Each converter is used only in the model-to-combo direction, passed as the last argument
		// of bindValue below.
		UpdateValueStrategy conversor_vendedor_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("vendedores")); 
		UpdateValueStrategy conversor_condicaopagamento_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("condicoespagamento"));
		UpdateValueStrategy conversor_metodopagamento_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("metodospagamento"));
		UpdateValueStrategy conversor_moeda_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("moedas"));
		// The exchange-rate converter is keyed by the currency code read at the moment the
		// bindings are created.
		UpdateValueStrategy conversor_cambio_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("moedascambios", view.getParameters().getEntidadesdocumentos().getMoeda().getCodigo()));
		
		// Takes the binding context and the document property itself, so the due-date field needs
		// no bindValue call here.
		bind_datavencimento = new DateValidationBinding(bindingContext, view.getParameters().getEntidadesdocumentos(), "datavencimento", ParamsVARS.DATE_FORMAT, text_datavencimento);
		
		// The combo selection reaches the model through the default strategy (null), and model
		// values reach the combo through the converters above.
		bind_vendedor = this.bindingContext.bindValue(observe_combo_vendedor, observe_model_vendedor, null, conversor_vendedor_obj_combo);
		bind_condicaopagamento = this.bindingContext.bindValue(observe_combo_condicaopagamento, observe_model_condicaopagamento, null, conversor_condicaopagamento_obj_combo);
		bind_metodopagamento = this.bindingContext.bindValue(observe_combo_metodopagamento, observe_model_metodopagamento, null, conversor_metodopagamento_obj_combo);
		bind_moeda = this.bindingContext.bindValue(observe_combo_moeda, observe_model_moeda, null, conversor_moeda_obj_combo);
		bind_cambio = this.bindingContext.bindValue(observe_combo_cambio, observe_model_cambio, null, conversor_cambio_obj_combo);
	}
	
	public void removeBindings(){
		// bind_cambio is assigned last in createBindings. Null therefore means the bindings were
		// never made, for example when registerCombos failed on a missing currency, and there is
		// nothing to remove.
		if(bind_cambio == null){
			return;
		}
		this.bindingContext.removeBinding(bind_vendedor);
		this.bindingContext.removeBinding(bind_condicaopagamento);
		this.bindingContext.removeBinding(bind_metodopagamento);
		this.bindingContext.removeBinding(bind_moeda);
		this.bindingContext.removeBinding(bind_cambio);
		bind_datavencimento.dispose();
		
		observe_model_vendedor.dispose();
		observe_combo_vendedor.dispose();
		observe_combo_condicaopagamento.dispose();
		observe_model_condicaopagamento.dispose();
		observe_combo_metodopagamento.dispose();
		observe_model_metodopagamento.dispose();
		observe_combo_moeda.dispose();
		observe_model_moeda.dispose();

		observe_model_cambio.dispose();
		observe_combo_cambio.dispose();
	}
	
	public void createValidator(){
		validator = new EntidadesEmissaoTab4Validator(view.getParameters().getComando());
	}
	
	public void registerValidator(){
		// The command is refreshed on every registration, so the validator follows the view's
		// current command and not only the one passed to the constructor.
		validator.setComando(view.getParameters().getComando());
		// Each combo is registered by entity and property name together with its label and
		// control; the due date is registered through its binding instead.
		validator.registerValidator("entidadesdocumentos", "vendedor", label_vendedor, combo_vendedor, 4);
		validator.registerValidator("entidadesdocumentos", "condicaopagamento", label_condicaopagamento, combo_condicaopagamento, 4);
		validator.registerValidator("entidadesdocumentos", "metodopagamento", label_metodopagamento, combo_metodopagamento, 4);
		validator.registerValidator(bind_datavencimento, label_datavencimento, 4);
		validator.registerValidator("entidadesdocumentos", "moeda", label_moeda, combo_moeda, 4);
		validator.registerValidator("entidadesdocumentos", "cambio", label_cambio, combo_cambio, 4);
		// The tab label is the key, and unregisterValidator removes the validator by the same key.
		view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab4, validator);
	}
	
	public void unregisterValidator(){
		view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab4);
	}
	
	public void registerExecutions(){
		// The payment-condition action recalculates the due date, and the currency action reloads
		// the exchange rates.
		ExecutionManager.registerExecution(combo_condicaopagamento, new EntidadesEmissaoTab4Executions.Condicaopagamento(view));
		ExecutionManager.registerExecution(combo_moeda, new EntidadesEmissaoTab4Executions.Moeda(view));
	}
	
	public void unregisterExecutions(){
		ExecutionManager.unregisterExecution(combo_condicaopagamento);
		ExecutionManager.unregisterExecution(combo_moeda);
	}
	
	public void updateCambio(){
		try{
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// The viewer is unregistered before the currency is checked, so with a null currency
			// the combo is left without a list and the stored rate is untouched.
			ComboManager.unregister(comboViewer_cambio);			
			moeda = documento.getMoeda();	
			if(moeda != null){
				// When a currency is set, the document's rate is replaced by the one
				// DatabaseManager.loadMoedascambios returns for that code, and the viewer is
				// re-registered under the new code.
				documento.setCambio(DatabaseManager.loadMoedascambios(moeda.getCodigo(), 0));
				ComboManager.register("moedascambios", moeda.getCodigo(), comboViewer_cambio);
				// Selects the first entry of the reloaded list in the widget.
				combo_cambio.select(0);
			}
		}
		catch(Exception e){
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Sets the due date to a base date plus the payment condition's period. The base date comes
	 * from EntidadesdocumentosUtils.getData, called with the view's entity type. If either the
	 * base date or the condition is missing, the existing due date is left as it is.
	 */
	public void updateDatavencimento(){
		try{
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			Date data = EntidadesdocumentosUtils.getData(documento, view.getTipodocumento().getTipoentidade());
			if(data != null && documento.getCondicaopagamento() != null){
				documento.setDatavencimento(TimeDateUtils.add(data, documento.getCondicaopagamento().getPeriodo()));
			}
		}
		catch(Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	private void addKeysListeners(){
		// The same six controls, in form order, get traverse handling here and focus retention
		// below.
		traverseSupport = new TraverseSupport();
		
		traverseSupport.addTraverseSupport(combo_vendedor);
		traverseSupport.addTraverseSupport(combo_condicaopagamento);
		traverseSupport.addTraverseSupport(combo_metodopagamento);
		traverseSupport.addTraverseSupport(text_datavencimento);
		traverseSupport.addTraverseSupport(combo_moeda);
		traverseSupport.addTraverseSupport(combo_cambio);
	}

	private void addRetainFocusListener(){
		view.getFocusSupport().addRetainFocusListener(combo_vendedor);
		view.getFocusSupport().addRetainFocusListener(combo_condicaopagamento);
		view.getFocusSupport().addRetainFocusListener(combo_metodopagamento);
		view.getFocusSupport().addRetainFocusListener(text_datavencimento);
		view.getFocusSupport().addRetainFocusListener(combo_moeda);
		view.getFocusSupport().addRetainFocusListener(combo_cambio);
	}
}
