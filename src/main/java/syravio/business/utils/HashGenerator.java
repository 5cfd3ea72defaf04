/*
 * Builds and signs chained document hashes. requiresSignature decides whether a document type
 * needs one. generateMessageToSign joins the document's date, entry timestamp, number and
 * two-decimal total with the previous document's hash, and generateSignatureHash passes that
 * message to the application's hash manager. generateReportMessage turns a hash into footer text.
 * Exceptions go to ExceptionHandler, and each method then returns its empty default.
 */
package syravio.business.utils;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.vars.security.HashVARS;

public class HashGenerator
{

	public static boolean requiresSignature(Documentostipos tipodocumento)
	{
		// All three must hold: certification on, the entity type's getSaftentidade flag at 1, and
		// a document type other than 2.
		if (SyraVio.getParametros().getCertificacao() == 1 &&
			tipodocumento.getTipoentidade().getSaftentidade() == 1 &&
			tipodocumento.getTipodocumento() != 2) return true;

		// CASO CONTRÁRIO
		return false;
	}

	public static String generateMessageToSign(Entidadesdocumentos documento, Entidadesdocumentos documento2)
	{
		// INICIALIZACOES
		String message = "";

		try
		{
			// messageArray[0] - InvoiceDate
			// messageArray[1] - SystemEntryDate
			// messageArray[2] - InvoiceNo
			// messageArray[3] - GrossTotal
			// messageArray[4] - Hash

			String previousHash = "";
			// With no previous document, or one without a hash, the last field is empty.
			if (documento2 != null && documento2.getHash() != null) previousHash = documento2.getHash();
			String[] messageArray = {
				HashFormatter.getInvoiceDate(documento.getDatacriacao()),
				HashFormatter.getSystemEntryDate(documento.getDatasistema(), documento.getHoracriacao()),
				HashFormatter.getInvoiceNo(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()),
				HashFormatter.getGrossTotal(documento.getTotal()).toString(),
				previousHash
			};
			
			// ESTABELECE MENSAGEM
			Debug.info("messageArray", "\n" + ArrayUtils.toList(messageArray));
			// The fields are joined with semicolons in the order listed above.
			message = ArrayUtils.concat(messageArray, ";");
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		// DEVOLVE MENSAGEM
		return message;
	}

	public static String generateSignatureHash(Entidadesdocumentos documento, Entidadesdocumentos documento2)
	{
		// INICIALIZACOES
		String hash = "";

		try
		{
			// CALCULA HASH DA ASSINATURA
			String message = HashGenerator.generateMessageToSign(documento, documento2);
			Debug.info("message", message);
			// An empty message, left when building it threw, returns the empty hash without
			// signing.
			if (message.isEmpty()) return hash;
			hash = SyraVio.getHashManager().sign(message);
			Debug.info("hash", hash);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		// DEVOLVE HASH
		return hash;
	}

	/**
	 * Método para gerar mensagem do HASH para impressão no final do documento.
	 * 
	 * @param hash Hash a codificar
	 * @param venda Se é documento de venda
	 * @return Mensagem a utilizar
	 */
	public static String generateReportMessage(String hash, boolean venda)
	{
		// INICIALIZACOES
		String mensagem = "";

		try
		{
			// Takes the hash characters at HashVARS.HASH_CONTROL_INDICES as a control code. A dash
			// follows only if that code is non-empty.
			mensagem += StringUtils.chars(hash, HashVARS.HASH_CONTROL_INDICES);
			mensagem = StringUtils.addIfNotEmpy(mensagem, "-");
			// The wording uses the same certification parameter as requiresSignature.
			if (SyraVio.getParametros().getCertificacao() == 1)
			mensagem += "PROCESSADO POR PROGRAMA CERTIFICADO Nº38/DGCI";
			else mensagem += "PROCESSADO POR COMPUTADOR";
			// Non-sales documents also state that they do not serve as an invoice.
			if (!venda) mensagem += " - ESTE DOCUMENTO NAO SERVE DE FACTURA";			
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		// DEVOLVE MENSAGEM
		return mensagem;
	}
}
