/*
 * Checks each receipt line: the entity of its origin movement must match the receipt's entity, and
 * the discount must stay below valoriliquidoiva.
 */
package syravio.dao.database.consistency;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.vars.gui.LabelVARS;

public class EntidadesdocumentoslinhasCheckRecibos {
	
	public static void consistency(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas, ErrorHandler error) {
		Debug.info();
		
		Iterator<Entidadesdocumentoslinhas> iterator = linhas.iterator();
		while (iterator.hasNext()) {
			Entidadesdocumentoslinhas linha = iterator.next();
			
			// A line pointing to an origin movement loads that movement from the database by key
			// and compares its entity key with the document's. A mismatch adds the entidade error.
			if (linha.getMovimentoorigem() != null) {
				Entidadesmovimentos movimentoorigem = DatabaseManager.loadEntidadesmovimentos(linha.getMovimentoorigem().getKey());
				
				if (!documento.getEntidade().getKey().equals(movimentoorigem.getEntidade().getKey()))
					error.addError(LabelVARS.entidadesdocumentos_entidade);
			}
			
			// Zero-value lines are exempt. Otherwise absolute values are compared, so a
			// valordesconto of 50 against a valoriliquidoiva of -50 fails, because an equal
			// discount counts as too large.
			if (linha.getValoriliquidoiva().doubleValue() != 0) {
				if (linha.getValordesconto().abs().doubleValue() >= linha.getValoriliquidoiva().abs().doubleValue())
					error.addError(LabelVARS.entidadesdocumentoslinhas_valordesconto);
			}
		}
	}
}
