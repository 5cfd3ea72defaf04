package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Condicoespagamento;

/**
 * Classe que modela o componente que permite criar as validações aos botões associados à preferência das
 * condições de pagamento dos objectos do modelo.<br> Este objecto é responsável por validar os diversos botões dos
 * toolbars que o utilizador pode accionar sobre a condição de pagamento seleccionada.<br><br> O método
 * {@link CondicoespagamentoValidator#validateToolbar()} efectua todas as operações de validações através de código de alto nível.<br><br>
 * Os listeners associados ao validador executam o código associado ao método {@link CondicoespagamentoValidator#validateToolbar()}
 * através de interrupções geradas pelo utilizador.
 * 
 */
public class CondicoespagamentoValidator {
	
	/** Variável de instância que modela a janela de preferências associadas à gestão das condições de pagamento. */
	private final CondicoespagamentoPreference preference;
	
	/**
	 * Construtor.
	 */
	public CondicoespagamentoValidator(final CondicoespagamentoPreference preference) {
		this.preference = preference;
		
		// The listener is attached at construction, so the preference's table container must
		// already exist; otherwise getTableContainer returns null here.
		addSelecctionChangedListener();
	}
	
	/**
	 * Listener que valida os botões do toolbar das preferências através da correspondente selecção de entidades das
	 * tabelas.
	 */
	private void addSelecctionChangedListener() {
		TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) { validateToolbar(); }
	    });
	}	
	
	/** Método que efectua as validações dos botões dos toolbars. */
	public void validateToolbar() {
        try {
            // Permissions set the upper bound, and the selection checks below can only turn
            // buttons off.
            boolean button_novo     	= SyraVio.hasPermission("condicoespagamento", "Novo");
            boolean button_remover     	= SyraVio.hasPermission("condicoespagamento", "Remover");
            boolean button_duplicar 	= SyraVio.hasPermission("condicoespagamento", "Duplicar");
        	
            Condicoespagamento condicaopagamento = (Condicoespagamento)preference.getTableContainer().getSelectedObject();
            // With nothing selected, only "Novo" can be enabled, and only with its permission.
            if (condicaopagamento == null) {
            	button_remover = false;
                button_duplicar = false;
            }
            
            // a condição de pagamento com código "100" não pode ser removida
            if (condicaopagamento != null)
                if (condicaopagamento.getCodigo().equals("100")) 
                	button_remover = false;
            
            // All three states are written on every call, so a button disabled for one selection
            // is enabled again for the next.
            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);
             
        } catch (Exception e) { ExceptionHandler.error(e); }
	}
}
