package syravio.business.process;

import java.util.ArrayList;
import java.util.Collection;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Builds the lines of a new entity document (a receipt or payment) from entity movements, one line
 * per movement.
 */
public class EntidadesmovimentosProcess {

	/**
	 * Each line points to its movement, names the origin document ("<tipo> Nº<serie>/<numero>
	 * <operadores_de> <date>"), carries its dates and takes the pending value as the value to
	 * settle. The final discount is the entity's receipt discount in a receipt (tipodocumento 2),
	 * else its invoice discount. On any exception it reports the error and returns the lines built
	 * so far.
	 */
	public static Collection<Entidadesdocumentoslinhas> process(Entidadesdocumentos documento, Collection<Entidadesmovimentos> movimentos) {
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		try {
			Debug.info("movimentos", movimentos.size());
			for (Entidadesmovimentos movimento : movimentos) {
				Entidadesdocumentos documentoorigem = movimento.getDocumento();
				Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(documento.getEntidade(),
						documento.getTipodocumento().getTipodocumento() == 2 ? documento.getEntidade().getDescontorecibo() : documento.getEntidade().getDescontofactura());
				linha.setMovimentoorigem(movimento);
				linha.setDescricao(documentoorigem.getTipodocumento().getDescricao() + " Nº" + documentoorigem.getSeriedocumentoToText() + "/" + documentoorigem.getNumerodocumentoToText() + " " + LabelVARS.operadores_de + " " + documentoorigem.getDatacriacaoToText(ParamsVARS.DATE_FORMAT));
				linha.setDatadocumento(movimento.getDatacriacao());
				linha.setDataauxiliar(movimento.getDataauxiliar());
				linha.setValoriliquidoiva(movimento.getValorpendente());
				EntidadesdocumentoslinhasProcess.preProcess(documento, linha);
				linhas.add(linha);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		Debug.info("linhas", linhas.size());
		return linhas;
	}
}
