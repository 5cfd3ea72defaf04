/*
 * Turns stored Artigosmovimentos into lines for a new Entidadesdocumentos when its tipo documento
 * has a non-zero tipocarregamento. process groups the movimentos by origin document, and
 * processComentarios copies the comment lines that follow each origin line. Both methods build a
 * new list and send any exception to ExceptionHandler, so a failure returns the lines built so far
 * instead of throwing.
 */
package syravio.business.process;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosmovimentosProcess {

	/**
	 * A tipocarregamento of 0 yields an empty list, and movimentos without a documentoentidades
	 * are skipped. A header line opens whenever a movimento's tipo codigo or numerodocumento
	 * differs from the previous origin, with an empty separator line before it unless the list is
	 * still empty. Example: movimentos from A, A, B give header A, line, line, blank, header B,
	 * line, while A, B, A would give three headers.
	 */
	public static Collection<Entidadesdocumentoslinhas> process (Entidadesdocumentos documento, Collection<Artigosmovimentos> movimentos) {
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		try {
			Debug.info("movimentos", movimentos.size());
			// check carregamento
			if (documento.getTipodocumento().getTipocarregamento() != 0) {
				Entidadesdocumentoslinhas linha = null;
				Entidadesdocumentos documentoorigem = null;
				Entidadesmovimentos movimentoorigem = null;
				Iterator<Artigosmovimentos> iterator = movimentos.iterator();
				while (iterator.hasNext()) {
					Artigosmovimentos movimento = iterator.next();
					if (movimento.getDocumentoentidades() != null) {
						movimentoorigem = DatabaseManager.loadEntidadesmovimentos(movimento.getDocumentoentidades().getKey());
						// check documento
						if (documentoorigem == null
						|| !documentoorigem.getTipodocumento().getCodigo().equals(movimento.getTipodocumento().getCodigo())
						|| !documentoorigem.getNumerodocumento().equals(movimento.getNumerodocumento())) {
							// separate documentos, insert empty line
							if (linhas.size() != 0) {
								linha = new Entidadesdocumentoslinhas(documento.getEntidade(), BigDecimal.valueOf(0));
								linhas.add(linha);
							}
							documentoorigem = DatabaseManager.loadEntidadesdocumentos(movimento.getDocumentoentidades().getKey());
							// increment documentos
							linha = new Entidadesdocumentoslinhas(documento.getEntidade(), BigDecimal.valueOf(0));
							linha.setMovimentoorigem(movimentoorigem);
							// The header text joins the origin tipo descricao, the series/number,
							// the LabelVARS.operadores_de label and the creation date formatted
							// with ParamsVARS.DATE_FORMAT.
							linha.setDescricao(documentoorigem.getTipodocumento().getDescricao() + " Nº" + documentoorigem.getSeriedocumentoToText() + "/" + documentoorigem.getNumerodocumentoToText() + " " + LabelVARS.operadores_de + " " + documentoorigem.getDatacriacaoToText(ParamsVARS.DATE_FORMAT));
							linha.setDatadocumento(documentoorigem.getDatacriacao());
							linha.setDataauxiliar(documentoorigem.getDataauxiliar());
							linhas.add(linha);
						}
						// increment linhas
						List<Entidadesdocumentoslinhas> linhasorigem = (List<Entidadesdocumentoslinhas>) documentoorigem.getLinhasdocumento();
						linha = new Entidadesdocumentoslinhas(movimento);
						linha.setMovimentoorigem(movimentoorigem);
						linha.setLinhaorigem(linhasorigem.get(movimento.getNumerolinha()-1));
						EntidadesdocumentoslinhasProcess.preProcess(documento, linha);
						linhas.add(linha);
						// increment comentarios
						linhas.addAll(processComentarios(documento, linhasorigem, movimento.getNumerolinha()));
					}
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		Debug.info("linhas", linhas.size());
		return linhas;
	}

	/**
	 * Runs only for tipocarregamento 2. Starting at index numerolinha, the origin line right after
	 * the one-based numerolinha, it copies each line without an artigo into a new line that
	 * carries only its descricao. It stops at the first line with an artigo or at the end of the
	 * list. Example: numerolinha 3 over lines [a,a,a,c,c,a] copies indexes 3 and 4.
	 */
	public static Collection<Entidadesdocumentoslinhas> processComentarios(Entidadesdocumentos documento, List<Entidadesdocumentoslinhas> linhasorigem, int numerolinha) {
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		try {
			// check carregamento
			if (documento.getTipodocumento().getTipocarregamento() == 2) {
				while (linhasorigem.size() > numerolinha) {
					Entidadesdocumentoslinhas linhaorigem = linhasorigem.get(numerolinha);
					if (linhaorigem.getArtigo() != null) return linhas;
					Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(documento.getEntidade(), BigDecimal.valueOf(0));
					linha.setDescricao(linhaorigem.getDescricao());
					linhas.add(linha);
					numerolinha++;
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return linhas;
	}
}
