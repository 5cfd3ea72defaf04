/*
 * Applies per-line rules to a non-receipt document and adds an error to the shared handler for
 * each rule broken. A single line can add several errors.
 */
package syravio.dao.database.consistency;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.vars.gui.LabelVARS;

public class EntidadesdocumentoslinhasCheckFacturas {
	
	public static void consistency(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas, ErrorHandler error) {
		Debug.info();
		
		Iterator<Entidadesdocumentoslinhas> iterator = linhas.iterator();
		while (iterator.hasNext()) {
			Entidadesdocumentoslinhas linha = iterator.next();

			// A line with an origin line is traced through that line to its stock movement, and
			// the movement's entity key must match the document's. Both are reloaded from the
			// database for each such line.
			if (linha.getLinhaorigem() != null) {
				Entidadesdocumentoslinhas linhaorigem = DatabaseManager.loadEntidadesdocumentoslinhas(linha.getLinhaorigem().getKey());
				Artigosmovimentos movimentoorigem = DatabaseManager.loadArtigosmovimentos(linhaorigem.getMovimentoartigos().getKey());

				if (!documento.getEntidade().getKey().equals(movimentoorigem.getEntidade().getKey()))
					error.addError(LabelVARS.entidadesdocumentos_entidade);
			}
			
			// On article lines, a quantity of zero and a factor of zero are each rejected on their
			// own.
			if (linha.getArtigo() != null) {
				if (linha.getQuantidade().doubleValue() == 0)
					error.addError(LabelVARS.entidadesdocumentoslinhas_quantidade);
				if (linha.getFactor().doubleValue() == 0)
					error.addError(LabelVARS.entidadesdocumentoslinhas_factor);
			}
			// Lines whose valoriliquido is zero skip the value checks. The rest are compared by
			// absolute value, so negative lines are judged the same way. For example, with
			// valoriliquido -100, a valordesconto of 100 fails because the discount must stay
			// strictly below the amount. A valorservicos of 100 passes, since only a value above
			// the amount fails.
			if (linha.getValoriliquido().doubleValue() != 0) {
				if (linha.getValordesconto().abs().doubleValue() >= linha.getValoriliquido().abs().doubleValue())
					error.addError(LabelVARS.entidadesdocumentoslinhas_valordesconto);
				if (linha.getValorservicos().abs().doubleValue() > linha.getValoriliquido().abs().doubleValue())
					error.addError(LabelVARS.entidadesdocumentoslinhas_valorservicos);
				if (linha.getValorprodutos().abs().doubleValue() > linha.getValoriliquido().abs().doubleValue())
					error.addError(LabelVARS.entidadesdocumentoslinhas_valorprodutos);
			}
		}
	}
}
