/*
 * Keeps the four toolbar buttons of the artigos list in step with user permissions and the current
 * selection. The constructor attaches a selection listener to the table viewer, so the view's
 * table container must already exist, and each selection change recomputes every button's enabled
 * state.
 */
package syravio.ui.views.artigos.ficheiro;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;

public class ArtigosFicheiroValidator {
	
	private final ArtigosFicheiroView view;
	
	public ArtigosFicheiroValidator(ArtigosFicheiroView view) {
		this.view = view;
		addSelecctionChangedListener();
	}
	
	private void addSelecctionChangedListener() {
		TableViewer viewer = view.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}
	
	/**
	 * Each button starts from its permission; with no selection only "Novo" can stay enabled.
	 * Example: a user with all permissions selects an article with entradas 5 and saidas 0, so
	 * remover is off and the other three are on.
	 */
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("artigos", "Novo");
			boolean button_remover = SyraVio.hasPermission("artigos", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("artigos", "Duplicar");
			boolean button_copiar = SyraVio.hasPermission("artigos", "Copiar");
			Artigos artigo = (Artigos) view.getTableContainer().getSelectedObject();
			if (artigo == null) {
				button_remover = false;
				button_duplicar = false;
				button_copiar = false;
			}
			// articles with stock movements cannot be removed
			if (artigo != null) {
				// Comparing doubleValue treats any numeric zero, such as 0.00, as no movement.
				if (artigo.getSaidas().doubleValue() != 0 || artigo.getEntradas().doubleValue() != 0)
					button_remover = false;
			}
			view.getButton_novo().setEnabled(button_novo);
			view.getButton_remover().setEnabled(button_remover);
			view.getButton_duplicar().setEnabled(button_duplicar);
			view.getButton_copiar().setEnabled(button_copiar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
}
