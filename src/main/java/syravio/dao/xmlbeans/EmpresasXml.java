package syravio.dao.xmlbeans;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileUtils;

import syravio.core.ExceptionHandler;
import syravio.vars.rcp.FileVARS;
import syravio.xml.empresas.EmpresaDocument.Empresa;
import syravio.xml.empresas.EmpresasPolicyDocument;

/**
 * Holds the file set by loadDatabase; every other method reads it, so loadDatabase must run first.
 */
public class EmpresasXml {
	private static File database;
	
	/**
	 * insere nova Empresa ou atualiza Empresa existente na lista
	 * @param empresa
	 * @param indice posição a substituir, ou -1 para inserir
	 */
	public static void save(Empresa empresa, int indice){
		try {
			Debug.info("indice",indice);
			// obtem-se array atual
			Empresa[] array = EmpresasXml.getArray();
			
			// atribui lista na estrutura necessária para edição
			List<Empresa> lista = new ArrayList<Empresa>();
			for (int i=0; i<array.length; i++){
				lista.add(array[i]);
			}
			
			// -1 appends at the end; any other index must be within 0..size-1, or the
			// IndexOutOfBoundsException goes to ExceptionHandler and the file is left as it was.
			if (indice==-1)
				 // insere nova empresa
				 lista.add(empresa);
			else
				// substitui empresa existente
				lista.set(indice, empresa);
				
			// The whole list is written into a fresh document, so the file always holds exactly
			// the edited list, in list order.
			EmpresasXml.saveDatabase(getNewDocument(),lista);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * remove empresa da lista
	 * @param empresa
	 * @param indice posição a remover
	 */
	public static void delete(Empresa empresa, int indice){
		try {
			Debug.info("indice",indice);
			// obtem-se array atual
			Empresa[] array = EmpresasXml.getArray();
			
			// atribui lista na estrutura necessária para edição
			List<Empresa> lista = new ArrayList<Empresa>();
			for (int i=0; i<array.length; i++){
				lista.add(array[i]);
			}
			
			// remove empresa existente
			lista.remove(indice);
				
			EmpresasXml.saveDatabase(getNewDocument(),lista);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * retorna collection de Empresas
	 * @return
	 */
	public static Collection<Empresa> getCollection(){
		// Starts empty so callers never get null; if the file cannot be read, the loop throws and
		// an empty collection is returned.
		Collection<Empresa> collection = new ArrayList<Empresa>();
		try {
			// obtem array de empresas
			Empresa[] array = getArray();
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
	 * Obtem o documento XML e o array da lista obtida dos registros
	 * @return
	 */	
	public static Empresa[] getArray(){
		try {
			// obtem o documento XML
			EmpresasPolicyDocument policyDocument = EmpresasPolicyDocument.Factory.parse(database);
        	// obtem o array do documento XML
			return policyDocument.getEmpresasPolicy().getEmpresaArray();
		} catch (XmlException e) {
		} catch (IOException e) {
		}
		// A missing or unparseable file yields null, not an exception; checkDatabase relies on
		// this to detect a bad file.
		return null;
	}
	
	public static EmpresasPolicyDocument getNewDocument(){
		EmpresasPolicyDocument policyDocument = EmpresasPolicyDocument.Factory.newInstance();
        policyDocument.addNewEmpresasPolicy();
        return policyDocument;
	}
	
	private static String getDatabaseLocation(){
		return  FileVARS.DATABASE_FOLDER + "Empresas"	+ "." + "xml";
	}
	
	/**
	 * Adiciona item corrente da consulta ao banco de dados XML
	 * O xml será recriado completamente, sem herança do xml anterior
	 */
	private static void saveDatabase(EmpresasPolicyDocument policyDocument, List<Empresa> lista) {
	    try {
	    	
		    // Each record is copied before being set, so the new document does not share nodes
		    // with the parsed one. insertNewEmpresa(i) keeps the list order.
		    for (int i = 0; i<lista.size(); i++){
		    	Empresa empresa = policyDocument.getEmpresasPolicy().insertNewEmpresa(i);
		    	empresa.set((Empresa) lista.get(i).copy());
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
			saveDatabase(getNewDocument(),new ArrayList<Empresa>());
	}
	
	/**
	 * copia o banco de dados externo para dentro da subpasta do projeto
	 * remote : banco a ser adicionado/copiado para dentro da subpasta
	 */
	public static void copyDatabase(File remote){
		try {
			// Overwrites the current file with the remote one; if the copy cannot be parsed,
			// checkDatabase replaces it with an empty list.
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
		EmpresasXml.database = database;
		checkDatabase();
	}
	
	public static File getDatabase(){
		return database;
	}
	
}
