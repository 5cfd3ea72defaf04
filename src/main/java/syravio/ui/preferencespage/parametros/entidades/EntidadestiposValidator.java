package syravio.ui.preferencespage.parametros.entidades;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

/**
 * Enables toolbar items from user permissions, then narrows them by the current selection and
 * record count. It reruns on every selection change.
 */
public class EntidadestiposValidator
{
    /* Preferencia */
    private final EntidadestiposPreference preference;

    /**
     * Construtor
     */
    public EntidadestiposValidator(final EntidadestiposPreference preference)
    {
	// Preference
	this.preference = preference;

	// Listeners dos objectos da página
	addSelecctionChangedListener();
    }

    /**
     * Adiciona o listener de seleção da tabela
     */
    private void addSelecctionChangedListener()
    {
	// Pegar na tabela de tipos de entidades
	final TableViewer viewer = preference.getTableContainer().getViewer();

	// Each selection change re-evaluates the toolbar, so remover and duplicar follow the selected
	// row.
	viewer.addSelectionChangedListener(new ISelectionChangedListener()
	{
	    public void selectionChanged(final SelectionChangedEvent event)
	    {
		validateToolbar();
	    }
	});
    }

    /**
     * Valida a toolbar
     */
    public void validateToolbar()
    {
	try
	{
	    // Start from permissions only; later checks can only turn items off, never on.
	    boolean button_novo = SyraVio.hasPermission("entidadestipos", "Novo");
	    boolean button_remover = SyraVio.hasPermission("entidadestipos", "Remover");
	    boolean button_duplicar = SyraVio.hasPermission("entidadestipos", "Duplicar");

	    // Se nada está seleccionado...
	    if (preference.getTableContainer().getSelectedObject() == null)
	    {
		// Remover e duplicar não têm sentido sem nada selecionado...
		button_remover = false;
		button_duplicar = false;
	    }

	    // Se existe apenas um registo
	    if (preference.getTableContainer().getNumberOfObjects() == 1)
	    {
		// Não se remove o último registo
		button_remover = false;
	    }

	    // Activa/desactiva botões da toolbar
	    preference.getButton_novo().setEnabled(button_novo);
	    // Example: with one record selected, remover stays disabled while duplicar follows its
	    // permission. Novo ignores selection and count.
	    preference.getButton_remover().setEnabled(button_remover);
	    preference.getButton_duplicar().setEnabled(button_duplicar);
	}
	catch (Exception e)
	{
	    // Excepção
	    ExceptionHandler.error(e);
	}
    }
}
