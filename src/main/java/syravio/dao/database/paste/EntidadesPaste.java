/*
 * Copies an entity's data into a document header according to a command string. For any command,
 * the name, address, locality, postcode and tax number are copied. The entity itself is linked
 * only on "Colar". Seller, payment terms, due date, currency and a load or unload place are copied
 * only on "Novo" or "Colar". Errors go to ExceptionHandler.error.
 */
package syravio.dao.database.paste;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;

public class EntidadesPaste 
{
	public static void entidadesdocumentos(Entidadesdocumentos documento, Entidades entidade, String comando)
	{
		try {
			
			// Nothing happens when the document already points to an entity with the same key, so
			// pasting the same entity again leaves the header fields as they are.
			if (documento.getEntidade() != null && entidade.getKey().equals(documento.getEntidade().getKey()))
				return;
			
			if (comando.equals("Colar")) {
				
				documento.setEntidade(entidade);
			}
			
			documento.setNome(entidade.getNome());
			documento.setMorada(entidade.getMorada());
			documento.setLocalidade(entidade.getLocalidade());
			documento.setCodigopostal(entidade.getCodigopostal());				
			documento.setNif(entidade.getNif());

			if (comando.equals("Novo") || comando.equals("Colar")) {
				
				documento.setVendedor(entidade.getVendedor());
				documento.setCondicaopagamento(entidade.getCondicaopagamento());
				documento.setMetodopagamento(entidade.getMetodopagamento());
				// The due date is the current date plus the entity's payment condition period. A
				// null condition throws here, and the remaining fields below stay unset.
				documento.setDatavencimento(TimeDateUtils.add(TimeDateUtils.getCurrentDate(), entidade.getCondicaopagamento().getPeriodo()));
				documento.setMoeda(entidade.getMoeda());
			    
				String localdescarga = ""; 
				// The parameter picks which entity field becomes the place text: 0 is address, 1
				// is locality, 2 is postcode. Any other value leaves the place empty.
				switch (SyraVio.getParametros().getLocaldescarga()) {
				
					case 0: localdescarga = entidade.getMoradaToText(); break;
					case 1: localdescarga = entidade.getLocalidadeToText(); break;
					case 2: localdescarga = entidade.getCodigopostalToText(); break;
				}
				
				// A movimentaartigos value of 1 stores the place as the unload place and 2 as the
				// load place; other values store neither.
				switch (documento.getTipodocumento().getMovimentaartigos().intValue()) {
				
					case 1: documento.setLocaldescarga(localdescarga); break;
					case 2: documento.setLocalcarga(localdescarga); break;
				}
			}
		} catch (Exception e) {
			
			ExceptionHandler.error(e);
		}
	}
}
