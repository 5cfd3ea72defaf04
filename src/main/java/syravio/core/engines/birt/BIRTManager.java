/*
 * Turns report templates stored in the database into temporary design files, caches them by
 * template code, opens them in the BIRT perspective and writes edited files back. editReport shows
 * the perspective (with a splash on first opening), gets the file from createReport, records its
 * path in designName and runs OpenFileAction. storeTemplates later compares each cached file with
 * the template's stored bytes and saves only those that changed, while removeTemplate deletes a
 * cached file and forgets it. Errors are reported through ExceptionHandler rather than thrown,
 * with null returned where a path is expected.
 */
package syravio.core.engines.birt;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.actions.OpenFileAction;
import syravio.core.engines.birt.design.BIRTDesign;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.rcp.FileVARS;

public class BIRTManager extends WorkbenchHelper {
  //###############################################################################
  //########                             VARS                              ########
  //###############################################################################

  private static final Map<String, Templates> templatesMap = new HashMap<String, Templates>();
  private static String designName;

  //###############################################################################
  //########                       CREATE AND EDIT                         ########
  //###############################################################################

  public static String createEmptyReport() {
    // Used by BIRTEngine to prime its render task; returns the path of a blank saved design, or
    // null after reporting an IOException.
    try {
      String rptdesign = FileUtils.createTempFile(FileVARS.TEMPLATE_FILE_PARAMETERS);
      SessionHandle designSession = new DesignEngine(new DesignConfig()).newSessionHandle(null);
      ReportDesignHandle designHandle = designSession.createDesign();
      try {
        designHandle.saveAs(rptdesign);
      } finally {
        designHandle.close();
        designSession.closeAll(false);
      }
      return rptdesign;
    } catch (IOException e) {
      ExceptionHandler.error(e);
    }
    return (null);
  }

  /**
   * For templates without a complete design: the temp file starts from the stored bytes, then
   * BIRTDesign builds a design from the template's tabela into that path.
   */
  public static String createNewReport(Templates templates) {
    try {
      String rptdesign = BIRTUtils.createTempFile(templates, "rptdesign");
      BIRTDesign designer = new BIRTDesign(templates.getTabela());
      designer.createDesign(rptdesign, templates.getDescricao(), templates.getTipo());
      return rptdesign;
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
    return (null);
  }

  private static String createReport(String codigo) {
    try {
      // A cache hit skips the database, so a file already edited in the designer wins over the
      // stored template.
      if (!templatesMap.containsKey(codigo)) {
        Templates templates = DatabaseManager.loadTemplates(codigo, true);
        if (templates.isComplete())
          templates.setFicheiro(BIRTUtils.createTempFile(templates, "rptdesign"));
        else
          templates.setFicheiro(createNewReport(templates));
        templatesMap.put(templates.getCodigo(), templates);
      }
      return (templatesMap.get(codigo).getFicheiro());
    } catch (Exception e) {
      ExceptionHandler.error(e);
      return null;
    }
  }

  public static void editReport(String codigo) {
    try {
      BIRTSplash splash = showPerspective();
      designName = createReport(codigo);
      Debug.info("designName", designName);
      OpenFileAction openfile = new OpenFileAction(getWorkbenchWindow());
      // Null when the perspective was already open or the splash could not be created.
      if (splash != null)
        splash.close();
      openfile.run();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  /**
   * Example: a template whose file still equals its stored bytes is skipped, while one edited and
   * saved in the designer is written. Codes no longer in the database are skipped, and an
   * exception stops the loop for the remaining codes.
   */
  public static void storeTemplates() {
    try {
      Iterator<String> i = templatesMap.keySet().iterator();
      while (i.hasNext()) {
        String codigo = i.next();
        if (DatabaseManager.existsTemplates(codigo)) {
          Templates templates = templatesMap.get(codigo);
          byte[] file = FileUtils.readBytesStream(templates.getFicheiro());
          if (!Arrays.equals(templates.getTemplate(), file)) {
            Debug.info("### SAVING ###", templates.getFicheiro());
            // Updating the cached bytes first makes the next call see them as equal and skip the
            // write.
            templates.setTemplate(file);
            DatabaseManager.storeTemplates(templates);
          }
        }
      }
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public static void removeTemplate(String codigo) {
    try {
      // Unknown codes are ignored; if deleting the file throws, the entry stays cached.
      if (templatesMap.containsKey(codigo)) {
        FileUtils.deleteFile(templatesMap.get(codigo).getFicheiro());
        templatesMap.remove(codigo);
      }
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
  //###############################################################################
  //########                       CONTROLO PERSPECTIVES                   ########
  //###############################################################################

  public static BIRTSplash showPerspective() {
    BIRTSplash splash = null;
    try {
      // A splash is shown only when the perspective is not open yet; the caller must close the
      // returned splash.
      if (!PerspectiveHelper.isPerspectiveOpen("BIRTPerspective")) {
        splash = showSplash(getShell());
      }
      PerspectiveHelper.setPerspective("BIRTPerspective");
    } catch(Exception e) {
      ExceptionHandler.error(e);
    } 
    return (splash);
  }

  public static void closePerspective() {
    try {
      PerspectiveHelper.closePerspective("BIRTPerspective");
      PerspectiveHelper.setPerspective("ColibriPerspective");
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public static BIRTSplash showSplash(Shell shell) {
    BIRTSplash splash = null;
    try {
      splash = new BIRTSplash();
      // Covers exactly the given shell's bounds; null is returned if the splash could not be built
      // or opened.
      splash.setBounds(shell.getBounds());
      splash.open();
      splash.setFocus();
      
    } catch (Exception e) {
      ExceptionHandler.error(e);
      return (null);
    }
    return (splash);
  }

  //###############################################################################
  //########                                GETTERS                        ########
  //###############################################################################

  public static String getDesignName() {
    return (designName);
  }

}
