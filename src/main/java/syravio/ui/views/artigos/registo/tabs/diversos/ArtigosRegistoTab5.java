/*
 * Builds a tab item holding a two-column form for the article's descricao2, datacriacao,
 * dataalteracao and estado properties, and binds each field to the article taken from the view's
 * parameters. The constructor runs createContents, whose order matters: widgets exist before
 * bindings observe them, and the date bindings exist before registerValidator hands them to the
 * validator. The validator is registered with the view's validation manager under the tab's label,
 * and dispose unregisters it before tearing down bindings and observables. Each field also gets
 * traversal key support and the view's retain-focus listener.
 */
package syravio.ui.views.artigos.registo.tabs.diversos;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.Binding;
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab5 extends CustomTabItem{

	private Composite composite_diversos;
	
	private final TabFolder tabFolder;
	
	private Label label_descricao2;
	private Text text_descricao2;
	private Label label_datacriacao;
	private Text text_datacriacao;
	private Label label_dataalteracao;
	private Text text_dataalteracao;
	private Label label_estado;
	private Combo combo_estado;
	private ComboViewer comboviewer_estado;

	/**
	 * Observables and bindings are kept in fields so that removeBindings can remove or dispose
	 * each one when the tab is disposed.
	 */
	private IObservableValue observe_model_descricao2;
	private ISWTObservableValue observe_text_descricao2;
	private IObservableValue observe_model_estado;
	private IViewerObservableValue observe_combo_estado;
	private Binding bind_descricao2;
	private Binding bind_estado;
	private DateValidationBinding bind_datacriacao;
	private DateValidationBinding bind_dataalteracao;

	private final ArtigosRegistoView view;
	/**
	 * Every binding of this tab, including the two date bindings, is created in this one context.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private ArtigosRegistoTab5Validator validator;
	
	private TraverseSupport traverseSupport;

	/**
	 * Builds the whole tab at once, so view.getParameters() must already hold the article and the
	 * command, and the view's validation manager and focus support must exist.
	 */
	public ArtigosRegistoTab5(final ArtigosRegistoView view,final TabFolder tabFolder){
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		createContents();
	}
	
	public void createContents(){
		setText(LabelVARS.artigos_tab5);
		// Widgets first, then bindings that observe them, then the validator that receives the
		// date bindings; swapping these steps would hand null widgets or bindings on.
		createComposite();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}
	
	/**
	 * Removes the validator under the same key used in registerValidator, then releases the
	 * bindings, and only then calls super.dispose().
	 */
	@Override
	public void dispose(){
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	private void createComposite(){

		composite_diversos = new Composite(tabFolder, SWT.NONE);
		// Two columns pair each right-aligned label with its field, so the blocks below must stay
		// in label-then-field order.
		SWTFactory.newGridLayout(composite_diversos,2);
		setControl(composite_diversos);

		{
			label_descricao2 = new Label(composite_diversos, SWT.NONE);
			label_descricao2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_descricao2.setText(LabelVARS.artigos_descricao2);
		}
		{
			text_descricao2 = new Text(composite_diversos, SWT.BORDER);
			GridData gd_text_descricao2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			// The description field is hinted at 200 pixels and the date fields at 100; LEFT
			// alignment keeps them at that width even though they grab horizontal space.
			gd_text_descricao2.widthHint = 200;
			text_descricao2.setLayoutData(gd_text_descricao2);		
		}
		{
			label_datacriacao = new Label(composite_diversos, SWT.NONE);
			label_datacriacao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_datacriacao.setText(LabelVARS.artigos_datacriacao);
		}
		{
			text_datacriacao = new Text(composite_diversos, SWT.BORDER);
			GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_datacriacao.widthHint = 100;
			text_datacriacao.setLayoutData(gd_text_datacriacao);
		}
		{
			label_dataalteracao = new Label(composite_diversos, SWT.NONE);
			label_dataalteracao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_dataalteracao.setText(LabelVARS.artigos_dataalteracao);
		}
		{
			text_dataalteracao = new Text(composite_diversos, SWT.BORDER);
			GridData gd_text_dataalteracao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_dataalteracao.widthHint = 100;
			text_dataalteracao.setLayoutData(gd_text_dataalteracao);
		}
		{
			label_estado= new Label(composite_diversos, SWT.NONE);
			label_estado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_estado.setText(LabelVARS.artigos_estado);
		}
		{
			// Read-only, so the user can only pick one of ComboVARS.artigos_estado; the same array
			// is given to both converters in createBindings, so the items and the converters must
			// stay in step.
			combo_estado = new Combo(composite_diversos, SWT.READ_ONLY);
			combo_estado.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			combo_estado.setItems(ComboVARS.artigos_estado);
			combo_estado.setVisibleItemCount(20);
			// The viewer wrapper is what lets the selection be observed with ViewersObservables in
			// createBindings.
			comboviewer_estado = SWTFactory.newComboViewer(combo_estado);
		}
	}

	@SuppressWarnings({ "unchecked" })
	public void createBindings() {
		// Both model observables watch the article instance returned now; if getParameters() later
		// returns a different article, these bindings still point at this one.
		observe_model_descricao2 = BeansObservables.observeValue(view.getParameters().getArtigo(),"descricao2");
		// SWT.Modify pushes each keystroke to the model rather than waiting for focus loss.
		observe_text_descricao2 = SWTObservables.observeText(text_descricao2,SWT.Modify);
		observe_model_estado = BeansObservables.observeValue(Realm.getDefault(),view.getParameters().getArtigo(),"estado");
		observe_combo_estado = ViewersObservables.observeSingleSelection(comboviewer_estado);

		// ComboToInteger converts the combo selection for the estado property and IntegerToCombo
		// converts the property back for the combo, both built over ComboVARS.artigos_estado.
		UpdateValueStrategy conversor_estado_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.artigos_estado));
		UpdateValueStrategy conversor_estado_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.artigos_estado));

		// Default update strategies in both directions, with no custom converter for descricao2.
		bind_descricao2 = bindingContext.bindValue(observe_text_descricao2, observe_model_descricao2);
		// The date fields use DateValidationBinding, given the article, property name,
		// ParamsVARS.DATE_FORMAT and the text widget, instead of a plain bindValue; these objects
		// are later passed to the validator.
		bind_datacriacao = new DateValidationBinding(bindingContext, view.getParameters().getArtigo(),"datacriacao",ParamsVARS.DATE_FORMAT,text_datacriacao);
		bind_dataalteracao = new DateValidationBinding(bindingContext, view.getParameters().getArtigo(),"dataalteracao",ParamsVARS.DATE_FORMAT,text_dataalteracao);
		// Target-to-model strategy comes first and model-to-target second, matching bindValue's
		// parameter order.
		bind_estado = bindingContext.bindValue(observe_combo_estado,observe_model_estado,conversor_estado_combo_int,conversor_estado_int_combo);
	}
	
	/**
	 * The two plain bindings are removed from the context and the date bindings go through their
	 * own dispose, before the four observables are disposed.
	 */
	public void removeBindings(){
		bindingContext.removeBinding(bind_descricao2);
		bindingContext.removeBinding(bind_estado);
		bind_dataalteracao.dispose();
		bind_datacriacao.dispose();
		observe_model_descricao2.dispose();
		observe_text_descricao2.dispose();
		observe_model_estado.dispose();
		observe_combo_estado.dispose();
	}
	
	public void createValidator(){
		// Uses the command current at creation; registerValidator sets it again from the
		// parameters.
		validator = new ArtigosRegistoTab5Validator(view.getParameters().getComando());
	}
	
	public void registerValidator(){
		// Reads the command again so each call of this public method uses the current one.
		validator.setComando(view.getParameters().getComando());
		// Plain fields are registered by table and property name, date fields by their binding,
		// each with its label and the integer code passed through to FieldValidator.
		validator.registerValidator("artigos","descricao2",label_descricao2,text_descricao2,0);
		validator.registerValidator(bind_datacriacao,label_datacriacao,1);
		validator.registerValidator(bind_dataalteracao,label_dataalteracao,1);
		validator.registerValidator("artigos","estado",label_estado,combo_estado,4);		
		// The key LabelVARS.artigos_tab5 must match the one used in unregisterValidator.
		view.getValidationManager().registerValidator(LabelVARS.artigos_tab5, validator);
	}
	
	public void unregisterValidator(){
		view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab5);
	}
	
	private void addKeysListeners(){
		// Every editable control of the tab gets traversal key handling.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_descricao2);
		traverseSupport.addTraverseSupport(text_datacriacao);
		traverseSupport.addTraverseSupport(text_dataalteracao);
		traverseSupport.addTraverseSupport(combo_estado);
	}
	
	private void addRetainFocusListener(){
		// The same four controls also get the view's retain-focus listener.
		view.getFocusSupport().addRetainFocusListener(text_descricao2);
		view.getFocusSupport().addRetainFocusListener(text_datacriacao);
		view.getFocusSupport().addRetainFocusListener(text_dataalteracao);
		view.getFocusSupport().addRetainFocusListener(combo_estado);
	}
}
