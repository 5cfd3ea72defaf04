/*
 * Builds the credit tab of the entity registration view. It is a two-column form with bank name,
 * NIB and credit limit fields, and each field is bound both ways to a property of the view's
 * current entity. The constructor runs createContents, which lays out the widgets, wraps the
 * credit-limit field in a number formatter, binds the fields, and hands them to a field validator
 * registered with the view's validation manager under the tab title. The formatter instance is
 * shared by the credit-limit converters and the validator, so it must exist before either is
 * built. dispose unregisters the validator and removes the bindings before the tab item itself is
 * disposed.
 */
package syravio.ui.views.entidades.registo.tabs.credito;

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

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab4 extends CustomTabItem 
 	{

	private	Composite 	composite_credito;

	/**
	 * Parent folder for the tab's composite; it must be stored before createContents runs, because
	 * createComposite reads it.
	 */
	private	final	TabFolder	tabFolder;			

// -----------------------------------------------------------------------------------------------------------------------------------
// CAMPOS/WIDGETS DO TABITEM
// -----------------------------------------------------------------------------------------------------------------------------------
	private	Label	label_banco;					// LABEL ( nome do banco )
	private	Text		text_banco;					// INPUT-TEXTO ( nome do banco )

	private	Label	label_nib;						// LABEL ( nib )
	private	Text		text_nib;						// INPUT-TEXTO ( nib )

	private	Label	label_limitecredito;			// LABEL ( limite credito )
	private	Text		text_limitecredito;			// INPUT-TEXTO ( limite credito )
	/**
	 * Number formatter over text_limitecredito, set in createFormattedTexts; both binding
	 * converters and the validator use this same instance.
	 */
	private	FormattedText	format_limitecredito;				// FORMATADOR ( texto numerico )
	
	

// -----------------------------------------------------------------------------------------------------------------------------------
// OBSERVAVEIS E LIGACOES
// -----------------------------------------------------------------------------------------------------------------------------------
	private		IObservableValue observe_model_banco;
	/**
	 * Model and widget observables for each field, kept as fields only so removeBindings can
	 * dispose them when the tab closes.
	 */
	private 		ISWTObservableValue observe_text_banco;
	private		IObservableValue observe_model_nib;
	private 		ISWTObservableValue observe_text_nib;
	private		IObservableValue observe_model_limitecredito;
	private 		ISWTObservableValue observe_text_limitecredito;

	/**
	 * Bindings returned by the context, held so removeBindings can take each one out again.
	 */
	private		Binding	bind_banco;
	private		Binding	bind_nib;
	private		Binding	bind_limitecredito;	

	private	final	EntidadesRegistoView			view;
	/**
	 * One binding context per tab; every binding of this tab is created in it and removed from it.
	 */
	private	final	DataBindingContext 		bindingContext	= new DataBindingContext();

	
	private	EntidadesRegistoTab4Validator	validator;
	private	TraverseSupport						traverseSupport;


// -----------------------------------------------------------------------------------------------------------------------------------
// CONSTRUTOR
// -----------------------------------------------------------------------------------------------------------------------------------
	public EntidadesRegistoTab4(EntidadesRegistoView entidadesregistoView, TabFolder tabFolder)
 		{
		super(tabFolder);
		this.view		= entidadesregistoView;						// View (ViewPart)
		this.tabFolder	= tabFolder;								// Tabfolder
		// Runs after view and tabFolder are assigned, because building the form reads both.
		createContents();											// CRIAR TABITEM DINAMICAMENTE
 		} 

// -----------------------------------------------------------------------------------------------------------------------------------
// CRIAR E DESTROIR OS TABITEMS
// -----------------------------------------------------------------------------------------------------------------------------------
	public	void	createContents()
	{
		// The steps run in a fixed order: the form must exist before the formatter wraps
		// text_limitecredito, the formatter before the bindings and validator that use it, and the
		// validator before its registration.
		try	{
			setText(LabelVARS.entidades_tab4);					// label_tabitem - TITULO TABITEM
			createComposite();									// CRIAR GUI
			createFormattedTexts();								// CRIAR FORMATTED TEXTS
			createBindings();									// CRIAR BINDINGS AO MODELO
			createValidator();									// CRIAR VALIDATORS
			registerValidator();								// REGISTO DOS VALIDATORS
			addKeysListeners();									// ADD KEYS LISTENERS
			addRetainFocusListener();							// RETAIN FOCUS CONTROL
			}
		catch(Exception e)
			{
			// Any exception stops the remaining steps and goes to the application's handler
			// instead of propagating out of the constructor.
			ExceptionHandler.error(e);			
			}	
 		}

	@Override public	void	dispose()
	{
		// Validation is unregistered and the bindings removed before super.dispose, so the view
		// stops validating this tab and the observables are released while their widgets still
		// exist.
		unregisterValidator();									// UNREGISTER VALIDATORS
		removeBindings();										// REMOVE BINDINGS 
		super.dispose();
	}


// -----------------------------------------------------------------------------------------------------------------------------------
// CRIAR A GUI DO TABITEM
// -----------------------------------------------------------------------------------------------------------------------------------
	private void createComposite() 
		{
		// This composite becomes the tab's control; its two-column grid puts each label on the
		// left and its input on the right, one field per row.
		composite_credito		= new Composite(tabFolder,SWT.NONE);
		SWTFactory.newGridLayout(composite_credito,2);
		setControl(composite_credito);
		
		{	// GRUPO NOME BANCO	-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		label_banco			= new Label(composite_credito,SWT.NONE);
		label_banco.setLayoutData( new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_banco.setText(LabelVARS.entidades_nomebanco);
				
		text_banco			= new Text(composite_credito,SWT.BORDER);
		GridData	gd_text_banco = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Width hints are preferred pixel widths: 300 for the bank name, 200 for the NIB and 100
		// for the credit limit.
		gd_text_banco.widthHint	= 300;
		text_banco.setLayoutData(gd_text_banco);			
		}

		{	// GRUPO NIB	-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		label_nib			= new Label(composite_credito,SWT.NONE);
		label_nib.setLayoutData( new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nib.setText(LabelVARS.entidades_nib);
				
		text_nib			= new Text(composite_credito,SWT.BORDER);
		GridData	gd_text_nib = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_nib.widthHint	= 200;
		text_nib.setLayoutData(gd_text_nib);			
		}
		
		{	// GRUPO LIMITE CREDITO	-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		label_limitecredito			= new Label(composite_credito,SWT.NONE);
		label_limitecredito.setLayoutData( new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_limitecredito.setText(LabelVARS.entidades_limitecredito);
				
		text_limitecredito			= new Text(composite_credito,SWT.BORDER);
		GridData	gd_text_limitecredito = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_limitecredito.widthHint	= 100;
		text_limitecredito.setLayoutData(gd_text_limitecredito);			
		}
		
}


// -----------------------------------------------------------------------------------------------------------------------------------
// CRIAR OS FORMATTED TEXTS
// -----------------------------------------------------------------------------------------------------------------------------------
	public	void	createFormattedTexts()
	{
		// Wraps the existing text widget rather than creating a new one; the two strings are
		// passed to the factory as they stand.
		format_limitecredito		= FormattedTextFactory.createNumberFormattedText(text_limitecredito,"entidades","limitecredito");		
	}


// -----------------------------------------------------------------------------------------------------------------------------------
// CRIAR BINDINGS AOS CAMPOS DO FORMULARIO DOS CLIENTES
// -----------------------------------------------------------------------------------------------------------------------------------
	public	void	createBindings()
	{		
		// Each model observable watches a named property of the entity returned by the view's
		// parameters at this moment, so it keeps observing that object even if the parameters
		// later hold another one.
		observe_model_banco	= BeansObservables.observeValue(view.getParameters().getEntidade(),"nomebanco");
		// SWT.Modify makes the text observable change on every edit, so each keystroke is pushed
		// to the model, not only when focus is lost.
		observe_text_banco	= SWTObservables.observeText(text_banco,SWT.Modify);
		observe_model_nib	= BeansObservables.observeValue(view.getParameters().getEntidade(),"nib");
		observe_text_nib	= SWTObservables.observeText(text_nib,SWT.Modify);
		observe_model_limitecredito	= BeansObservables.observeValue(view.getParameters().getEntidade(),"limitecredito");
		observe_text_limitecredito	= SWTObservables.observeText(text_limitecredito,SWT.Modify);

		// Both directions use the same formatter, so parsing text into a BigDecimal and displaying
		// a BigDecimal follow one number format.
		UpdateValueStrategy	conversor_limitecredito_string_bigdecimal		= new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_limitecredito));
		UpdateValueStrategy	conversor_limitecredito_bigdecimal_string		= new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_limitecredito));

		// The default strategies update both ways, and bindValue also copies the current model
		// value into the widget when it is created, so the form opens showing the entity's data.
		bind_banco		= bindingContext.bindValue(observe_text_banco,observe_model_banco);		
		bind_nib		= bindingContext.bindValue(observe_text_nib,observe_model_nib);		
		// The third argument is the target-to-model strategy and the fourth is model-to-target;
		// swapping them would give each direction the wrong converter.
		bind_limitecredito	= bindingContext.bindValue(observe_text_limitecredito,observe_model_limitecredito,conversor_limitecredito_string_bigdecimal,conversor_limitecredito_bigdecimal_string);		

	}


	public	void	removeBindings()
	{		
		// Bindings leave the context before their observables are disposed, so no binding is still
		// attached to a disposed observable.
		bindingContext.removeBinding(bind_banco);
		bindingContext.removeBinding(bind_nib);
		bindingContext.removeBinding(bind_limitecredito);

		observe_model_banco.dispose();
		observe_text_banco.dispose();
		observe_model_nib.dispose();
		observe_text_nib.dispose();
		observe_model_limitecredito.dispose();
		observe_text_limitecredito.dispose();
	}


