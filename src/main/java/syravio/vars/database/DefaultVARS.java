/*
 * Fixed defaults: format indexes, field sizes, decimal places, rounding steps and default codes
 * for tax, payment, unit, country, currency, warehouse, size, colour and price list.
 */
package syravio.vars.database;

import java.math.BigDecimal;

public class DefaultVARS {
	public static final int DATE_FORMAT = 0;
	public static final int TIME_FORMAT = 0;

	public static final int SIZE_DATE = 10;
	public static final int SIZE_TIME = 5;

	public static final int SIZE_BOOLEAN = 1;

	/**
	 * Prices and quantities default to 3 decimal places, totals and general values to 2.
	 */
	public static final int DECIMAIS_PRECOS = 3;
	public static final int DECIMAIS_QUANTIDADES = 3;
	public static final int DECIMAIS_TOTAIS = 2;
	public static final int DECIMAIS_GERAIS = 2;

	public static final BigDecimal ARREDONDA_PRECOSVENDA = BigDecimal.valueOf(0);
	public static final BigDecimal ARREDONDA_PRECOSCUSTO = BigDecimal.valueOf(0);
	/**
	 * BigDecimal.valueOf(double) goes through the double's canonical string, so 0.01 is exactly
	 * 0.01 here, not the binary approximation that new BigDecimal(0.01) would give.
	 */
	public static final BigDecimal ARREDONDA_TOTAIS = BigDecimal.valueOf(0.01);
	public static final BigDecimal ARREDONDA_IVA = BigDecimal.valueOf(0.01);

	public static final String NIF = "999999990";

	public static final String NUMEROSERIE = "0";
	public static final String[] CODIGOIVA = new String[]{"01", "23"};
	public static final String CONDICAOPAGAMENTO = "100";
	public static final String UNIDADEMEDIDA = "UN";
	public static final String PAIS = "PT";
	public static final String MOEDA = "EUR";

	public static final String CONTABANCARIA = "101";

	public static final String ARMAZEM = "001";

	public static final String ISENCAOIVA = "0";

	public static final String TAMANHO = "01";
	public static final String COR = "01";

	public static final String PRECARIO = "001";

	// parâmetros por defeito
	public static final int EMPRESA = 0;
	public static final int PARAMETROS = 0;
}
