/*
 * Enables or disables the new, remove and duplicate toolbar items based on the user's permissions,
 * the current selection and the stored record count. It runs once when the page creates it and
 * again on every selection change in the table. The page's container and buttons must therefore
 * exist before the validator is built.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class MetodospagamentoValidator
{
	// Class Variables
	private final MetodospagamentoPreference preference;
	
	
	// Class Constructor
	public MetodospagamentoValidator(MetodospagamentoPreference preference)
	{
		this.preference = preference;
		addSelecctionChangedListener();
	}
	private void addSelecctionChangedListener()
	{
		TableViewer viewer;
		// The container must already exist; otherwise getTableContainer returns null and this line
		// throws.
		viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{
				validateToolbar();
			}
		});
	}
	public void validateToolbar()
	{
		try
		{
			boolean button_novo = SyraVio.hasPermission("metodospagamento", "Novo");
			boolean button_remover = SyraVio.hasPermission("metodospagamento", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("metodospagamento", "Duplicar");
			// Validacao baseada no objecto seleccionado
			if (preference.getTableContainer().getSelectedObject() == null)
			{
				button_remover = false;
				button_duplicar = false;
			}
			// Validaccao baseada no estado da BD relativamente a este objecto
			if (preference.getTableContainer().getNumberOfObjects() == 1)
				button_remover = false;
			// Activacao da toolbar dependendo da validacao acima
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (Exception e)
		{
			// Failures are reported here rather than thrown back to the selection listener or the
			// page.
			ExceptionHandler.error(e);
		}
	}
}
