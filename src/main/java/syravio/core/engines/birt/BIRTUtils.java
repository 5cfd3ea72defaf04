/*
 * Names and creates the temporary design files that hold a template's stored bytes, placing them
 * in FileVARS.SYSTEM_FOLDER.
 */
package syravio.core.engines.birt;

import org.dma.utils.java.file.FileParameters;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.dao.model.classes.Templates;
import syravio.vars.rcp.FileVARS;

public class BIRTUtils {
  //###############################################################################
  //########                             UTILS                             ########
  //###############################################################################

  public static String getFilename(Templates templates) {
    // Code and simplified description are joined by "-"; createTempFile adds another "-", so the
    // prefix reads code-description-.
    return (templates.getCodigo() + "-" + StringUtils.simplify(templates.getDescricao()));
  }

  public static String createTempFile(Templates templates, String extensao) {
    return(FileUtils.createTempFile(templates.getTemplate(), new FileParameters(getFilename(templates) + "-", extensao, FileVARS.SYSTEM_FOLDER)));
  }

}
