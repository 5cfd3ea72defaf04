package syravio.ui.views.entidades.documentos.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.ui.views.entidades.documentos.EntidadesDocumentosView;

/**
 * Action class that defines the 'copy' action.
 * 
 * Classe que define a ação de copiar documento.
 * 
 */
public class CopiarRegistoAction extends CustomAction
{
	private final EntidadesDocumentosView view;

	/**
	 * Constructor.
	 * 
	 * @param view - view
	 */
	public CopiarRegistoAction(EntidadesDocumentosView view)
	{
		this.view = view;
	}

	/**
	 * Delegates to the view's copy-paste manager, so copying does whatever that manager implements
	 * for this view.
	 */
	@Override
	public final void run()
	{
		/* Call the copy function */
		view.getCopyPasteManager().executeCopy();
	}
}
