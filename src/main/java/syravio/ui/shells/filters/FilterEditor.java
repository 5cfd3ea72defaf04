/*
 * Opens the filter editor: builds a FilterEditorShell on the parent, fills it with the filter and
 * the save callback, then opens it.
 */
package syravio.ui.shells.filters;

import org.eclipse.swt.widgets.Shell;

/**
 * Pequena classe para providenciar acesso à shell 
 * através de uma interface.
 */
public class FilterEditor {
	
	/*-------------------------------------------------------------------------*\
	 * CONSTRUTOR
	\*-------------------------------------------------------------------------*/
	
	public FilterEditor(Shell parentShell, IFilterEditor filterEditor, String codigo, String descricao, int tabela, 
			            String filtro) 
	{
		FilterEditorShell shell = new FilterEditorShell(parentShell);
		shell.createContents(filterEditor, codigo, descricao, tabela, filtro);
		// Runs after createContents has packed the shell, so the parent's bounds replace the
		// packed size.
		shell.setBounds(parentShell.getBounds()); 
		shell.open();
   }
}
