/*
 * Gives every user one icon entry per row of fields. The public populate walks all users returned
 * by DatabaseManager. For each user, the private overload loads the entity type named in each row
 * and calls storeIcon. storeIcon reads the icon bytes that IconHelper picks for the ramo and
 * entity type, then stores a visible Utilizadoresicones record.
 */
package syravio.dao.database.populate.internal;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.ui.workbench.helpers.IconHelper;

public class UtilizadoresiconesPopulate
{
	// ************
	// * INDICES *
	// ************

	public static final int index_ramo = 0;
	/**
	 * Columns of each fields row: ramo as an Integer, codigo, and the entity type code passed to
	 * loadEntidadestipos. Empty strings fill the columns a row does not use.
	 */
	public static final int index_codigo = 1;
	public static final int index_tipoentidade = 2;

	// *************
	// * FIELDS *
	// *************

	public static final Object[][] fields = {

	                { 1, "", "" },
	                { 2, "", "" },
	                { 4, "AEN", "" },
	                { 4, "ASA", "" },
	                { 4, "ATR", "" },
	                { 5, "", "CL" }, { 6, "", "CL" },
	                { 8, "CFA", "CL" },
	                { 8, "CGR", "CL" },
	                { 8, "CRE", "CL" },
	                { 5, "", "FO" }, { 6, "", "FO" },
	                { 8, "FFA", "FO" }, { 8, "FGR", "FO" }, { 8, "FRE", "FO" }

	};

	/*
	 * =========================== POPULATE: BEG ===========================
	 */

	public static boolean populate()
	{
		Debug.info();

		try
		{
			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();
			Iterator<Utilizadores> iterator = collection.iterator();
			while(iterator.hasNext())
			{
				Utilizadores user = iterator.next();
				Debug.info("user", user);

				populate(user);
			}

			return true;
		}
		catch(Exception ex)
		{
			ExceptionHandler.error(ex);
			return false;
		}
	}

	private static void populate(Utilizadores user) throws Exception
	{
		for(int i = 0; i < fields.length; i++)
		{
			// A failure here leaves the loop, skips the remaining users and makes populate return
			// false. storeIcon, by contrast, reports its own failures and lets the loop continue.
			// With 15 rows, each user gets at most 15 icons.
			Entidadestipos tipoentidade = DatabaseManager.loadEntidadestipos((String) fields[i][index_tipoentidade]);

			storeIcon(user, (Integer) fields[i][index_ramo], (String) fields[i][index_codigo], tipoentidade);
		}
	}

	public static void storeIcon(Utilizadores user, int ramo, String codigo, Entidadestipos tipoentidade)
	{
		try
		{
			Utilizadoresicones utilizadoricone = new Utilizadoresicones(user);
			utilizadoricone.setIcone(FileUtils.readBytesStream(IconHelper.getIconVar(ramo, tipoentidade)));
			utilizadoricone.setUser(user);
			utilizadoricone.setRamo(ramo);
			utilizadoricone.setCodigo(codigo);
			utilizadoricone.setTipoentidade(tipoentidade);
			utilizadoricone.setVisivel(true);

			DatabaseManager.storeUtilizadoresicones(utilizadoricone);

		}
		catch(Exception ex)
		{
			ExceptionHandler.error(ex);
		}
	}

	/*
	 * =========================== POPULATE: END ===========================
	 */

}
