/*
 * Walks every line of a stock document and adds one error to the caller's ErrorHandler for each
 * rule that a line breaks.
 */
package syravio.dao.database.consistency;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.vars.gui.LabelVARS;

public class ArtigosdocumentoslinhasCheck {
	
	public static void consistency(Artigosdocumentos documento, Collection<Artigosdocumentoslinhas> linhas, ErrorHandler error) {
		Debug.info();
		
		Iterator<Artigosdocumentoslinhas> iterator = linhas.iterator();
		while (iterator.hasNext()) {
			Artigosdocumentoslinhas linha = iterator.next();
			
			// Only lines with an article are checked. If the document's movimentaartigos is 3 and
			// a line's warehouse and destination share a code, for example both "A1", the
			// armazemdestino error is added.
			if (linha.getArtigo() != null) {
				// movimentaartigos 3: transfer between warehouses, destination must differ
				if (documento.getTipodocumento().getMovimentaartigos().intValue() == 3 && linha.getArmazemdestino() != null && linha.getArmazem().getCodigo().equals(linha.getArmazemdestino().getCodigo()))
					error.addError(LabelVARS.artigosdocumentoslinhas_armazemdestino);
				// Only an exact zero is rejected, so negative quantities pass. One line can add
				// both errors, and the same error is added again for each line that breaks it.
				if (linha.getQuantidade().doubleValue() == 0)
					error.addError(LabelVARS.artigosdocumentoslinhas_quantidade);
			}
		}
		
	}
}
