/*
 * Keeps the page's new, remove and duplicate items in step with user permissions and the current
 * table selection. It must be created after the page's container and buttons exist, because the
 * constructor hooks a listener on the container's viewer. After that, each selection change
 * re-runs validateToolbar.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Armazens;

public class ArmazensValidator
{

	/**
	 * Constructor
	 * 
	 * @param preference
	 */
	public ArmazensValidator(final ArmazensPreference preference)
	{
		this.preference = preference;
		//
		addSelecctionChangedListener();
	}
	
	private final ArmazensPreference preference;
	
	private void addSelecctionChangedListener()
	{
		final TableViewer viewer = preference.getTableContainer().getViewer();
		//
		viewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(final SelectionChangedEvent event)
			{
				validateToolbar();
			}
		});
	}

	/**
	 * Armazens toolbar validator
	 */
	public void validateToolbar()
	{
		try
		{
			boolean button_novo = SyraVio.hasPermission("armazens", "Novo");
			boolean button_remover = SyraVio.hasPermission("armazens", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("armazens", "Duplicar");
			//
			final Armazens armazem = (Armazens) preference.getTableContainer().getSelectedObject();
			//
			if(armazem==null)
			{
				button_remover = false;
				button_duplicar = false;
			}
			else
			{
				// A record with code "001" can still be duplicated but never removed; the null
				// test here repeats the outer check.
				if(armazem!=null && armazem.getCodigo().equals("001"))
				{
					button_remover = false;
				}
			}
			//
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch(final Exception e)
		{
			// Errors, for instance a missing button, are reported and leave the previous enabled
			// states unchanged.
			ExceptionHandler.error(e);
		}
	}

}