// -----------------------------------------------------------------------------------------------------------------------------------
// CRIAR VALIDATOR
// -----------------------------------------------------------------------------------------------------------------------------------
	public	void	createValidator()
	{
		// The validator is built with the command string taken from the view's parameters.
		validator		= new EntidadesRegistoTab4Validator(view.getParameters().getComando());		
	}
 

// -----------------------------------------------------------------------------------------------------------------------------------
// REGISTO DOS CAMPOS A VALIDAR
// -----------------------------------------------------------------------------------------------------------------------------------
	public	void	registerValidator()
	{	
		validator.setComando(view.getParameters().getComando());		// REPASSE DO COMANDO
		
		// Bank name and NIB are registered with a group name, property name, label and Text; the
		// credit limit uses the shorter overload and passes the formatter instead of the raw Text.
		validator.registerValidator("entidades","nomebanco",label_banco,text_banco,0);
		validator.registerValidator("entidades","nib",label_nib,text_nib,0);
		validator.registerValidator("limitecredito",label_limitecredito,format_limitecredito,0);
		// Registered under the tab title; unregisterValidator uses the same key, so the two keys
		// must stay equal.
		view.getValidationManager().registerValidator(LabelVARS.entidades_tab4,validator);
		}

	
	public void unregisterValidator() 
	{
		view.getValidationManager().unregisterValidator(LabelVARS.entidades_tab4);
	}


// -----------------------------------------------------------------------------------------------------------------------------------
// KEY LISTENERS PARA TRAVERSE
// -----------------------------------------------------------------------------------------------------------------------------------
	private	void addKeysListeners()
		{
		// A new traverse helper per tab, attached to each of the three inputs in form order.
		traverseSupport	= new TraverseSupport();				// TRAVERSE SUPPORT
			
		traverseSupport.addTraverseSupport(text_banco);
		traverseSupport.addTraverseSupport(text_nib);
		traverseSupport.addTraverseSupport(text_limitecredito);
	 	}


// -----------------------------------------------------------------------------------------------------------------------------------
// RETAIN FOCUS CONTROL LISTENERS
// -----------------------------------------------------------------------------------------------------------------------------------
	private	void addRetainFocusListener()
		{
		// Each input is handed to the view's shared focus support.
		view.getFocusSupport().addRetainFocusListener(text_banco);
		view.getFocusSupport().addRetainFocusListener(text_nib);
		view.getFocusSupport().addRetainFocusListener(text_limitecredito);
	 	}	
	
}
