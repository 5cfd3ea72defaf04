/*
 * These values are read from the stored parameters once, when the class is initialized; later
 * changes to the parameters do not reach these final fields.
 */
package syravio.vars.database;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.vars.gui.ComboVARS;

/**
 * Parâmetros
 */
public class ParamsVARS {
	/**
	 * The stored format number is used as an index into the combo's list of date formats.
	 */
	public static final String DATE_FORMAT = ComboVARS.parametros_formatodata[SyraVio.getParametros().getFormatodata()];
	public static final String TIME_FORMAT = TimeDateUtils.DEFAULT_TIME_FORMAT;

	/**
	 * Each pair holds a fixed first value and the configured decimals; SIZE_VALORES sums quantity
	 * and price decimals, so 3 and 3 give 6.
	 */
	public static final int[] SIZE_PRECOS = new int[]{9, SyraVio.getParametros().getDecimaisprecos()};
	public static final int[] SIZE_QUANTIDADES = new int[]{6, SyraVio.getParametros().getDecimaisquantidades()};
	public static final int[] SIZE_TOTAIS = new int[]{12, SyraVio.getParametros().getDecimaistotais()};
	public static final int[] SIZE_VALORES = new int[]{12, SIZE_QUANTIDADES[1] + SIZE_PRECOS[1]};

}
