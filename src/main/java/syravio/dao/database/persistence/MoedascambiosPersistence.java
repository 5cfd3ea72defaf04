/*
 * Makes sure a currency's exchange collection has at least one entry. If the given collection is
 * empty, one Moedascambios is built from the currency and added in place. Non-empty collections
 * are left as they are.
 */
package syravio.dao.database.persistence;

import java.util.Collection;

import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;

public class MoedascambiosPersistence {
	
	public static void store(Moedas moeda, Collection<Moedascambios> cambios) throws Exception {
		// Garantir que existe pelo menos a Moeda Nacional
		if (cambios.size() == 0) {
			Moedascambios linha = new Moedascambios(moeda);
			cambios.add(linha);
		}
	}
	
}
