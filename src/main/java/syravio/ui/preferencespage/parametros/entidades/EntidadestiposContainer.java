package syravio.ui.preferencespage.parametros.entidades;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.preferencespage.parametros.entidades.shell.EntidadestiposShell;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

/**
 * Table container for Entidadestipos. The entidadetipo field holds the record being created,
 * copied or edited, and is read and replaced through getEntidadetipo and setEntidadetipo.
 */
public class EntidadestiposContainer extends TableLayoutContainer implements ITableLayoutContainer
{
    /* Elementos */
    private final Shell parent_shell;
    /**
     * Replaced by each createObject, copyObject and editObject call. insertObject stores whatever
     * it holds at that moment.
     */
    private Entidadestipos entidadetipo;

    /**
     * Construtor
     */
    public EntidadestiposContainer(final Shell parent_shell, final TableViewer viewer,
	    final ITableLabelProvider labelProvider, final TableLayout tableLayout)
    {
	// Super
	super(viewer, labelProvider, tableLayout, false, true);

	// Shell
	this.parent_shell = parent_shell;

	// Reinicia a tabela
	resetTable();
    }

    /**
     * Define o novo objecto a criar.
     */
    public Entidadestipos getNewObject()
    {
	// Entidadestipos
	final Entidadestipos entidadetipo = new Entidadestipos();

	// Inicia
	entidadetipo.init();

	// Devolve
	return entidadetipo;
    }

    /**
     * Cria o objecto.
     */
    public void createObject()
    {
	// The new object is put in the field before the shell opens, so the shell can reach it through
	// this container.
	try
	{
	    // Entidadestipos
	    entidadetipo = getNewObject();

	    // Shell
	    final EntidadestiposShell shell = new EntidadestiposShell(parent_shell, this, "Novo");
	    // Open
	    new OpenShell(shell).with(parent_shell);
	}
	catch (Exception e)
	{
	    // Exception
	    ExceptionHandler.error(e);
	}
    }

    /**
     * Regista o objecto.
     */
    public void insertObject() throws Exception
    {
	// Stores the current field value. The tree is marked dirty before the table refresh. Errors go
	// to ExceptionHandler and are rethrown, as the throws clause says.
	try
	{
	    // Regista
	    DatabaseManager.storeEntidadestipos(entidadetipo);

	    // Torna a GUI suja
	    ColibriGUI.getTree().makeDirty();

	    // Actualiza tabela
	    refreshTable();
	}
	catch (Exception e)
	{
	    // Exception
	    ExceptionHandler.error(e);
	    throw e;
	}
    }

    /**
     * Depois de registar o objecto.
     */
    public void postInsertObject() throws Exception
    {
    }

    /**
     * Remove o objecto.
     */
    public void removeObject()
    {
	// Works on the selected row. The toolbar only enables removal while a row is selected and more
	// than one record exists.
	try
	{
	    // Entidade
	    final Entidadestipos tipoentidade = (Entidadestipos) getSelectedObject();

	    // Remove
	    DatabaseManager.removeEntidadestipos(tipoentidade.getCodigo());

	    // Torna a GUI suja
	    ColibriGUI.getTree().makeDirty();

	    // Actualiza tabela
	    refreshTable();
	}
	catch (Exception e)
	{
	    // Exception
	    ExceptionHandler.error(e);
	}
    }

    /*
     * Duplica o objecto.
     */
    public void copyObject()
    {
	// Codigo
	final String codigo = ((Entidadestipos) getSelectedObject()).getCodigo();

	// Entidadestipos duplicado
	entidadetipo = DatabaseManager.loadEntidadestipos(codigo).cloneCopy();

	// Shell
	final EntidadestiposShell shell = new EntidadestiposShell(parent_shell, this, "Duplicar");

	// Abre
	new OpenShell(shell).with(parent_shell);
    }

    /**
     * Edita o objecto.
     */
    public void editObject()
    {
    	// Editing checks the "Editar" permission here rather than through a toolbar item. Without
    	// it, nothing happens. The record is reloaded from the database by codigo, not taken from
    	// the table row.
    	if (SyraVio.hasPermission("entidadestipos", "Editar"))
    	{
	    // Codigo
	    final String codigo = ((Entidadestipos) getSelectedObject()).getCodigo();
	
	    // Entidadestipos a editar
	    entidadetipo = DatabaseManager.loadEntidadestipos(codigo);
	
	    // Shell
	    final EntidadestiposShell shell = new EntidadestiposShell(parent_shell, this, "Editar");
	
	    // Abre
	    new OpenShell(shell).with(parent_shell);
	}
    }

    /**
     * Devolve o numero de objectos.
     */
    public int getNumberOfObjects()
    {
	// Devolve todos os objectos
	return DatabaseManager.getNumberOfEntidadestipos();
    }

    /**
     * Devolve todos os objectos.
     */
    @SuppressWarnings("unchecked")
    public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition)
    {
	// Devolve todos os objectos
	return (Collection) DatabaseManager.getEntidadestiposCollection(queryDefinition);
    }

    /**
     * Actualiza a informação da container
     */
    public void updateTable()
    {
    }

    /**
     * @return the (entidade)
     */
    public Entidadestipos getEntidadetipo()
    {
	return entidadetipo;
    }

    /**
     * @param entidadetipo
     *            the (entidade) to set
     */
    public void setEntidadetipo(Entidadestipos entidadetipo)
    {
	this.entidadetipo = entidadetipo;
    }
}
