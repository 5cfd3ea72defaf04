/*
 * Maintains a document series' last used number. Storing a document raises that number to the
 * document's number when it is higher. Deleting the document whose number equals it steps it back
 * by one. The overload taking a type adds a first series when the collection is empty.
 */
package syravio.dao.database.persistence;

import java.util.Collection;

import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadesdocumentos;

public class DocumentosseriesPersistence 
{
	/**
	 * An empty series collection gets one new series for the type with line number 1; a non-empty
	 * one is left unchanged.
	 */
	public static void store(Documentostipos tipodocumento, Collection<Documentosseries> series) throws Exception
	{
		if (series.size() == 0) {
		
			Documentosseries seriedocumento = new Documentosseries(tipodocumento);
			seriedocumento.setNumerolinha(1);
			series.add(seriedocumento);	
		}
	}
	
	public static void store(Artigosdocumentos documento) throws Exception
	{
		Documentosseries seriedocumento = documento.getSeriedocumento();
		// Example: with the series at 7, storing number 9 sets 9, while storing 5 leaves 7.
		if (documento.getNumerodocumento().intValue() > seriedocumento.getNumero().intValue())
			seriedocumento.setNumero(documento.getNumerodocumento());
	}
	
	public static void delete(Artigosdocumentos documento) throws Exception
	{
		Documentosseries seriedocumento = documento.getSeriedocumento();
		// Only deleting the current top number rolls it back, e.g. 9 to 8; deleting 5 while the
		// series is at 9 leaves 9.
		if (documento.getNumerodocumento().equals(seriedocumento.getNumero()))
			seriedocumento.setNumero(documento.getNumerodocumento().intValue() - 1);
	}
	
	public static void store(Entidadesdocumentos documento) throws Exception
	{
		Documentosseries seriedocumento = documento.getSeriedocumento();
		if (documento.getNumerodocumento().intValue() > seriedocumento.getNumero().intValue())
			seriedocumento.setNumero(documento.getNumerodocumento());				
	}
	
	public static void delete(Entidadesdocumentos documento) throws Exception
	{
		Documentosseries seriedocumento = documento.getSeriedocumento();
		if (documento.getNumerodocumento().equals(seriedocumento.getNumero()))
			seriedocumento.setNumero(documento.getNumerodocumento().intValue() - 1);				
	}
}
