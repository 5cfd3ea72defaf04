/*
 * Seeds the Pesquisas table with predefined searches, each identified by a numeric string code.
 * populate finds the code's row in fields with getIndex and skips codes that are unknown or
 * already stored. It then builds a serialized filter with buildFilter for that row's table index
 * and stores the record through DatabaseManager. The constants, the fields rows and the
 * buildFilter branches must stay in step: a code is stored only if it has a fields row, and it
 * gets rules only if buildFilter has a branch for it.
 */
package syravio.dao.database.populate.external;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.vars.database.FilterVARS;

public class PesquisasPopulate
{
	// ****************
	// * ARTIGOS = 0 *
	// ****************
	public static final String artigos_pesquisa_geral                = "101";
	public static final String artigos_abaixo_stock_minimo           = "111";
	public static final String artigos_stock_negativo                = "112";
	public static final String artigos_stock_zero                    = "113";

	// **********************
	// * ARTIGOS_MOVIMENTOS *
	// **********************
	public static final String artigosmovimentos_pesquisa_geral      = "201";
	public static final String artigosmovimentos_documentos_pendentes = "211";
	public static final String artigosmovimentos_documentos_dia      = "221";
	public static final String artigosmovimentos_documentos_semana   = "222";
	/**
	 * Codes 223, 232, 233 and 623, 632, 633 have no row in fields and no branch in buildFilter, so
	 * populate returns true for them without storing anything.
	 */
	public static final String artigosmovimentos_documentos_quinzena = "223";
	public static final String artigosmovimentos_documentos_mes      = "231";
	public static final String artigosmovimentos_documentos_trimestre = "232";
	public static final String artigosmovimentos_documentos_semestre = "233";
	public static final String artigosmovimentos_documentos_ano      = "241";

	// ************************
	// * ARTIGOS_DOCUMENTOS *
	// ************************
	public static final String artigosdocumentos_pesquisa_geral      = "301";

	// ****************
	// * ENTIDADES *
	// ****************
	public static final String entidades_pesquisa_geral              = "501";
	public static final String entidades_saldo_devedor               = "511";
	public static final String entidades_saldo_credor                = "512";
	public static final String entidades_saldo_zero                  = "513";

	// **********************
	// * ENTIDADES_MOVIMENTOS *
	// **********************
	public static final String entidadesmovimentos_pesquisa_geral    = "601";
	public static final String entidadesmovimentos_facturas_vencidas         = "611";
	public static final String entidadesmovimentos_documentos_dia    = "621";
	public static final String entidadesmovimentos_documentos_semana = "622";
	public static final String entidadesmovimentos_documentos_quinzena = "623";
	public static final String entidadesmovimentos_documentos_mes    = "631";
	public static final String entidadesmovimentos_documentos_trimestre = "632";
	public static final String entidadesmovimentos_documentos_semestre = "633";
	public static final String entidadesmovimentos_documentos_ano    = "641";

	// **************************
	// * ENTIDADES_DOCUMENTOS *
	// **************************
	public static final String entidadesdocumentos_pesquisa_geral    = "701";

	// *************
	// * FIELDS *
	// *************
	public static final int index_codigo = 0;
	/**
	 * Column positions within each fields row: column 0 holds the search code, column 1 the table
	 * index that buildFilter uses with FilterVARS.TABLES and that is stored as the search's
	 * tabela.
	 */
	public static final int index_tabela = 1;

	/**
	 * The table index follows the code's hundreds digit: 1xx maps to 0, 2xx to 1, 3xx to 2, 5xx to
	 * 3, 6xx to 4 and 7xx to 5. getIndex returns the first row whose code matches, and every row
	 * here holds a distinct code. The ints are autoboxed to Integer, which is why populate casts
	 * the column to Integer.
	 */
	public static final Object[][] fields = {
	                { artigos_pesquisa_geral, 0 },
	                { artigos_abaixo_stock_minimo, 0 },
	                { artigos_stock_negativo, 0 },
	                { artigos_stock_zero, 0 },
	                { artigosmovimentos_pesquisa_geral, 1 },
	                { artigosmovimentos_documentos_pendentes, 1 },
	                { artigosmovimentos_documentos_dia, 1 },
	                { artigosmovimentos_documentos_semana, 1 },
	                { artigosmovimentos_documentos_mes, 1 },
	                { artigosmovimentos_documentos_ano, 1 },
	                { artigosdocumentos_pesquisa_geral, 2 },
	                { entidades_pesquisa_geral, 3 },
	                { entidades_saldo_devedor, 3 },
	                { entidades_saldo_credor, 3 },
	                { entidades_saldo_zero, 3 },
	                { entidadesmovimentos_pesquisa_geral, 4 },
	                { entidadesmovimentos_facturas_vencidas, 4 },
	                { entidadesmovimentos_documentos_dia, 4 },
	                { entidadesmovimentos_documentos_semana, 4 },
	                { entidadesmovimentos_documentos_mes, 4 },
	                { entidadesmovimentos_documentos_ano, 4 },
	                { entidadesdocumentos_pesquisa_geral, 5 }

	};

