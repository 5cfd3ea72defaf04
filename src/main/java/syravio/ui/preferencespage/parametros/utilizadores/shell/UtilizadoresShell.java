/*
 * A modal dialog for creating or editing a user record. Text fields and combos are bound to the
 * Utilizadores bean through JFace data binding. Two lists let the operator choose, table by table,
 * which permission codes the user holds. Those choices live in a PermissionsMap seeded either from
 * the licence's permissions array or from the user's stored permission string, and list clicks
 * keep the map in step. Saving serializes the map into the bean and hands the bean to the
 * container for insertion, while UtilizadoresShellValidator, sharing the same command string,
 * flags field errors and enables Gravar only when the ValidationManager reports none.
 */
package syravio.ui.preferencespage.parametros.utilizadores.shell;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.core.security.LicenceManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToPassword;
import syravio.ui.preferencespage.parametros.utilizadores.UtilizadoresContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.security.PermissionVARS;

/**
 * The command string ("Novo", "Editar" and "Duplicar" are the values compared here and in the
 * validator) decides how permissions and the confirmation password are initialized.
 */
public class UtilizadoresShell extends CustomShell {
	
	private Composite composite_container;
		private Composite composite_botoes;
		
		private Label label_user;
		private Text text_user;
		private Label label_nome;
		private Text text_nome;
		
		private Label label_password;
		private Text text_password;
		private Label label_password2;
		private Text text_password2;
		
		private Label label_estado;
		private Combo combo_estado;
		private ComboViewer comboviewer_estado; 
		private Label label_tipo;
		private Combo combo_tipo;
		private ComboViewer comboviewer_tipo;
		
		private Label label_tabelas;
		private List list_tabelas;
		private Label label_permissoes;
		private List list_permissoes;
		
		private Button button_gravar;
		private Button button_sair;
	
	/**
	 * Working copy of the user's permissions, keyed by table id (column 1 of permissionsArray);
	 * the list handlers edit it in place and actionGravar serializes it back into the bean.
	 */
	private PermissionsMap permissionsMap;
	/**
	 * Each row is read as {table label, table id, String[][] of {permission label, permission
	 * code}} by loadListTabelas and loadListPermissoes.
	 */
	private Object[][] permissionsArray;

	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private UtilizadoresShellValidator validator;
	private TraverseSupport traverseSupport;
	
	/**
	 * Supplies the bean being edited and takes it back in actionGravar for insertion.
	 */
	private final UtilizadoresContainer tableContainer;
	private final Utilizadores utilizador;
	
	/**
	 * initializeData and the validator read this during construction, so a later setCommand does
	 * not redo the permission seeding that has already happened.
	 */
	private String comando;
	
