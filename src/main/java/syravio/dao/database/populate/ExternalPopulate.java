/*
 * Loads reference tables from semicolon-separated CSV files read as ISO-8859-1. populate() walks
 * TABLES in order and stops at the first table that fails. populate(String) builds the file from
 * the table folder and the capitalized table name, and resolves a model class of the same name in
 * the package of Parametros. It then splits each line into fields, with empty fields set to null,
 * and passes them to storeObject. storeObject either hands the first two fields to a dedicated
 * populator or builds the entity from the fields and stores it when its code, in the first field,
 * is not already present.
 */
package syravio.dao.database.populate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.external.DocumentostiposPopulate;
import syravio.dao.database.populate.external.EntidadestiposPopulate;
import syravio.dao.database.populate.external.LayoutsPopulate;
import syravio.dao.database.populate.external.PesquisasPopulate;
import syravio.dao.model.classes.Armazens;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Codigospostais;
import syravio.dao.model.classes.Condicoesentrega;
import syravio.dao.model.classes.Condicoespagamento;
import syravio.dao.model.classes.Contasbancarias;
import syravio.dao.model.classes.Cores;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Familias;
import syravio.dao.model.classes.Funcionarios;
import syravio.dao.model.classes.Grupos;
import syravio.dao.model.classes.Isencoesiva;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Metodospagamento;
import syravio.dao.model.classes.Metodostransporte;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;
import syravio.dao.model.classes.Paises;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Precarios;
import syravio.dao.model.classes.Retencoes;
import syravio.dao.model.classes.Tamanhos;
import syravio.dao.model.classes.Tiposmovimento;
import syravio.dao.model.classes.Unidadesmedida;
import syravio.dao.model.classes.Vendedores;
import syravio.vars.rcp.FileVARS;

public class ExternalPopulate {
	
	/**
	 * The order here is the load order. Because loading stops at the first failure, a bad file
	 * leaves every later table unloaded.
	 */
	public static final String[] TABLES = { "layouts", "pesquisas", "entidadestipos", "documentostipos", "armazens", "codigosiva", "isencoesiva",
			"retencoes", "unidadesmedida", "grupos", "familias", "tamanhos", "cores", "precarios", "condicoespagamento", "metodospagamento",
			"condicoesentrega", "metodostransporte", "codigospostais", "paises", "vendedores", "funcionarios", "contasbancarias",
			"tiposmovimento", "moedas", "moedascambios" };
	
	/**
	 * Metodo que popula todas as tabelas a partir dos ficheiros correspondentes
	 */
	public static boolean populate() {
		boolean result = true;
		try {
			int i = 0;
			// The result is checked before each table, so the first false ends the run. A thrown
			// exception also gives false.
			while ((i < TABLES.length) && (result)) {
				result = populate(TABLES[i]);
				i++;
			}
		} catch (Exception e) {
			result = false;
			ExceptionHandler.error(e);
		}
		return result;
	}
	