	// **********************
	// * BUILD: FILTER BEG *
	// **********************

	/**
	 * Builds the default filter for the given search code and table index.
	 * Operand types: 0 = value, 1 = dynamic, 2 = field.
	 */
	private static String buildFilter(String code, Integer tableID) throws Exception
	{
		// tableID indexes FilterVARS.TABLES directly, so it must be a valid index; populate passes
		// the value taken from the code's fields row. A code that matches none of the branches
		// below leaves the map with no rules.
		FilterMap filterMap = new FilterMap(FilterVARS.TABLES[tableID]);

		// ****************
		// * ARTIGOS = 0 *
		// ****************
		if(code.equals(artigos_pesquisa_geral))
		{
			// Rules added with only a field and an operator carry no operand. Rules given a
			// FilterOperandMap fix what the field is compared against.
			filterMap.addFieldRule("codigo", "%").addFieldRule("descricao", "%")
			                .addFieldRule("stockreal", ">");
		}
		else if(code.equals(artigos_abaixo_stock_minimo))
		{
			// Compares two columns of the same row: stockreal is compared with the field
			// stockminimo (operand type 2), not with a fixed number.
			filterMap.addFieldRule("stockreal", "<", new FilterOperandMap("stockminimo", 2));
		}
		else if(code.equals(artigos_stock_negativo))
		{
			// Same field as the branch above, but compared with the literal value 0 (operand type
			// 0). The negative search uses < and the zero search uses =; that operator is their
			// only difference.
			filterMap.addFieldRule("stockreal", "<", new FilterOperandMap("0", 0));
		}
		else if(code.equals(artigos_stock_zero))
		{
			filterMap.addFieldRule("stockreal", "=", new FilterOperandMap("0", 0));
		}
		// **********************
		// * ARTIGOS_MOVIMENTOS *
		// **********************
		else if(code.equals(artigosmovimentos_pesquisa_geral))
		{
			filterMap.addFieldRule("datacriacao", ">=").addFieldRule("datacriacao", "<=").addFieldRule("entidade.numero",
			                "=").addFieldRule("entidade.nome", "%").addFieldRule("quantidadependente", "!=").addFieldRule("numerodocumento",
			                "=").addFieldRule("tipodocumento.codigo", "=");
		}
		else if(code.equals(artigosmovimentos_documentos_pendentes))
		{
			// Pending documents are the rows whose quantidadependente differs from the literal 0.
			// The entity number and name rules beside it have no operand.
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("quantidadependente", "!=",
			                new FilterOperandMap("0", 0));
		}
		else if(code.equals(artigosmovimentos_documentos_dia))
		{
			// #date is passed as a dynamic operand (type 1) rather than as a literal value.
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("datacriacao", "=",
			                new FilterOperandMap("#date", 1));
		}
		else if(code.equals(artigosmovimentos_documentos_semana))
		{
			// The week, month and year searches bound datacriacao between two dynamic tokens, for
			// example >= #week1 and <= #week2. Because both ends use >= and <=, the range includes
			// its limits.
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("datacriacao", ">=",
			                new FilterOperandMap("#week1", 1)).addFieldRule("datacriacao", "<=", new FilterOperandMap(
			                "#week2", 1));
		}
		else if(code.equals(artigosmovimentos_documentos_mes))
		{
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("datacriacao", ">=",
			                new FilterOperandMap("#month1", 1)).addFieldRule("datacriacao", "<=", new FilterOperandMap(
			                "#month2", 1));
		}
		else if(code.equals(artigosmovimentos_documentos_ano))
		{
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("datacriacao", ">=",
			                new FilterOperandMap("#year1", 1)).addFieldRule("datacriacao", "<=", new FilterOperandMap(
			                "#year2", 1));
		}
		// ************************
		// * ARTIGOS_DOCUMENTOS *
		// ************************
		else if(code.equals(artigosdocumentos_pesquisa_geral))
		{
			// no predefined rules
		}
		// ****************
		// * ENTIDADES *
		// ****************
		else if(code.equals(entidades_pesquisa_geral))
		{
			// numero gets two rules, >= and <=, so it can be bounded on both sides. saldoreal uses
			// >, and none of these rules has an operand.
			filterMap.addFieldRule("numero", ">=").addFieldRule("numero", "<=").addFieldRule("nome", "%").addFieldRule("morada", "%")
			                .addFieldRule("telefone", "%").addFieldRule("saldoreal", ">");
		}
		else if(code.equals(entidades_saldo_devedor))
		{
			// The debit, credit and zero-balance searches compare totaldebito with totalcredito on
			// the same row: debit means totaldebito > totalcredito, credit is the reverse, and
			// zero means the two are equal.
			filterMap.addFieldRule("totaldebito", ">", new FilterOperandMap("totalcredito", 2));
		}
		else if(code.equals(entidades_saldo_credor))
		{
			filterMap.addFieldRule("totalcredito", ">", new FilterOperandMap("totaldebito", 2));
		}
		else if(code.equals(entidades_saldo_zero))
		{
			filterMap.addFieldRule("totaldebito", "=", new FilterOperandMap("totalcredito", 2));
		}
		// **********************
		// * ENTIDADES_MOVIMENTOS *
		// **********************
		else if(code.equals(entidadesmovimentos_pesquisa_geral))
		{
			// Same shape as the article movements general search, with valorpendente in place of
			// quantidadependente.
			filterMap.addFieldRule("datacriacao", ">=").addFieldRule("datacriacao", "<=").addFieldRule("entidade.numero",
			                "=").addFieldRule("entidade.nome", "%").addFieldRule("valorpendente", "!=").addFieldRule("numerodocumento",
			                "=").addFieldRule("tipodocumento.codigo", "=");
		}
		else if(code.equals(entidadesmovimentos_facturas_vencidas))
		{
			//SQL: AND ( tipodocumento.tipodocumento=1 AND tipodocumento.saldoentidades=0 )
			
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("valorpendente", "!=",
			                new FilterOperandMap("0", 0)).addFieldRule("datavencimento", "<=", new FilterOperandMap("#date",
			                1)).addFieldRule("tipodocumento.tipodocumento", "=", new FilterOperandMap(
			                Integer.valueOf(1), 0)).addFieldRule("tipodocumento.saldoentidades",
			                "=", new FilterOperandMap(Integer.valueOf(0), 0));
		}
		else if(code.equals(entidadesmovimentos_documentos_dia))
		{
			// The entity movement date searches use the same dynamic tokens as the article
			// movement ones.
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("datacriacao", "=",
			                new FilterOperandMap("#date", 1));
		}
		else if(code.equals(entidadesmovimentos_documentos_semana))
		{
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("datacriacao", ">=",
			                new FilterOperandMap("#week1", 1)).addFieldRule("datacriacao", "<=", new FilterOperandMap(
			                "#week2", 1));
		}
		else if(code.equals(entidadesmovimentos_documentos_mes))
		{
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("datacriacao", ">=",
			                new FilterOperandMap("#month1", 1)).addFieldRule("datacriacao", "<=", new FilterOperandMap(
			                "#month2", 1));
		}
		else if(code.equals(entidadesmovimentos_documentos_ano))
		{
			filterMap.addFieldRule("entidade.numero", "=").addFieldRule("entidade.nome", "%").addFieldRule("datacriacao", ">=",
			                new FilterOperandMap("#year1", 1)).addFieldRule("datacriacao", "<=", new FilterOperandMap(
			                "#year2", 1));
		}
		// **************************
		// * ENTIDADES_DOCUMENTOS *
		// **************************
		else if(code.equals(entidadesdocumentos_pesquisa_geral))
		{
			// no predefined rules
		}

		// The string form of the FilterMap is what populate passes to setFiltro.
		return filterMap.toString();
	}

