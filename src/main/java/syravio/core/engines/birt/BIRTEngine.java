/*
 * Starts the BIRT report engine inside the running OSGi platform and keeps one shared engine and
 * one run-and-render task in static fields, so every caller works on the same objects. initialize
 * must run first: it registers the runtime jar's extensions in the platform registry, starts BIRT
 * on that platform, creates the engine and primes the task from a throwaway empty design. Later
 * callers replace the task with createRenderTask for a real design file, then configure it through
 * setRenderOption and, optionally, addBackgroundImage before it is run.
 */
package syravio.core.engines.birt;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.core.framework.eclipse.EclipsePlatform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IPDFRenderOption;
import org.eclipse.birt.report.engine.api.IRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.RenderOption;
import org.eclipse.birt.report.engine.api.script.element.IScriptStyleDesign;
import org.eclipse.core.internal.registry.ExtensionRegistry;
import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class BIRTEngine {
  //###############################################################################
  //########                             VARS                              ########
  //###############################################################################

  private static final EngineConfig engineConfig = new EngineConfig();
  /**
   * Null until initialize reaches createReportEngine, so createRenderTask throws
   * NullPointerException if called earlier.
   */
  private static IReportEngine reportEngine;
  /**
   * Replaced by every createRenderTask call; setRenderOption and addBackgroundImage act on the
   * task created last.
   */
  private static IRunAndRenderTask renderTask;

  //###############################################################################
  //########                    INICIALIZACAO E FINALIZACAO                ########
  //###############################################################################

  public static boolean initialize() throws Exception { Debug.info();
    // BIRT's plain-Java runtime is a jar on this plug-in's class path and reads its extensions from
    // the running platform's registry: they are added there (this plug-in loads their classes), and
    // BIRT runs on the running platform instead of installing a registry of its own.
    Bundle bundle = FrameworkUtil.getBundle(BIRTEngine.class);
    IExtensionRegistry registry = RegistryFactory.getRegistry();
    // read as a plain zip (the jar's signature files no longer match its manifest); the ids in it
    // are qualified, which the registry reads so only from a 3.2 plugin.xml
    ZipFile runtime = new ZipFile(FileLocator.toFileURL(bundle.getEntry("lib/org.eclipse.birt.runtime.jar")).getPath());
    String plugin = new String(runtime.getInputStream(runtime.getEntry("plugin.xml")).readAllBytes(), StandardCharsets.UTF_8);
    // Passing false keeps the contribution out of the registry's saved cache, so it is added again
    // on each initialize; the last argument is the temporary user token the registry requires for
    // a contribution. Only the first literal "<plugin>" is patched.
    registry.addContribution(new ByteArrayInputStream(plugin.replaceFirst("<plugin>", "<?eclipse version=\"3.2\"?><plugin>").getBytes(StandardCharsets.UTF_8)), ContributorFactoryOSGi.createContributor(bundle), false, null, null, ((ExtensionRegistry) registry).getTemporaryUserToken());
    runtime.close();
    // Must precede Platform.startup, so that BIRT loads its classes through this class's loader.
    Platform.setPlatform(new EclipsePlatform(bundle.getBundleContext(), BIRTEngine.class.getClassLoader()));
    Platform.startup(engineConfig);
    // Resolved through the extensions contributed above, which is why the contribution,
    // setPlatform and startup come first.
    IReportEngineFactory factory = (IReportEngineFactory) Platform.createFactoryObject("org.eclipse.birt.report.engine.ReportEngineFactory");
    reportEngine = factory.createReportEngine(engineConfig);

    return initializeRenderTask();
  }

  /**
   * Sets renderTask from a blank design, so a task exists once initialize returns true; any
   * exception is swallowed and turned into false.
   */
  private static boolean initializeRenderTask() {
    try {
      String reportName = BIRTManager.createEmptyReport();
      createRenderTask(reportName);
      // openReportDesign has already parsed the file into the task's runnable, so the temporary
      // design can be deleted.
      FileUtils.deleteFile(reportName);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  //###############################################################################
  //########                             RENDER                            ########
  //###############################################################################

  public static void createRenderTask(String reportName) throws Exception {
    // Options set on the previous task are not carried over, so setRenderOption must follow each
    // call.
    renderTask = reportEngine.createRunAndRenderTask(reportEngine.openReportDesign(reportName));
  }

  public static void setRenderOption(String filename, int tipo) throws Exception {
    RenderOption options = new RenderOption();
    // tipo 0 scales content wider than the page down to fit it (FIT_TO_PAGE_SIZE); any other
    // value, such as 1 or -1, spreads it over extra pages instead.
    Integer nulo = (tipo == 0) ? (Integer.valueOf(IPDFRenderOption.FIT_TO_PAGE_SIZE)) : (Integer.valueOf(IPDFRenderOption.OUTPUT_TO_MULTIPLE_PAGES));
    
    options.setOption(IPDFRenderOption.PAGE_OVERFLOW, nulo);
    options.setOutputFormat("pdf");
    options.setOutputFileName(filename);

    renderTask.setRenderOption((IRenderOption) options);
  }

  public static boolean addBackgroundImage(String filename) throws Exception {
    // A null filename leaves the design untouched; the method returns true either way.
    if (filename != null) {  //DESENHAR SOMENTE SE HOUVER A NECESSIDADE DE IMAGEM
      // Changes the design instance held by the current task, so it affects that task's next run;
      // the master page is looked up by the exact name "Masterpage".
      IScriptStyleDesign stylemaster = renderTask.getReportRunnable().getDesignInstance().getMasterPage("Masterpage").getStyle();

      stylemaster.setBackgroundImage(filename);
      stylemaster.setBackgroundRepeat("no-repeat");
      stylemaster.setBackGroundPositionX("center");
      stylemaster.setBackGroundPositionY("center");
    }
    return true;
  }

  //###############################################################################
  //########                             GETTERS                           ########
  //###############################################################################

  public static EngineConfig getEngineConfig() {
    return engineConfig;
  }

  public static IReportEngine getReportEngine() {
    return reportEngine;
  }

  public static IRunAndRenderTask getRenderTask() {
    return renderTask;
  }

}
