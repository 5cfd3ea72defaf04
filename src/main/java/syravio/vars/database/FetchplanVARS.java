package syravio.vars.database;

import org.dma.utils.java.ClassAccess;

/**
 * Ele corresponde a um conjunto de campos usado para ler um ou mais objetos conexos
 */
public class FetchplanVARS {
	// os nomes dos campos são lidos por reflexão em getField
	public static final String[] artigos = new String[]{"entradas", "saidas"};
	public static final String[] artigosdocumentos = new String[]{"key", "tipodocumento.tipocarregamento", "seriedocumento.serie", "numerodocumento"};
	public static final String[] artigosdocumentoslinhas = new String[]{};
	public static final String[] artigosmovimentos = new String[]{"key", "tipodocumento.tipocarregamento", "seriedocumento.serie", "numerodocumento", "documentoartigos", "documentoentidades"};
	public static final String[] entidades = new String[]{"key", "tipoentidade", "totaldebito", "totalcredito"};
	public static final String[] entidadesdocumentos = new String[]{"key"};
	public static final String[] entidadesdocumentoslinhas = new String[]{};
	public static final String[] entidadesmovimentos = new String[]{"key"};

	/**
	 * tableName must equal one of the field names above; e.g. "artigos" returns {"entradas",
	 * "saidas"}. The shared array is returned, so changing its contents changes the constant.
	 */
	public static String[] getField(String tableName) {
		String[] VAR = (String[])ClassAccess.getField(FetchplanVARS.class, tableName);
		// A null field becomes an empty array, so callers never receive null.
		return (VAR == null) ? new String[]{} : VAR;
	}
}
