/*
 * Keeps the page's new, remove and duplicate toolbar items in step with user permissions, the
 * current selection and the row count. The constructor registers a selection listener on the
 * container's viewer, so the page's container must exist first. Each selection change then reruns
 * validateToolbar.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class TiposmovimentoValidator{
	
	//VARIÁVEIS NECESSÁRIAS
	private final TiposmovimentoPreference preference;
	
	/**
	 * Construtor.
	 * @param preference
	 */
	public TiposmovimentoValidator(TiposmovimentoPreference preference){
		this.preference=preference;
		addSelecctionChangedListener();
	}		
		
	/**
	 * Adiciona selecctionChangedListener que se refere à validação da barra de ferramentas.
	 */
	private void addSelecctionChangedListener(){
		TableViewer viewer=preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}
	
	/**
	 * Válida o toolbar.
	 */
	public void validateToolbar(){
		try {				
			boolean button_novo,button_remover,button_duplicar;
			
			button_novo=SyraVio.hasPermission("tiposmovimento", "Novo");
			button_remover=SyraVio.hasPermission("tiposmovimento", "Remover");
			button_duplicar=SyraVio.hasPermission("tiposmovimento", "Duplicar");
			
			//CASO NAO EXISTA REGISTO SELECCIONADO
			if(preference.getTableContainer().getSelectedObject()==null){
				button_remover=false;
				button_duplicar=false;
			}
			
			//NAO PERMITE REMOVER O UNICO REGISTO
			if(preference.getTableContainer().getNumberOfObjects()==1)
				button_remover=false;
			
			// Results are applied only after all checks, so each later rule can override an
			// earlier permission.
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);	
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
	}
}
