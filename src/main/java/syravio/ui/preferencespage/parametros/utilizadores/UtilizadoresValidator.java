package syravio.ui.preferencespage.parametros.utilizadores;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Utilizadores;

/**
 * Keeps the user page's toolbar in step with permissions and the current selection.
 */
public class UtilizadoresValidator {
	private final UtilizadoresPreference preference;

	public UtilizadoresValidator(final UtilizadoresPreference preference) {
		this.preference = preference;
		// Adiciona o listener para verificação da constante disponibilidade dos
		// botões
		addSelecctionChangedListener();
	}

	private void addSelecctionChangedListener() {
		// The container must already exist when this validator is built.
		final TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				// The buttons are rechecked on every selection change.
				validateToolbar();
			}
		});
	}

	public void validateToolbar() {
		try {
			// Inicia botões com base nas permissões
			boolean button_novo = SyraVio.hasPermission("utilizadores", "Novo");
			boolean button_remover = SyraVio.hasPermission("utilizadores", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("utilizadores", "Duplicar");
			// Obtém o utilizador seleccionado (comprovar que existe) e respectivas
			// permissões
			final Utilizadores utilizador = (Utilizadores) preference.getTableContainer().getSelectedObject();
			// Sem selecção desactiva o remover e o duplicar
			if (utilizador == null) {
				button_remover = false;
				button_duplicar = false;
			}
			if (utilizador != null)
				// Não permite remover o administrador nem o próprio utilizador
				if (utilizador.getUser().equals("admin") || utilizador.getUser().equals(SyraVio.getUtilizador().getUser()))
					button_remover = false;
			// Activa/Desactiva botões com base nas alterações anteriores
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (final Exception e) {
			// On error the buttons keep whatever state they had.
			ExceptionHandler.error(e);
		}
	}
}
