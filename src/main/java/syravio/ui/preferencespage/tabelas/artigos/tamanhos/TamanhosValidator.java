package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Tamanhos;

/**
 * Enables the toolbar items from the user's permissions and the current selection. It reruns on
 * every selection change.
 */
public class TamanhosValidator {

	// Variáveis de classe
	private final TamanhosPreference preference;

	/**
	 * Construtor da classe
	 */
	public TamanhosValidator(TamanhosPreference preference) {

		// Inicia variáveis de classe
		this.preference = preference;

		// Adiciona Listener a Tamanhos
		addSelecctionChangedListener();
	}

	/*******************************************************************/

	/**
	 * Método usado para adicionar listeners
	 */
	private void addSelecctionChangedListener() {

		// Obtém TableViewer
		TableViewer viewer = preference.getTableContainer().getViewer();

		// Adiciona listener a tabela
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}

	/*******************************************************************/

	/**
	 * Método usado para validar Toolbar
	 */
	public void validateToolbar() {

		try {

			// Obtém permissões
			boolean button_novo = SyraVio.hasPermission("tamanhos", "Novo");
			boolean button_remover = SyraVio.hasPermission("tamanhos", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("tamanhos", "Duplicar");

			// Obtém Tamanhos à partir da tabela
			Tamanhos tamanho = (Tamanhos) preference.getTableContainer().getSelectedObject();

			// Validações
			if(tamanho == null) {
				button_remover = false;
				button_duplicar = false;
			}
			// A record whose code is "01" can never be removed here, though it can still be
			// duplicated.
			if(tamanho != null && tamanho.getCodigo().equals("01")) {
				button_remover = false;
			}

			// Activa ou desactiva ToolItem's conforme as permissões
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);

		} catch (Exception e) {
			// On failure the buttons keep their previous enabled state.
			ExceptionHandler.error(e);
		}
	}
}