	/**
	 * Construtor  
	 */
	public UtilizadoresShell(Shell parent_shell, UtilizadoresContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE | SWT.MIN | SWT.MAX | SWT.RESIZE);
		this.tableContainer = tableContainer;
		// The bindings write straight into this bean as the operator types, so it already holds
		// the edits before Gravar is pressed.
		this.utilizador = tableContainer.getUtilizador();
		this.comando = comando;
		// Contents are built before setLayout and pack so that pack measures the finished widget
		// tree; the minimum size is then pinned to that packed size so resizing cannot crush the
		// fields.
		createContents();
		setLayout(new GridLayout());
		pack();
		setMinimumSize(getSize().x, getSize().y);
	}
	
	/* *********************************************************************************
	 * 
	 * Criação da Shell
     * 
     * ********************************************************************************/
	
	/**
	 * Cria a interface desta shell.
	 */
	protected void createContents() {
		// Any exception here, including ones thrown from initializeData, goes to ExceptionHandler
		// and skips every later step, leaving a dialog without validator or listeners rather than
		// a failed constructor.
		try {
			// Criação dos componentes
			setText(LabelVARS.menu_parametros_utilizadores);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// Widgets must exist before createBindings and initializeData, which observe and fill
			// them.
			createComposite();
			createButtons();
			
			// Dados
			createBindings();
			initializeData();
			
			// Listeners
			createValidator();
			createShellListeners();
			addButtonsListeners();
			addKeysListeners();
			createListSelectionChangeListener();
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
     * Inicializa os dados das proriedades binded
     */
	private void initializeData() {
		
		// Escolhe o array de permissões de acordo com a licença
    	if (LicenceManager.isLicencaPRO()) {
    		// A PRO licence shows the full permission set and any other licence the base set; this
    		// array alone decides which tables and permissions the lists can offer.
    		this.permissionsArray = PermissionVARS.FULL_PERMISSIONS;
    	} else {
    		this.permissionsArray = PermissionVARS.BASE_PERMISSIONS;
    	}
	    // A null command would throw NullPointerException here, which createContents catches. A
	    // new user starts from the array converted by PermissionsMap.toString, while every other
	    // command parses the permission string already stored on the user.
	    if (comando.equals("Novo")) {
			// Inicializa as permissões no mapa
			permissionsMap = new PermissionsMap(PermissionsMap.toString(permissionsArray));
		} else {
			// Importa as permissões para o mapa
			permissionsMap = new PermissionsMap(utilizador.getPermissoes());
		}
		// Importa as permissoes para o map
		permissionsMap.toMap();
		
		// Carrega as tabelas disponíveis
		loadListTabelas();
		// The first table is shown and selected initially; an empty permissionsArray makes
		// getItem(0) throw, which ends construction through the handler in createContents.
		loadListPermissoes(list_tabelas.getItem(0));
		// Seleciona as permissoes associadas a esta tabela
		selectListPermissoes(list_tabelas.getItem(0));
		
		// Only for Editar is the confirmation box prefilled with the current password text. The
		// Editar validator checks the two boxes only when the typed password differs from the
		// stored one, so an untouched password still passes.
		if ("Editar".equals(this.getCommand())) {
			text_password2.setText(utilizador.getPasswordToText());
		}
	}
	
    /**
	 * Cria o Composite de campos.
	 */
	private void createComposite() {
		// Bloco superior
		composite_container = new Composite(this, SWT.NONE);	
		// Two-column grid: every label lands in the left column and its control in the right, so
		// widgets must be added in label/control pairs to keep rows aligned.
		SWTFactory.newGridLayout(composite_container, 2);
			// User
				label_user = new Label(composite_container, SWT.NONE);
				GridData gd_labelUser = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
				label_user.setLayoutData(gd_labelUser);
				label_user.setText(LabelVARS.utilizadores_user);
					
				text_user = new Text(composite_container, SWT.BORDER);
				GridData gd_text_user = new GridData(SWT.LEFT, SWT.CENTER, true, false);
				gd_text_user.widthHint = 100;
				text_user.setLayoutData(gd_text_user);
			// Nome
				label_nome = new Label(composite_container, SWT.NONE);
				label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_nome.setText(LabelVARS.utilizadores_nome);
				
				text_nome = new Text(composite_container, SWT.BORDER);
				GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER, true, false);
				gd_text_nome.widthHint = 300;
				text_nome.setLayoutData(gd_text_nome);
			// Password
				label_password = new Label(composite_container, SWT.NONE);
				label_password.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_password.setText(LabelVARS.utilizadores_password);
				
				text_password = new Text(composite_container, SWT.BORDER);
				// Both password boxes mask their input; only the first is bound to the bean, and
				// the second exists for the validator's comparison.
				text_password.setEchoChar('*');
				GridData gd_text_password = new GridData(SWT.LEFT, SWT.CENTER, true, false);
				gd_text_password.widthHint = 200;
				text_password.setLayoutData(gd_text_password);
			// Password 2
				label_password2 = new Label(composite_container, SWT.NONE);
				label_password2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_password2.setText(LabelVARS.utilizadores_password);
				
				text_password2 = new Text(composite_container, SWT.BORDER);
				text_password2.setEchoChar('*');
				GridData gd_text_password2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
				gd_text_password2.widthHint = 200;
				text_password2.setLayoutData(gd_text_password2);
			// Estado
				label_estado = new Label(composite_container, SWT.NONE);
				GridData gd_label_estado = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
				label_estado.setLayoutData(gd_label_estado);
				label_estado.setText(LabelVARS.utilizadores_estado);
				
				combo_estado = new Combo(composite_container, SWT.READ_ONLY);
				combo_estado.setItems(ComboVARS.utilizadores_estado);
				combo_estado.setVisibleItemCount(20);
				
				// The ComboViewer wraps the read-only combo so its single selection can be
				// observed for binding.
				comboviewer_estado = SWTFactory.newComboViewer(combo_estado);
			// Tipo
				label_tipo = new Label(composite_container, SWT.NONE);
				GridData gd_label_parametrosalterar = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
				label_tipo.setLayoutData(gd_label_parametrosalterar);
				label_tipo.setText(LabelVARS.utilizadores_tipo);
				
				combo_tipo = new Combo(composite_container, SWT.READ_ONLY);
				combo_tipo.setItems(ComboVARS.utilizadores_tipo);
				combo_tipo.setVisibleItemCount(20);
				
				comboviewer_tipo = SWTFactory.newComboViewer(combo_tipo);
				
		// Bloco inferior
		// Listas
		Composite composite_lists = new Composite(this, SWT.NONE);
		// This composite grabs the spare space, so enlarging the dialog grows the two lists rather
		// than the fields.
		composite_lists.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		SWTFactory.newGridLayout(composite_lists, 2);
			// Tabelas
				label_tabelas = new Label(composite_lists, SWT.NONE);
				label_tabelas.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
				label_tabelas.setText(LabelVARS.menu_tabelas);
			// Permissoes
				label_permissoes = new Label(composite_lists, SWT.NONE);
				label_permissoes.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
				label_permissoes.setText(LabelVARS.utilizadores_permissoes);
				// Tabelas
				list_tabelas = new List(composite_lists, SWT.BORDER | SWT.V_SCROLL);
				GridData gd_list_tabelas = new GridData(SWT.FILL, SWT.FILL, true, true);
				gd_list_tabelas.heightHint = 200;
				gd_list_tabelas.widthHint = 200;
				list_tabelas.setLayoutData(gd_list_tabelas);
			// Permissoes
				list_permissoes = new List(composite_lists, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
				GridData gd_list_permissoes = new GridData(SWT.FILL, SWT.FILL, true, true);
				gd_list_permissoes.heightHint = 200;
				gd_list_permissoes.widthHint = 200;
				list_permissoes.setLayoutData(gd_list_permissoes);
	}
	
	/**
	 * Cria o Composite de botões.
	 */
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);
			// Botao Gravar
			button_gravar = new Button(composite_botoes, SWT.NONE);
			button_gravar.setLayoutData(new GridData(80, 30));
			button_gravar.setText(LabelVARS.botao_gravar[1]);
			// Botao Sair
			button_sair = new Button(composite_botoes, SWT.NONE);
			button_sair.setLayoutData(new GridData(80, 30));
			button_sair.setText(LabelVARS.botao_sair);
	}
	
	
	/* **************************************************************************************
	 * 
	 * Binding de dados
	 * 
	 ***************************************************************************************/
	
	/**
     * Binding dos dados.
     */
	@SuppressWarnings({ "rawtypes", "unchecked" })
    private void createBindings() {
		try {
			// Observables - Estes observables servem inicializar valores binded nas vars.
			IObservableValue observe_model_user = BeansObservables.observeValue(utilizador, "user");
			// SWT.Modify pushes each keystroke to the model immediately rather than on focus loss.
			ISWTObservableValue observe_text_user = SWTObservables.observeText(text_user, SWT.Modify);
			IObservableValue observe_model_nome = BeansObservables.observeValue(utilizador, "nome");
			ISWTObservableValue observe_text_nome = SWTObservables.observeText(text_nome, SWT.Modify);
			IObservableValue observe_model_password = BeansObservables.observeValue(utilizador, "password");
			ISWTObservableValue observe_text_password = SWTObservables.observeText(text_password, SWT.Modify);
			IObservableValue observe_model_estado = BeansObservables.observeValue(Realm.getDefault(), utilizador, "estado");
			IViewerObservableValue observe_combo_estado = ViewersObservables.observeSingleSelection(comboviewer_estado);
			IObservableValue observe_model_tipo = BeansObservables.observeValue(Realm.getDefault(), utilizador, "tipo");
			IViewerObservableValue observe_combo_tipo = ViewersObservables.observeSingleSelection(comboviewer_tipo);
			
			// Conversores
			UpdateValueStrategy conversor_text_password = new UpdateValueStrategy().setConverter(new StringToPassword());
			// Both converters for a combo are built from the same ComboVARS array the combo shows,
			// so the displayed strings and the stored integers translate through one shared item
			// list.
			UpdateValueStrategy conversor_estado_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.utilizadores_estado));
			UpdateValueStrategy conversor_estado_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.utilizadores_estado));
			UpdateValueStrategy conversor_tipo_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.utilizadores_tipo));
			UpdateValueStrategy conversor_tipo_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.utilizadores_tipo));
	
		    // Bindings 
		    bindingContext.bindValue(observe_text_user, observe_model_user);
		    bindingContext.bindValue(observe_text_nome, observe_model_nome);
		    bindingContext.bindValue(observe_text_password, observe_model_password, conversor_text_password, null);
		    bindingContext.bindValue(observe_combo_estado, observe_model_estado, conversor_estado_combo_int, conversor_estado_int_combo);
		    bindingContext.bindValue(observe_combo_tipo, observe_model_tipo, conversor_tipo_combo_int, conversor_tipo_int_combo);
		    
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
    }
	
	/**
	 * The "password2" key given on the second password registration is the name the validator
	 * reads through getProperty("password2"). validateInput flags an empty password, an existing
	 * user for Novo or Duplicar, and a mismatched confirmation. It also disables tipo and estado
	 * when the edited user is admin or the signed-in user is neither admin nor colibri, and
	 * disables both lists while the tipo combo sits at index 0.
	 */
	public void createValidator() {
		validator = new UtilizadoresShellValidator(comando, this);

		validator.registerValidator("utilizadores", "user", label_user, text_user, 6);
		validator.registerValidator("utilizadores", "nome", label_nome, text_nome, 4);
		validator.registerValidator("utilizadores", "password", label_password, text_password, 4);
		validator.registerValidator("utilizadores", "password", "password2",label_password2, text_password2, 4);
		validator.registerValidator("utilizadores", "estado", label_estado, combo_estado, 0);
		validator.registerValidator("utilizadores", "tipo", label_tipo, combo_tipo, 0);
		
		// Registered under the window title; processValidators runs an immediate pass so the
		// button states match the loaded data before any edit.
		validationManager.registerValidator(this.getText(),validator);
		validationManager.processValidators();
	}
	
	/**
     * Adiciona o suporte de navegação por teclado aos campos da Shell.
     */
	private void addKeysListeners() {
		// Only the text fields and combos get traversal support; the lists and buttons are not
		// registered.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_user);
		traverseSupport.addTraverseSupport(text_nome);
		traverseSupport.addTraverseSupport(text_password);
		traverseSupport.addTraverseSupport(text_password2);
		traverseSupport.addTraverseSupport(combo_estado);
		traverseSupport.addTraverseSupport(combo_tipo);
	}

	/* ***************************************************************************************
	 * 
	 * Métodos, Listeners & mais...
	 * 
	 * **************************************************************************************/
	
	/**
     * Adiciona os Listener para os botões da Shell.
     */
	private void addButtonsListeners() {
		// One adapter serves both buttons: Gravar saves, and any other source, which here can only
		// be Sair, closes the dialog without saving.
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
	
	/**
     * Adiciona os Listener à Shell e ao evento dispose.
     */
	private void createShellListeners() {
		// The handlers are empty, so activation, deactivation and the close box add no behaviour
		// beyond the shell defaults.
		ShellAdapter shellListener = new ShellAdapter() {	
			public void shellActivated(ShellEvent e) {}
			public void shellDeactivated(ShellEvent e) {}
			public void shellClosed(ShellEvent e) {}
		};
		// The status bar is cleared on every dispose, whether it comes from Sair, a successful
		// save or the window's close box.
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}
	
	/**
     * Adiciona os Listener às Listas.
     */
	private void createListSelectionChangeListener() {
		SelectionListener selectionChangeListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				
				// One listener serves both lists. Permission clicks rewrite the map, while table
				// clicks rebuild the permission list from the map.
				if (event.getSource() == list_permissoes) {
					// Quando uma opção na lista de 'Permissoes' é alterada, actualiza o map
					updatePermissionsMap();
				} else {
					// Ao selecionar uma opção na lista de 'Tabelas' popula e selecciona a lista de 'Permissoes' associadas a essa tabela de acordo com o map
					loadListPermissoes(list_tabelas.getSelection()[0]);
					selectListPermissoes(list_tabelas.getSelection()[0]);
				}
				
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		};
		list_tabelas.addSelectionListener(selectionChangeListener);
		list_permissoes.addSelectionListener(selectionChangeListener);
	}
	
	/* ***************************************************************************************
	 * 
	 * Métodos, Listeners & mais...
	 * 
	 * **************************************************************************************/
	
	/**
     * Grava os dados na BD.
     */
	public void actionGravar() {
		try {
			// actionGravar is public, so the enabled check stops a save while validateToolbar has
			// disabled Gravar because of field errors.
			if (button_gravar.isEnabled()) {
				// Update à lista de permissões do utilizador
				utilizador.setPermissoes(permissionsMap.toString());
				// Update ao check sum do utilizador
				utilizador.setChecksum(utilizador.hashCode());
				// Grava o utilizador no container
				tableContainer.setUtilizador(utilizador);
				// Insere o utilizador na BD
				tableContainer.insertObject();
				// Fecha
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Carrega a lista de tabelas de acordo com o array
	 */
	private void loadListTabelas() {
		try {
			list_tabelas.removeAll();

			// Percorre a lista de tabelas
			for (int i = 0; i < permissionsArray.length; i++) {
				// The 1-based prefix makes every display string unique even if two rows share a
				// label; for example row index 2 labelled L shows as "3-L". setData keys the table
				// id under that exact string, which is how the other methods turn a selected item
				// back into an id.
				String prefix = String.valueOf(i + 1) + "-";
				// Adiciona a Tabela a lista
				list_tabelas.add(prefix + (String)permissionsArray[i][0]);
				list_tabelas.setData(prefix + (String)permissionsArray[i][0], permissionsArray[i][1]);
			}
			list_tabelas.update();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Carrega a lista de permissões de acordo com o array
	 * 
	 * @param id
	 */
	private void loadListPermissoes(String id) {
		try {
			list_permissoes.removeAll();
			// Percorre a lista de tabelas
			for (int i = 0; i < permissionsArray.length; i++) {
				// Se encontrou a tabela do id recebido
				if (((String)permissionsArray[i][1]).equals(list_tabelas.getData(id))) {
					// Percorre as permissoes dessa tabela
					String[][] permissoes_tabela = (String[][])permissionsArray[i][2];
					for (int j = 0; j < permissoes_tabela.length; j++) {
						// Adiciona a permissão a lista
						list_permissoes.add(permissoes_tabela[j][0]);
						list_permissoes.setData(permissoes_tabela[j][0], permissoes_tabela[j][1]);
					}
				}
			}
			list_permissoes.update();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
	}

	/**
	 * Seleciona as opções na lista de permissoes de acordo com os dados contidos no mapa
	 * 
	 * @param id
	 */
	private void selectListPermissoes(String id) {
		try {
			// Clears any selection first so the result reflects only the map, even when the list
			// was not just reloaded.
			list_permissoes.deselectAll();
			String tabela = (String)list_tabelas.getData(id);
			// Obtem as permissoes da tabela escolhida
			if (permissionsMap.getPermissionsMap().containsKey(tabela)) {
				@SuppressWarnings("unchecked")
				Collection<String> permissoesList = (Collection<String>) permissionsMap.getPermissionsMap().get(tabela);
				Iterator<String> iterator = permissoesList.iterator();
				while (iterator.hasNext()) {
					String permissao = (String)iterator.next();
					for (int i=0; i < list_permissoes.getItemCount(); i++ ) {
						if (list_permissoes.getData(list_permissoes.getItem(i)).equals(permissao)) {
							// Activa a opção no list 
							list_permissoes.select(i);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Actualiza a conteudo do hash map para refectir as alterações nas permissoes de acordo com a lista 'list_permissoes'
	 */
	private void updatePermissionsMap() {
		try {
			// The whole entry for the selected table is rebuilt from the current selection rather
			// than toggled, so the map always mirrors the list exactly; for example selecting two
			// items stores a list of their two codes.
			String tabela = (String) list_tabelas.getData(list_tabelas.getSelection()[0]);
			
			if (list_permissoes.getSelectionCount() != 0) {
				ArrayList<String> permissoesList = new ArrayList<String>();
				for (int i=0; i < list_permissoes.getSelectionCount(); i++) {
					permissoesList.add((String)list_permissoes.getData(list_permissoes.getSelection()[i]));
				}
				// put replaces any earlier list for this table, discarding codes that are no
				// longer selected.
				permissionsMap.getPermissionsMap().put(tabela, permissoesList);
			} else {
				// Remove a Tabela do mapa se não existirem permissões associadas
				if (permissionsMap.getPermissionsMap().containsKey(tabela)) {
					// With nothing selected the table's key is dropped, so the serialized string
					// only carries tables that hold at least one permission.
					permissionsMap.getPermissionsMap().remove(tabela);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/* ***********************************
	 * Gets & Sets
	 ************************************/
	public ValidationManager getValidationManager() {
		// The validator reads this manager's hasError to decide whether Gravar is enabled.
		return validationManager;
	}
	/**
	 * Exposed so the validator can enable or disable both lists according to the selected tipo.
	 */
	public List getList_tabelas() {
		return list_tabelas;
	}
	public List getList_permissoes() {
		return list_permissoes;
	}
	public String getCommand() {
		return comando;
	}
	public void setCommand(String comando) {
		this.comando = comando;
	}
	/**
	 * The validator toggles these buttons in validateToolbar; Sair is always left enabled there.
	 */
	public Button getButton_gravar() {
		return button_gravar;
	}
	public Button getButton_sair() {
		return button_sair;
	}
	
}
