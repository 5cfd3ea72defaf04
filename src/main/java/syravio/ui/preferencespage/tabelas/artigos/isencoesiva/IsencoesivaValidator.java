package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Isencoesiva;

/**
 * <p>
 * IsencoesivaValidator is the (manual implementation) validator class that allows checking the {@link IsencoesivaPreference}.
 */
public class IsencoesivaValidator {

	private final IsencoesivaPreference preference;

	/**
	 * The preference's container must already exist, since the listener is attached to its viewer
	 * right away.
	 */
	public IsencoesivaValidator(IsencoesivaPreference preference) {
		this.preference = preference;
		addSelecctionChangedListener();
	}

	/**
	 * <p>
	 * The addSelecctionChangedListener will add a {@link TableViewer} listener with an override on the
	 * {@link ISelectionChangedListener#selectionChanged(SelectionChangedEvent)} method to invoke
	 * {@link IsencoesivaValidator#validateToolbar()} on each selection change
	 */
	private void addSelecctionChangedListener() {
		TableViewer viewer = preference.getTableContainer().getViewer();
		// Button states are recomputed on every selection change, including when the selection is
		// cleared.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			/**
			 * Add override to {@link ISelectionChangedListener#selectionChanged(SelectionChangedEvent)} to invoke
			 * {@link IsencoesivaValidator#validateToolbar()} on each selection change
			 */
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}

	/**
	 * <p>
	 * The validateToolbar method will take several steps or rules to validate the
	 * {@link IsencoesivaPreference} toolbar:
	 * <p><ol>
	 * <li><code>Novo, Remover and Duplicar</code>: the rights are asserted using {@link SyraVio#hasPermission(String, String)};
	 * <li><code>Remover and Duplicar</code>: disabled when there is no selected object;
	 * <li><code>Remover</code>: disabled when the selected object has the code <code>"0"</code>;
	 * <li>after the above stated steps, a global update will execute over the buttons.
	 * </ol>
	 */
	public void validateToolbar() {
		try {
			// Permissions give the starting state, and the selection checks below can only turn
			// buttons off.
			boolean button_novo = SyraVio.hasPermission("isencoesiva", "Novo");
			boolean button_remover = SyraVio.hasPermission("isencoesiva", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("isencoesiva", "Duplicar");

			Isencoesiva isencaoiva = (Isencoesiva) preference.getTableContainer().getSelectedObject();
			// Novo does not depend on a selection. Remover and Duplicar need one.
			if (isencaoiva == null) {
				button_remover = false;
				button_duplicar = false;
			}

			// A register with codigo "0" can be duplicated but never removed from this page.
			if (isencaoiva != null)
				if (isencaoiva.getCodigo().equals("0"))
					button_remover = false;

			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (Exception e) {
			// If anything throws, the buttons keep their previous states.
			ExceptionHandler.error(e);
		}
	}
}
