/*
 * Builds the general tab of the document-type shell and keeps its fields in sync with the
 * Documentostipos bean that the shell's table container supplies. createContents lays out labels
 * and inputs in a two-column grid, then binds the text fields and combos both ways to the bean. It
 * then fills the layout and template lists from DatabaseManager for the selected tabela, marks the
 * bean's current choices, and registers a field validator with the shell's validation manager. The
 * two lists are not bound: their selection is copied from the bean once, and both are refilled
 * whenever the tabela combo changes.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposTab1 extends CustomTabItem {
	private final TabFolder tabFolder;
	private Composite composite_geral;
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_tabela;
	private Combo combo_tabela;
	private ComboViewer comboViewer_tabela;
	private Label label_tipoentidade;
	private Combo combo_tipoentidade;
	private ComboViewer comboViewer_tipoentidade;
	private Label label_tipodocumento;
	private Combo combo_tipodocumento;
	private ComboViewer comboViewer_tipodocumento;
	private Label label_tipodocumentosaft;
	private Combo combo_tipodocumentosaft;
	private ComboViewer comboViewer_tipodocumentosaft;
	private Label label_layout;
	private List list_layout;
	private Label label_template;
	private List list_template;
	private Label label_vias;
	private Combo combo_vias;
	private ComboViewer comboViewer_vias;
	/**
	 * Holds every value binding made in createBindings; created with the instance, so it exists
	 * before any widget is bound.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private DocumentostiposTab1Validator validator;
	private TraverseSupport traverseSupport;
	private final DocumentostiposShell shell;
	/**
	 * The bean being edited; bindings write into it and setSelectedLayout/setSelectedTemplate read
	 * from it.
	 */
	private final Documentostipos tipodocumento;
	
	public DocumentostiposTab1(final TabFolder tabFolder, final DocumentostiposShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		// Must be assigned before createContents runs, because createBindings and initializeData
		// dereference it.
		this.tipodocumento = shell.getTableContainer().getTipodocumento();
		createContents();
	}
	
	/**
	 * Order matters: bindings need the viewers from createComposite, and bindValue pushes the
	 * bean's tabela into combo_tabela before initializeData, so the lists load for the stored
	 * tabela. registerCombos and addKeysListeners do not catch their own exceptions, so a failure
	 * there skips the remaining steps.
	 */
	public void createContents() {
		try {
			this.setText(LabelVARS.documentostipos_tab1);
			
			createComposite();
			registerCombos();
			createBindings();
			
			initializeData();
			
			createValidator();
			addKeysListeners();
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
	
	private void initializeData() {
		try {
			loadLayoutsToList();
			setSelectedLayout();
			loadTemplatesToList();
			setSelectedTemplate();
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
	
	private void createComposite() {
		try {
			// The composite becomes the tab's control, and its two columns put each label beside
			// its input on one row.
			composite_geral = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(composite_geral, 2);
			this.setControl(composite_geral);
			
			//codigo
			label_codigo = new Label(composite_geral, SWT.NONE);
			label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_codigo.setText(LabelVARS.documentostipos_codigo);
			text_codigo = new Text(composite_geral, SWT.BORDER);
			GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_codigo.widthHint = 100;
			text_codigo.setLayoutData(gd_text_codigo);
			
			//descricao
			label_descricao = new Label(composite_geral, SWT.NONE);
			label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_descricao.setText(LabelVARS.documentostipos_descricao);
			text_descricao = new Text(composite_geral, SWT.BORDER);
			GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_descricao.widthHint = 300;
			text_descricao.setLayoutData(gd_text_descricao);
			
			//tabela			
			label_tabela = new Label(composite_geral, SWT.NONE);
			label_tabela.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_tabela.setText(LabelVARS.documentostipos_tabela);
			// Read-only with the fixed ComboVARS items; the selected position is what the
			// ComboToInteger/IntegerToCombo converters built from the same array translate.
			combo_tabela = new Combo(composite_geral, SWT.READ_ONLY);
			combo_tabela.setItems(ComboVARS.documentostipos_tabela);
			combo_tabela.setVisibleItemCount(20);
			comboViewer_tabela = SWTFactory.newComboViewer(combo_tabela);
			// Changing tabela refills both lists from the database; removeAll drops any layout or
			// template the user had selected.
			combo_tabela.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					try {
						loadLayoutsToList();
						loadTemplatesToList();
					}
					catch (Exception ex) {
						ExceptionHandler.error(ex);
					}
				}
			});
			
			//tipoentidade			
			label_tipoentidade = new Label(composite_geral, SWT.NONE);
			label_tipoentidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_tipoentidade.setText(LabelVARS.documentostipos_tipoentidade);
			// Unlike the other combos this one is editable and gets no items here; it uses a plain
			// ComboViewer that registerCombos hands to ComboManager.
			combo_tipoentidade = new Combo(composite_geral, SWT.BORDER);
			combo_tipoentidade.setVisibleItemCount(20);
			comboViewer_tipoentidade = new ComboViewer(combo_tipoentidade);
			
			//tipodocumento			
			label_tipodocumento = new Label(composite_geral, SWT.NONE);
			label_tipodocumento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_tipodocumento.setText(LabelVARS.documentostipos_tipodocumento);
			combo_tipodocumento = new Combo(composite_geral, SWT.READ_ONLY);
			combo_tipodocumento.setItems(ComboVARS.documentostipos_tipodocumento);
			combo_tipodocumento.setVisibleItemCount(20);
			comboViewer_tipodocumento = SWTFactory.newComboViewer(combo_tipodocumento);
					
			//tipodocumentosaft			
			label_tipodocumentosaft = new Label(composite_geral, SWT.NONE);
			label_tipodocumentosaft.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_tipodocumentosaft.setText(LabelVARS.documentostipos_tipodocumentosaft);
			combo_tipodocumentosaft = new Combo(composite_geral, SWT.READ_ONLY);
			combo_tipodocumentosaft.setItems(ComboVARS.documentostipos_tipodocumentosaft);
			combo_tipodocumentosaft.setVisibleItemCount(20);
			comboViewer_tipodocumentosaft = SWTFactory.newComboViewer(combo_tipodocumentosaft);
			
			//layout
			label_layout = new Label(composite_geral, SWT.NONE);
			label_layout.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_layout.setText(LabelVARS.documentostipos_layout);
			list_layout = new List(composite_geral, SWT.BORDER | SWT.V_SCROLL);
			GridData gd_list_layouts = new GridData(SWT.FILL, SWT.FILL, true, true);
			gd_list_layouts.heightHint = 66;
			list_layout.setLayoutData(gd_list_layouts);
			
			//template
			label_template = new Label(composite_geral, SWT.NONE);
			label_template.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_template.setText(LabelVARS.documentostipos_template);
			// MULTI allows several templates, matching the collection returned by getTemplate,
			// while the layout list is single-select.
			list_template = new List(composite_geral, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
			GridData gd_list_template = new GridData(SWT.FILL, SWT.FILL, true, true);
			gd_list_template.heightHint = 66;
			list_template.setLayoutData(gd_list_template);
			
			//vias
			label_vias = new Label(composite_geral, SWT.NONE);
			label_vias.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_vias.setText(LabelVARS.documentostipos_vias);
			combo_vias = new Combo(composite_geral, SWT.READ_ONLY);
			combo_vias.setItems(ComboVARS.documentostipos_vias);
			combo_vias.setVisibleItemCount(20);
			comboViewer_vias = SWTFactory.newComboViewer(combo_vias);
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
	
	private void registerCombos() {
		// The same "entidadestipos" key later supplies the model-to-combo converter in
		// createBindings.
		ComboManager.register("entidadestipos", comboViewer_tipoentidade);
	}
	
	/**
	 * Undoes registerCombos; nothing in this class calls it, so the owner must call it when the
	 * tab is discarded.
	 */
	public void disposeCombos() {
		ComboManager.dispose(comboViewer_tipoentidade);
	}
	
	private void createBindings() {
		try {
			//codigo
			IObservableValue observe_model_codigo = BeansObservables.observeValue(tipodocumento, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			
			//descricao
			IObservableValue observe_model_descricao = BeansObservables.observeValue(tipodocumento, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
		
			//tabela
			IObservableValue observe_model_tabela = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "tabela");
			IViewerObservableValue observe_combo_tabela = ViewersObservables.observeSingleSelection(comboViewer_tabela);
			
			//tipoentidade
			IObservableValue observe_model_tipoentidade = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "tipoentidade");
			IObservableValue observe_combo_tipoentidade = ViewersObservables.observeSingleSelection(comboViewer_tipoentidade);
			
			//tipodocumento
			IObservableValue observe_model_tipodocumento = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "tipodocumento");
			IViewerObservableValue observe_combo_tipodocumento = ViewersObservables.observeSingleSelection(comboViewer_tipodocumento);
			
			//tipodocumentosaft
			IObservableValue observe_model_tipodocumentosaft = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "tipodocumentosaft");
			IViewerObservableValue observe_combo_tipodocumentosaft = ViewersObservables.observeSingleSelection(comboViewer_tipodocumentosaft);
			
			//vias
			IObservableValue observe_model_vias = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "vias");
			IViewerObservableValue observe_combo_vias = ViewersObservables.observeSingleSelection(comboViewer_vias);
						
			//conversores
			UpdateValueStrategy conversor_tabela_combo_int = 
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tabela));
			UpdateValueStrategy conversor_tabela_int_combo = 
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tabela));
			UpdateValueStrategy conversor_tipoentidade_obj_combo = 
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("entidadestipos"));
			UpdateValueStrategy conversor_tipodocumento_combo_int = 
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tipodocumento));
			UpdateValueStrategy conversor_tipodocumento_int_combo = 
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipodocumento));
			UpdateValueStrategy conversor_tipodocumentosaft_combo_int = 
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tipodocumentosaft));
			UpdateValueStrategy conversor_tipodocumentosaft_int_combo = 
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipodocumentosaft));
			UpdateValueStrategy conversor_vias_combo_int = 
					new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_vias));
			UpdateValueStrategy conversor_vias_int_combo = 
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_vias));
			
			//bindings
			bindingContext.bindValue(
					observe_text_codigo, 
					observe_model_codigo);
			bindingContext.bindValue(
					observe_text_descricao, 
					observe_model_descricao);
			bindingContext.bindValue(
					observe_combo_tabela,
					observe_model_tabela, 
					conversor_tabela_combo_int, 
					conversor_tabela_int_combo);
			// A null target-to-model strategy means the default one with no custom converter, so
			// only the model-to-combo direction uses the ComboManager converter.
			bindingContext.bindValue(
					observe_combo_tipoentidade,
					observe_model_tipoentidade, 
					null, 	
					conversor_tipoentidade_obj_combo);
			bindingContext.bindValue(
					observe_combo_tipodocumento,
					observe_model_tipodocumento, 
					conversor_tipodocumento_combo_int, 
					conversor_tipodocumento_int_combo);
			bindingContext.bindValue(
					observe_combo_tipodocumentosaft,
					observe_model_tipodocumentosaft, 
					conversor_tipodocumentosaft_combo_int, 
					conversor_tipodocumentosaft_int_combo);
			bindingContext.bindValue(
					observe_combo_vias,
					observe_model_vias, 
					conversor_vias_combo_int, 
					conversor_vias_int_combo);
			
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
	
	/**
	 * Public so the shell can rebuild the validator; it depends on the labels and widgets from
	 * createComposite already existing.
	 */
	public void createValidator() {
		try {
			validator = new DocumentostiposTab1Validator(this.shell, this.shell.getCommand());
			
			validator.registerValidator("documentostipos", "codigo", label_codigo, 			text_codigo, 				22);
			validator.registerValidator("documentostipos", "descricao", label_descricao, 	text_descricao,				4);
			validator.registerValidator("documentostipos", "tabela", 	label_tabela,		combo_tabela, 				2);		
			validator.registerValidator("documentostipos", "tipoentidade", 	label_tipoentidade, 	combo_tipoentidade, 	2);
			validator.registerValidator("documentostipos", "tipodocumento", 	label_tipodocumento, 	combo_tipodocumento, 	0);
			validator.registerValidator("documentostipos", "tipodocumentosaft", label_tipodocumentosaft, combo_tipodocumentosaft, 0);
			validator.registerValidator("documentostipos", "layout", 	label_layout, 		list_layout,				4);
			validator.registerValidator("documentostipos", "template",	label_template, 	list_template, 				4);
			validator.registerValidator("documentostipos", "vias", 		label_vias, 		combo_vias, 				0);
			
			// The key is the tab text set at the start of createContents, so setText must precede
			// this call.
			shell.getValidationManager().registerValidator(this.getText(), validator);
		}
		catch(Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
	
	//habilitar navegacao por setas de direcao nos campos
	private void addKeysListeners() {
		// Each input is added in screen order so arrow keys can move between the fields.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(combo_tabela);
		traverseSupport.addTraverseSupport(combo_tipoentidade);
		traverseSupport.addTraverseSupport(combo_tipodocumento);
		traverseSupport.addTraverseSupport(combo_tipodocumentosaft);
		traverseSupport.addTraverseSupport(list_layout);
		traverseSupport.addTraverseSupport(list_template);
		traverseSupport.addTraverseSupport(combo_vias);
	}
	
	private void loadLayoutsToList() {
		try {	
			list_layout.removeAll();
			int index = 0;
			// Selection 0 queries layouts with 3 and selection 1 with 7; no selection (-1) or any
			// later entry falls back to 0.
			switch (combo_tabela.getSelectionIndex()) {
				case 0: index = 3; break;
				case 1: index = 7; break;
			}
			Collection<Layouts> collection_layouts = DatabaseManager.getLayoutsCollection(index);
			Iterator<Layouts> iterator = collection_layouts.iterator();
			while (iterator.hasNext()) {
				Layouts layout = iterator.next();
				list_layout.add(layout.toString());
				// Each item's string doubles as a data key on the list, so a selected string maps
				// back to its Layouts object; two layouts with the same toString would share one
				// key.
				list_layout.setData(layout.toString(), layout);
			}
			// Forces any pending repaint of the refilled list.
			list_layout.update();
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
	
	private void setSelectedLayout() {
		try {
			Layouts layout = tipodocumento.getLayout();
			// Matching is by toString, so a null layout, or one absent from the loaded list,
			// leaves nothing selected.
			if(layout != null)
				list_layout.setSelection(new String[] { layout.toString() });
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
	
	private void loadTemplatesToList() {
		try {
			list_template.removeAll();
			int index = 0;
			// Same mapping rule as the layouts: selection 0 queries with 2, selection 1 with 5,
			// and anything else with 0.
			switch (combo_tabela.getSelectionIndex()) {
				case 0: index = 2; break;
				case 1: index = 5; break;
			}
			Collection<Templates> templates = DatabaseManager.getTemplatesCollection(index);
			Iterator<Templates> iterator = templates.iterator();
			while (iterator.hasNext()) {
				Templates template = iterator.next();
				list_template.add(template.toString());
				// As with layouts, the display string is the data key that maps a selected item
				// back to its Templates object.
				list_template.setData(template.toString(), template);
			}
			list_template.update();
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
	
	private void setSelectedTemplate() {
		try {
			Collection<Templates> templates = tipodocumento.getTemplate();
			// An empty collection leaves the list's selection untouched.
			if (templates.size() > 0) {
				// Clears any earlier selection before selecting by name; names not present in the
				// list are ignored by setSelection.
				list_template.setSelection(-1);
				String[] templateNames = new String[templates.size()];
				int i = 0;
				Iterator<Templates> iterator = templates.iterator();
				while (iterator.hasNext()) {
					templateNames[i] = iterator.next().toString(); i++;
				}
				list_template.setSelection(templateNames);
			}
		} 
		catch (Exception ex) { 
			ExceptionHandler.error(ex);
		}
	}
	
	/**
	 * Exposes the list widgets so other code can read the selected items and their attached data.
	 */
	public List getList_template() {
		return list_template;
	}
	
	/**
	 * Replaces only the field; the widget built in createComposite stays in the composite with its
	 * traverse and validator registrations.
	 */
	public void setList_template(List list_template) {
		this.list_template = list_template;
	}
	
	public List getList_layout() {
		return list_layout;
	}
	
	public void setList_layout(List list_layout) {
		this.list_layout = list_layout;
	}
	
	/**
	 * Null until createValidator has run, and stays null if its construction threw.
	 */
	public DocumentostiposTab1Validator getValidator() {
		return validator;
	}
}
