/*
 * Save hooks for an Entidades. Only postProcess acts: it stamps the current date and the logged-in
 * user as editor, which needs SyraVio.initUtilizador to have run.
 */
package syravio.business.process;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.dao.model.classes.Entidades;

public class EntidadesProcess {

	public static void preProcess(Entidades entidade) throws Exception {}
	public static void process(Entidades entidade) throws Exception {}

	public static void postProcess(Entidades entidade) throws Exception {
		entidade.setDataalteracao(TimeDateUtils.getCurrentDate());
		entidade.setEditor(SyraVio.getUtilizador());
	}
}
