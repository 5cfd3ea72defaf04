package syravio.dao.xmlbeans;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileUtils;

import syravio.Activator;
import syravio.core.ExceptionHandler;
import syravio.vars.rcp.FileVARS;
import syravio.xml.licencas.LicencaDocument;
import syravio.xml.licencas.LicencaDocument.Licenca;
import syravio.xml.licencas.LicencasPolicyDocument;

/**
 * Holds the file set by loadDatabase; every other method reads it, so loadDatabase must run first.
 */
public class LicencasXml {
	private static File database;
	
	/**
	 * insere nova Licenca ou atualiza Licenca existente na lista
	 * @param licenca
	 * @param indice posição a substituir, ou -1 para inserir
	 */
	public static void save(LicencaDocument.Licenca licenca, int indice){
		try {
			Debug.info("indice",indice);
			// obtem-se array atual
			Licenca[] array = getArray();
			
			// atribui lista na estrutura necessária para edição
			List<Licenca> lista = new ArrayList<Licenca>();
			for (int i=0; i<array.length; i++){
				lista.add(array[i]);
			}
			
			// -1 appends at the end; any other index must be within 0..size-1, or the
			// IndexOutOfBoundsException goes to ExceptionHandler and the file is left as it was.
			if (indice==-1)
				 // insere nova licenca
				 lista.add(licenca);
			else
				// substitui licenca existente
				lista.set(indice, licenca);
				
			saveDatabase(getNewDocument(),lista);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * remove licenca da lista
	 * @param licenca
	 * @param indice posição a remover
	 */
	public static void delete(LicencaDocument.Licenca licenca, int indice){
		try {
			Debug.info("indice",indice);
			// obtem-se array atual
			Licenca[] array = getArray();
			
			// atribui lista na estrutura necessária para edição
			List<Licenca> lista = new ArrayList<Licenca>();
			for (int i=0; i<array.length; i++){
				lista.add(array[i]);
			}
			
			// remove licenca existente
			lista.remove(indice);
				
			saveDatabase(getNewDocument(),lista);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * retorna collection de Licencas
	 * @return
	 */
	public static Collection<Licenca> getCollection(){
		// Starts empty so callers never get null; if the file cannot be read, the loop throws and
		// an empty collection is returned.
		Collection<Licenca> collection = new ArrayList<Licenca>();
		try {
			// obtem array de licencas
			Licenca[] array = getArray();
			// coloca no objeto Collection
			for (int i=0; i<array.length; i++){
				collection.add(array[i]);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return collection;
	}
	
	/**
	 * Returns the highest licencaid plus one, so gaps are never reused. For example, ids 3 and 7
	 * give 8, and an empty or unreadable file gives 1.
	 */
	public static int getNextId(){
		int lastid = 0;
		Iterator<Licenca> iterator = getCollection().iterator();
		while (iterator.hasNext()){
			Licenca licenca = iterator.next();
			if (licenca.getLicencaid()>lastid) lastid = licenca.getLicencaid();
		}
		 return lastid+1;
	}
		
	/**
	 * Obtem o documento XML e o array da lista obtida dos registros
	 * @return
	 */	
	private static Licenca[] getArray(){
		try {
			// obtem o documento XML
			LicencasPolicyDocument policyDocument = LicencasPolicyDocument.Factory.parse(database);
        	// obtem o array do documento XML
			return policyDocument.getLicencasPolicy().getLicencaArray();
		} catch (XmlException e) {
		} catch (IOException e) {
		}
		// A missing or unparseable file yields null, not an exception; checkDatabase relies on
		// this to detect a bad file.
		return null;
	}
	
	private static LicencasPolicyDocument getNewDocument(){
		LicencasPolicyDocument policyDocument = LicencasPolicyDocument.Factory.newInstance();
        policyDocument.addNewLicencasPolicy();
        return policyDocument;
	}
	
	private static String getDatabaseLocation(){
		try {
			String database = Activator.getDefault().getPreferenceStore().getString("LICENCES_DATABASE");
			// The stored path is used only when it is non-empty and the file still exists;
			// otherwise the default file in DATABASE_FOLDER is used.
			if (database.length()>0 && new File(database).exists()) return database; 
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return  FileVARS.DATABASE_FOLDER + "Licencas"	+ "." + "xml";
	}
	
	/**
	 * Adiciona item corrente da consulta ao banco de dados XML
	 * O xml será recriado completamente, sem herança do xml anterior
	 */
	private static void saveDatabase(LicencasPolicyDocument policyDocument, List<Licenca> lista) {
	    try {
	    	
		    // Each record is copied before being set, so the new document does not share nodes
		    // with the parsed one. insertNewLicenca(i) keeps the list order.
		    for (int i = 0; i<lista.size(); i++){
		    	Licenca licenca = policyDocument.getLicencasPolicy().insertNewLicenca(i);
		    	licenca.set((Licenca) lista.get(i).copy());
		    }
		    
		    // configura saída para que faça endentação
		    XmlOptions opt = new XmlOptions();
            opt.setSavePrettyPrint();
            
            // deleta base e recria ela em branco
            resetDabatase();
            
	        // salva registro em XML
	        policyDocument.save(database, opt);
	        
	    } catch (Exception e) {
    		ExceptionHandler.error(e);
	    }
	}
	
	/**
	 * Deleta e recria a base de dados em branco 
	 */
	private static boolean resetDabatase(){
		try {
			database.delete();
	        database.createNewFile();
	        return true;
	    } catch (Exception e) {
    			ExceptionHandler.error(e);
    			return false;
	    }
	}
	
	/**
	 * Checa a validade da database
	 * Se não existe ou se não pode ser lida, a base é recriada
	 */
	private static void checkDatabase() {
		// An unparseable file is overwritten with an empty list, so its previous contents are
		// lost.
		if (!database.exists() || getArray()==null) 
			saveDatabase(getNewDocument(),new ArrayList<Licenca>());
	}
	
	/**
	 * copia o banco de dados externo para dentro da subpasta do projeto
	 * remote : banco a ser adicionado/copiado para dentro da subpasta
	 */
	public static void copyDatabase(File remote){
		try {
			FileUtils.copyFile(remote, database);
			checkDatabase();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * carrega o banco de dados atual do projeto 
	 */
	public static void loadDatabase(){
		try {
			String dblocation = getDatabaseLocation();
			Debug.info(dblocation);
			loadDatabase(new File(dblocation));
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * carrega o banco de dados externo do projeto 
	 */
	public static void loadDatabase(File database){
		try {
			LicencasXml.database = database;
			checkDatabase();
			// The path is stored even when it is the default one, so the next loadDatabase() opens
			// this same file while it exists.
			Activator.getDefault().getPreferenceStore().setValue("LICENCES_DATABASE", database.getAbsolutePath());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public static File getDatabase(){
		return database;
	}
	
}
