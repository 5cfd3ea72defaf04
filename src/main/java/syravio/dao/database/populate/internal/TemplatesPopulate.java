/*
 * Registers report templates found as .rptdesign files in the template folder. populate takes a
 * code from the first characters of each file name, stores a placeholder record for codes not yet
 * in the database, and then calls updateBinary. updateBinary reloads that record, fills it from
 * properties extracted from the design and stores the design bytes. The placeholder must be stored
 * first, because updateBinary loads the record by code instead of creating it.
 */
package syravio.dao.database.populate.internal;

import java.io.File;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.file.FolderUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.design.BIRTDesignUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.model.SizeVARS;
import syravio.vars.rcp.FileVARS;

public class TemplatesPopulate
{
	// ************
	// * CODIGOS *
	// ************

	public static final String artigosdocumentos_entrada_saida_armazem   = "301";
	public static final String artigosdocumentos_transferencia_armazens = "311";
	public static final String entidadesdocumentos_factura              = "701";
	public static final String entidadesdocumentos_recibo               = "711";
	public static final String entidadesdocumentos_aviso_lancamento     = "721";
	public static final String entidadesdocumentos_guia                 = "751";
	public static final String entidadesdocumentos_factura_exportacao_PT = "781";
	public static final String entidadesdocumentos_factura_exportacao_EN = "791";

	/*
	 * =========================== POPULATE: BEG ===========================
	 */

	public static boolean populate()
	{
		try
		{
			Debug.info();

			File diretoria = new File(FileVARS.TEMPLATE_FOLDER);

			String[] files = FolderUtils.getFileNames(diretoria, "*.rptdesign");
			for(int i = 0; i < files.length; i++)
			{
				Debug.info("filename #" + i, files[i]);

				// The code is the leading part of the file name, up to the configured code length.
				// A shorter result fails the length check below, and that file is skipped.
				String codigo = StringUtils.left(files[i], SizeVARS.templates_codigo[0]);

				// Codes already in the database are skipped, so populate does not refresh their
				// stored templates. An exception here or in updateBinary ends the loop and makes
				// populate return false, but placeholders stored before it remain.
				if(codigo.length() == SizeVARS.templates_codigo[0] && !DatabaseManager.existsTemplates(codigo))
				{
					Templates template = new Templates();
					template.init();
					template.setCodigo(codigo);
					template.setDescricao("PROPERTIES NOT FOUND");
					DatabaseManager.storeTemplates(template);

					updateBinary(codigo);
				}
			}

			return true;
		}
		catch(Exception ex)
		{
			ExceptionHandler.error(ex);
			return false;
		}
	}

	// ******************
	// * UPDATE BINARY *
	// ******************

	public static void updateBinary(String codigo) throws Exception
	{
		Debug.info("codigo", codigo);

		File diretoria = new File(FileVARS.TEMPLATE_FOLDER);
		// Several files can share the prefix, and only the first one returned is used. Nothing
		// happens when no file matches.
		File[] files = FolderUtils.getFiles(diretoria, codigo + "*.rptdesign");
		if(files != null && files.length > 0)
		{
			updateBinary(codigo, files[0]);
		}
	}

	public static void updateBinary(String codigo, File file) throws Exception
	{
		Debug.info("file", file.getAbsolutePath());

		byte[] bytes = FileUtils.readBytesStream(file);

		if(bytes != null)
		{
			Templates template = DatabaseManager.loadTemplates(codigo, true);

			String tempFile = FileUtils.createTempFile(bytes, FileVARS.TEMPLATE_FILE_PARAMETERS);
			// Properties are read from a temporary copy of the bytes, and the finally block
			// deletes that copy even when extraction or storing throws.
			try
			{
				Map<String, String> propertyMap = BIRTDesignUtils.extractProperties(tempFile);
				// The five property fields are overwritten only when at least one property is
				// found. A missing or non-numeric tabela or tipo makes Integer.valueOf throw.
				if(propertyMap.size() > 0)
				{
					Debug.info("propertyMap", propertyMap.size());

					template.setDescricao(propertyMap.get("descricao"));
					template.setTabela(Integer.valueOf(propertyMap.get("tabela")));
					template.setTipo(Integer.valueOf(propertyMap.get("tipo")));
					template.setLayout(propertyMap.get("layout"));
					template.setFiltro(propertyMap.get("filtro"));
				}
				template.setFicheiro(file.getAbsolutePath());
				template.setTemplate(FileUtils.readBytesStream(tempFile));

				DatabaseManager.storeTemplates(template);
			}
			finally
			{
				FileUtils.deleteFile(tempFile);
			}
		}
	}

	/*
	 * =========================== POPULATE: END ===========================
	 */
}
