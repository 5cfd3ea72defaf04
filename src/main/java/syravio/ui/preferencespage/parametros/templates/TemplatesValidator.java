/*
 * Enables or disables the seven toolbar buttons of a TemplatesPreference. Each button starts from
 * a permission check, and the selection count then narrows the result. With nothing selected only
 * Novo is left; with several selected Novo, editar template and exportar are kept; with exactly
 * one selected, export is turned off for an incomplete template. Remove is also turned off while
 * the table holds only one template. The constructor registers a selection listener, so the
 * preference's container must exist before this is built.
 */
package syravio.ui.preferencespage.parametros.templates;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Templates;

public class TemplatesValidator
{

	/**
	 * The page whose container and buttons this validator reads and updates.
	 */
	private final TemplatesPreference preference;
	
	public TemplatesValidator( TemplatesPreference preference )
	{
		this.preference = preference;
		addSelecctionChangedListener();
	}

	private void addSelecctionChangedListener()
	{
		TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener( new ISelectionChangedListener()
		{
			public void selectionChanged( SelectionChangedEvent event )
			{
				// The rules are rerun on every selection change, so button states always follow
				// the current selection.
				validateToolbar();
			}
		} );

	}

	public void validateToolbar()
	{
	  try
	  {
			boolean button_novo = SyraVio.hasPermission( "templates", "Novo" );
	    boolean button_remover = SyraVio.hasPermission( "templates", "Remover" );
	    boolean button_duplicar = SyraVio.hasPermission( "templates", "Duplicar" );
	    // The filter button is governed by the "pesquisas" permission, not by a "templates" one.
	    boolean button_editarfiltro = SyraVio.hasPermission( "pesquisas", "Filtro" );
			boolean button_editartemplate = SyraVio.hasPermission( "templates", "Template" );
			boolean button_importartemplate = SyraVio.hasPermission( "templates", "Importar" );
			boolean button_exportartemplate = SyraVio.hasPermission( "templates", "Exportar" );
	    // Read from the container on each run, so the rules below use the current selection.
	    Object[] templates = preference.getTableContainer().getSelectedObjectsArray();

	    // Sem itens seleccionados
	    if( templates.length == 0 )
	    {
	      button_remover = false;
				button_duplicar = false;
	      button_editarfiltro = false;
	      button_editartemplate = false;
	      button_importartemplate = false;
				button_exportartemplate = false;
	    }

	    // Mais do que um item seleccionado
	    if( templates.length > 1 )
	    {
	      button_remover = false;
	      button_duplicar = false;
	      button_editarfiltro = false;
	      button_importartemplate = false;
	    }
	    
	    // Apenas um item seleccionado
	    if( templates.length == 1 )
	    {
	      if( !((Templates) templates[ 0 ]).isComplete() )
	        button_exportartemplate = false;
	    }

			// A lista tem apenas um item
			if( preference.getTableContainer().getNumberOfObjects() == 1 )
			{
			  button_remover = false;
			}

			// All rules are combined into the local flags before anything is applied, so each
			// button gets a single setEnabled call with its final value.
			preference.getButton_novo().setEnabled( button_novo );
			preference.getButton_remover().setEnabled( button_remover );
			preference.getButton_duplicar().setEnabled( button_duplicar );
			preference.getButton_editarfiltro().setEnabled( button_editarfiltro );
			preference.getButton_editartemplate().setEnabled( button_editartemplate );
			preference.getButton_importartemplate().setEnabled( button_importartemplate );
			preference.getButton_exportartemplate().setEnabled( button_exportartemplate );
	  }
	  catch( Exception e )
	  {
	    ExceptionHandler.error( e );
	  }
  }
	
}