	// ********************
	// * BUILD: FILTER END *
	// ********************

	/*
	 * =========================== POPULATE: BEG ===========================
	 */

	public static boolean populate(String codigo, String descricao)
	{
		// Any exception, such as the NullPointerException getIndex throws for a null code, is
		// reported through ExceptionHandler and turned into false.
		try
		{
			int index = getIndex(codigo);

			// Unknown codes and codes already in the database both return true. Calling populate
			// again for the same code therefore does nothing and leaves a stored search unchanged.
			if(index == -1 || DatabaseManager.existsPesquisas(codigo))
			{
				return true;
			}

			Debug.info("codigo", codigo);

			Pesquisas pesquisa = new Pesquisas();
			pesquisa.init();
			pesquisa.setCodigo(codigo);
			pesquisa.setDescricao(descricao);
			// tabela must be set before buildFilter, which reads it back through getTabela.
			// Example: code 511 is row 12 of fields, so tabela is 3 and buildFilter uses
			// FilterVARS.TABLES[3].
			pesquisa.setTabela((Integer)fields[index][index_tabela]);
			pesquisa.setFiltro(buildFilter(codigo, pesquisa.getTabela()));

			DatabaseManager.storePesquisas(pesquisa);

			return true;
		}
		catch(Exception ex)
		{
			ExceptionHandler.error(ex);
			return false;
		}
	}

	/*
	 * =========================== POPULATE: END ===========================
	 */

	/**
	 * get fields index
	 */
	public static int getIndex(String code) throws Exception
	{
		int len = fields.length;

		// Linear scan that compares code with column 0 of each row and returns the first matching
		// index, or -1 when no row matches.
		for(int i = 0; i < len; i++)
		{
			if(code.equals(fields[i][index_codigo]))
			{
				return i;
			}
		}
		return -1;
	}

}