	/**
	 * Metodo que encaminha a informacao contida num ficheiro para o populador correspondente
	 */
	public static boolean populate(String tablename) {
		boolean result = true;
		try {
			Debug.info("tablename", tablename);
			// The file name without ".csv" must match a model class's simple name exactly, because
			// the class is resolved from it below.
			File file = new File(FileVARS.TABELAS_FOLDER + StringUtils.capitalize(tablename) + "." + "csv");
			Debug.info("file", file);
			String csvfile = file.getName().replaceAll(".csv", "");
			Debug.info(csvfile);
			// An unknown name makes Class.forName throw, and the catch below turns that into false
			// for this table.
			Class cl = Class.forName(Parametros.class.getPackage().getName() + "." + csvfile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
			String line, value[];
			// Reading stops at the first row that storeObject rejects. The rows before it have
			// already been stored.
			while (((line = reader.readLine()) != null) && (result)) {
				// String.split drops trailing empty fields, so "A;B;;" gives an array of length 2,
				// not 4. Any branch that reads a missing column then throws, is caught in
				// storeObject and returns false.
				value = new String[line.split(";").length];
				String[] split = line.split(";");
				for (int i = 0; i < split.length; i++) {
					// Empty fields between delimiters become null. For example, "A;;C" becomes {
					// "A", null, "C" }.
					value[i] = (split[i].length() > 0) ? split[i] : null;
				}
				result = storeObject(cl, value);
			}
			reader.close();
		} catch (Exception e) {
			result = false;
			ExceptionHandler.error(e);
		}
		return result;
	}
	
	private static boolean storeObject(Class cl, String[] value) {
		try {
			// These first four table types go to their own populators with the first two columns.
			// They do no existence check here.
			if (cl == Layouts.class) {
				LayoutsPopulate.populate(value[0], value[1]);
			} else if (cl == Pesquisas.class) {
				PesquisasPopulate.populate(value[0], value[1]);
			} else if (cl == Entidadestipos.class) {
				EntidadestiposPopulate.populate(value[0], value[1]);
			} else if (cl == Documentostipos.class) {
				DocumentostiposPopulate.populate(value[0], value[1]);
			} else if (cl == Armazens.class) {
				// The code in column 0 is checked first, so running the load again skips rows that
				// are already stored.
				if (!DatabaseManager.existsArmazens(value[0])) {
					DatabaseManager.storeArmazens(new Armazens(value[0], value[1]));
				}
			} else if (cl == Codigosiva.class) {
				if (!DatabaseManager.existsCodigosiva(value[0])) {
					// Column 4 is the second constructor argument, and columns 1 to 3 are numeric.
					// A non-numeric value throws NumberFormatException, which makes this row fail.
					DatabaseManager.storeCodigosiva(new Codigosiva(value[0], value[4], new BigDecimal(value[1]), new Integer(value[2]), new Integer(value[3])));
				}
			} else if (cl == Isencoesiva.class) {
				if (!DatabaseManager.existsIsencoesiva(value[0])) {
					DatabaseManager.storeIsencoesiva(new Isencoesiva(value[0], value[1], value[2]));
				}
			} else if (cl == Codigospostais.class) {
				if (!DatabaseManager.existsCodigospostais(value[0])) {
					DatabaseManager.storeCodigospostais(new Codigospostais(value[0], value[1], value[2]));
				}
			} else if (cl == Condicoesentrega.class) {
				if (!DatabaseManager.existsCondicoesentrega(value[0])) {
					DatabaseManager.storeCondicoesentrega(new Condicoesentrega(value[0], value[1]));
				}
			} else if (cl == Condicoespagamento.class) {
				if (!DatabaseManager.existsCondicoespagamento(value[0])) {
					// Columns are read out of order: column 2 is passed before column 1, and
					// column 1 must parse as an integer.
					DatabaseManager.storeCondicoespagamento(new Condicoespagamento(value[0], value[2], new Integer(value[1])));
				}
			} else if (cl == Contasbancarias.class) {
				if (!DatabaseManager.existsContasbancarias(value[0])) {
					DatabaseManager.storeContasbancarias(new Contasbancarias(value[0], value[1]));
				}
			} else if (cl == Cores.class) {
				if (!DatabaseManager.existsCores(value[0])) {
					DatabaseManager.storeCores(new Cores(value[0], value[1]));
				}
			} else if (cl == Familias.class) {
				if (!DatabaseManager.existsFamilias(value[0])) {
					DatabaseManager.storeFamilias(new Familias(value[0], value[1]));
				}
			} else if (cl == Funcionarios.class) {
				if (!DatabaseManager.existsFuncionarios(value[0])) {
					// Only the code and the first field come from the file. The other two
					// arguments are fixed at an empty string and 0.
					DatabaseManager.storeFuncionarios(new Funcionarios(value[0], value[1], "", Integer.valueOf(0)));
				}
			} else if (cl == Grupos.class) {
				if (!DatabaseManager.existsGrupos(value[0])) {
					DatabaseManager.storeGrupos(new Grupos(value[0], value[1]));
				}
			} else if (cl == Metodospagamento.class) {
				if (!DatabaseManager.existsMetodospagamento(value[0])) {
					DatabaseManager.storeMetodospagamento(new Metodospagamento(value[0], value[1], new BigDecimal(value[2])));
				}
			} else if (cl == Metodostransporte.class) {
				if (!DatabaseManager.existsMetodostransporte(value[0])) {
					DatabaseManager.storeMetodostransporte(new Metodostransporte(value[0], value[1], new Integer(value[2])));
				}
			} else if (cl == Moedascambios.class) {
			} else if (cl == Moedas.class) {
				if (!DatabaseManager.existsMoedas(value[0])) {
					// Each currency is stored with an empty exchange list.
					DatabaseManager.storeMoedas(new Moedas(value[0], value[1]), new ArrayList());
				}
			} else if (cl == Paises.class) {
				if (!DatabaseManager.existsPaises(value[0])) {
					DatabaseManager.storePaises(new Paises(value[0], value[1]));
				}
			} else if (cl == Precarios.class) {
				if (!DatabaseManager.existsPrecarios(value[0])) {
					DatabaseManager.storePrecarios(new Precarios(value[0], value[1]));
				}
			} else if (cl == Retencoes.class) {
				if (!DatabaseManager.existsRetencoes(value[0])) {
					// Column 2 is passed before column 1, and column 1 must parse as a BigDecimal.
					DatabaseManager.storeRetencoes(new Retencoes(value[0], value[2], new BigDecimal(value[1])));
				}
			} else if (cl == Tamanhos.class) {
				if (!DatabaseManager.existsTamanhos(value[0])) {
					DatabaseManager.storeTamanhos(new Tamanhos(value[0], value[1]));
				}
			} else if (cl == Tiposmovimento.class) {
				if (!DatabaseManager.existsTiposmovimento(value[0])) {
					DatabaseManager.storeTiposmovimento(new Tiposmovimento(value[0], value[1]));
				}
			} else if (cl == Unidadesmedida.class) {
				if (!DatabaseManager.existsUnidadesmedida(value[0])) {
					DatabaseManager.storeUnidadesmedida(new Unidadesmedida(value[0], value[1], null, null, null, null, null));
				}
			} else if (cl == Vendedores.class) {
				if (!DatabaseManager.existsVendedores(value[0])) {
					DatabaseManager.storeVendedores(new Vendedores(value[0], value[1], Integer.valueOf(1)));
				}
			}
			// Any class with no branch here passes through and counts as success.
			return true;
		} catch (Exception e) {
			// Any failure is reported and gives false, which stops populate(String) from reading
			// more rows.
			ExceptionHandler.error(e);
			return false;
		}
	}
	
}
