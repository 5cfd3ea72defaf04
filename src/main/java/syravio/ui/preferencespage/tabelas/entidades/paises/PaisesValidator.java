package syravio.ui.preferencespage.tabelas.entidades.paises;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Paises;

/**
 * Keeps the toolbar buttons in step with the user's permissions and the current table selection.
 */
public class PaisesValidator {

	// ---------------------------------------------------------------------
	// Variaveis
	// ---------------------------------------------------------------------
	
	/**
	 * Pagina de preferencias validada
	 */
	private final PaisesPreference preference;

	// ---------------------------------------------------------------------
	// Construdor
	// ---------------------------------------------------------------------
	
	public PaisesValidator(PaisesPreference preference){
		// Guardar referencia à pagina de preferencias
		this.preference = preference;
		// Revalidar a toolbar quando a seleccao da tabela mudar
		addSelecctionChangedListener();
	}
	
	// ---------------------------------------------------------------------
	// Metodos
	// ---------------------------------------------------------------------
	
	private void addSelecctionChangedListener(){
		// The page's table container must already exist, or this throws.
		TableViewer viewer = preference.getTableContainer().getViewer();
		// ---------------------------------------------------------------------
		ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event){
				validateToolbar();
			}
		};
		// ---------------------------------------------------------------------
		viewer.addSelectionChangedListener(selectionChangedListener);
	}
	
	public void validateToolbar(){
		try{
			// Each button starts from its permission; the selection can only disable a button,
			// never enable it.
			boolean button_novo = SyraVio.hasPermission("paises","Novo");
			boolean button_remover = SyraVio.hasPermission("paises","Remover");
			boolean button_duplicar = SyraVio.hasPermission("paises","Duplicar");
			// Obter objecto seleccionado
			Paises pais = (Paises)preference.getTableContainer().getSelectedObject();
			// Caso não exista objecto seleccionado, os botões remover e duplicar ficam indisponíveis
			if(pais==null){
				// Without a selection, remove and duplicate have nothing to act on; new depends on
				// permission alone.
				button_remover = false;
				button_duplicar = false;
			}
			// Caso o objecto seleccionado seja Portugal, nega a remoção
			if(pais!=null && pais.getCodigo().equals("PT")){
				// The country with codigo "PT" can never be removed from this page, though it can
				// still be duplicated.
				button_remover = false;
			}
			// Actualizar botões
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (Exception e){
			// On failure the error is reported, and buttons not yet updated keep their previous
			// state.
			ExceptionHandler.error(e);
		}
	}
	
}
