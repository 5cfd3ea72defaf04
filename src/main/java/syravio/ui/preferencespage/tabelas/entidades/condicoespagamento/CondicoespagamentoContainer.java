package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Condicoespagamento;
import syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.shell.CondicoespagamentoShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

/**
 * Classe que modela o componente que pemite criar a tabela com os objectos do tipo
 * Condicoespagamento.<br>
 * Extende a classe {@link TableLayoutContainer} e implementa a interface {@link ITableLayoutContainer}.<br><br>
 * Esta classe é usada por {@link CondicoespagamentoPreference} e possui funcionalidades que permitem criar a tabela
 * com os objectos da base de dados relacionados com Condições de pagamento
 * e que permite aos utilizadores efectuar operações do tipo CRUD.
 * 
 */
public class CondicoespagamentoContainer extends TableLayoutContainer implements ITableLayoutContainer {

	/** Variável de instância que contém o shell associado à janela de preferências que está a ser mostrada na aplicação. */
    private final Shell parent_shell;
    
    /** Variável de instância que contém a última condição de pagamento que foi seleccionada. */
    private Condicoespagamento condicaopagamento;
    
    /**
     * Construtor.<br>
     * Cria o objecto que modela a tabela de condições de pagamento.
     */
    public CondicoespagamentoContainer(final Shell parent_shell, final TableViewer tableViewer, 
    								   final ITableLabelProvider tableLabelProvider, final TableLayout tableLayout) {
    	// The table is filled as soon as the container exists, so the viewer, label provider and
    	// layout must be fully set up before this constructor runs.
    	super(tableViewer, tableLabelProvider, tableLayout, false, true);
    	this.parent_shell = parent_shell;
    	resetTable();
    }

    
    /**
     * Método que cria e inicializa um novo objecto Condicoespagamento.<br>
     * Implementação do método {@link ITableLayoutContainer#getNewObject}.
     */
    @Override
    public Condicoespagamento getNewObject() {
        Condicoespagamento condicaopagamento = new Condicoespagamento();
        condicaopagamento.init();
        return condicaopagamento;
    }

    /**
	 * Método que efectua a criação de uma nova condição de pagamento.<br>
	 * O utilizador deve aceder a esta opção através da preferência respectiva.<br>
	 * Implementação do método {@link ITableLayoutContainer#createObject}.
	 */
    @Override
    public void createObject() {
        try {
        	// The field is assigned before the shell is built and opened, so getCondicaopagamento
        	// returns the new object while the "Novo" shell is open.
        	condicaopagamento = getNewObject();
        	CondicoespagamentoShell shell = new CondicoespagamentoShell(parent_shell, this, "Novo");
        	new OpenShell(shell).with(parent_shell);
        	
        } catch (Exception e) { ExceptionHandler.error(e); }
    }

    /**
     * Método que efectua a inserção do objecto Condicoespagamento criado na base de dados.<br>
     * Implementação do método {@link ITableLayoutContainer#insertObject}.
     */
    @Override
    public void insertObject() throws Exception {
        try {
        	// Any failure goes to ExceptionHandler and is rethrown, as the signature
        	// declares Exception. refreshTable is skipped when the store fails.
        	DatabaseManager.storeCondicoespagamento(condicaopagamento);
        	refreshTable();
        	
        } catch (Exception e) { ExceptionHandler.error(e); throw e; }
    }
    
    /**
     * Método que é executado depois de guardar a condição de pagamento na base de dados.<br>
     * Não faz nada.<br>
     * Implementação do método {@link ITableLayoutContainer#postInsertObject}.
     */
    @Override
    public void postInsertObject() throws Exception {
    }

    /**
     * Método que remove da base de dados a condição pagamento seleccionada na tabela de objectos.<br>
     * Implementação do método {@link ITableLayoutContainer#removeObject}.
     */
    @Override
    public void removeObject() {
        try {
        	// This works on the row selected in the table, not on the field, and the field is left
        	// unchanged. With no selection the call on null fails, and the error goes to
        	// ExceptionHandler. Removal is by code only.
        	Condicoespagamento condicaopagamento = (Condicoespagamento) getSelectedObject();
        	DatabaseManager.removeCondicoespagamento(condicaopagamento.getCodigo());
        	refreshTable();
        	
        } catch (Exception e) { ExceptionHandler.error(e); }
    }
 
    /**
	 * Método que efectua a duplicação de uma nova condição de pagamento no sistema.<br>
	 * O utilizador deve aceder a esta opção através da preferência respectiva.<br>
	 * Implementação do método {@link ITableLayoutContainer#copyObject}.
	 */
    @Override
	public void copyObject() {
		//carrega a condição de pagamento seleccionada e cria uma cópia para o formulário
		String codigo = ((Condicoespagamento) getSelectedObject()).getCodigo();
		// The row is reloaded from the database by its code before cloning, so the copy reflects
		// stored data rather than the table row. There is no try block, so a missing selection or
		// a failed load reaches the toolbar listener.
		condicaopagamento = DatabaseManager.loadCondicoespagamento(codigo).cloneCopy();
		
		CondicoespagamentoShell shell = new CondicoespagamentoShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}
    
	/**
     * Método que edita os dados do objecto seleccionado, caso o utilizador tenha permissão para editar.<br>
     * Implementação do método {@link ITableLayoutContainer#editObject}.
     */
    @Override
    public void editObject() {
    	// Without the "Editar" permission the method returns silently and no shell opens.
    	if (!SyraVio.hasPermission("condicoespagamento", "Editar")) return;
    	
    	String codigo = ((Condicoespagamento) getSelectedObject()).getCodigo();
    	// Unlike copyObject, no clone is made: the shell works on the instance just loaded.
    	condicaopagamento = DatabaseManager.loadCondicoespagamento(codigo);
    	CondicoespagamentoShell shell = new CondicoespagamentoShell(parent_shell, this, "Editar");
    	new OpenShell(shell).with(parent_shell);
    }

    /**
     * Método que efectua actualização dos itens da tabela. Não faz nada.<br>
     * Implementação do método {@link ITableLayoutContainer#updateTable}.
     */
    @Override
    public void updateTable() {
    }
    
    /**
     * Método que retorna o numero de condições de pagamento que estão na base de dados.<br>
     * Implementação do método {@link ITableLayoutContainer#getNumberOfObjects}.
     */
    @Override
    public int getNumberOfObjects() {
    	return DatabaseManager.getNumberOfCondicoespagamento();
    }
    
    /**
     * Método que executa uma consulta à base de dados com o objecto {@link QueryDefinition} recebido.<br>
     * Implementação do método {@link ITableLayoutContainer#retrieveObjects}.
     */
    @Override
    @SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// Java refuses a direct cast from a collection of Condicoespagamento to
		// Collection<Object>. Going through the wildcard type makes it compile, and the unchecked
		// warning is suppressed above.
		return (Collection<Object>)(Collection<?>) DatabaseManager.getCondicoespagamentoCollection(queryDefinition);
	}
    
	/**
     * Método que retorna a última condição de pagamento que foi seleccionada.
     * @return o objecto que modela a condição de pagamento
     */
	public Condicoespagamento getCondicaopagamento() {
		// This is null until createObject, copyObject or editObject has run, or until the setter
		// is called.
		return condicaopagamento;
	}

	/**
     * Método que altera a última condição de pagamento que foi seleccionada.<br>
     * @param condicaopagamento o novo objecto que modela a condição de pagamento.
     */
	public void setCondicaopagamento(Condicoespagamento condicaopagamento) {
		this.condicaopagamento = condicaopagamento;
	}
}
