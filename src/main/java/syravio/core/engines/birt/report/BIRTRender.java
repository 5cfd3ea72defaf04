package syravio.core.engines.birt.report;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.itext.PdfUtils;
import org.dma.utils.java.file.FileParameters;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.BIRTEngine;
import syravio.core.engines.birt.BIRTUtils;
import syravio.core.engines.birt.design.BIRTDesignParameters;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.database.FilterVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.reports.BirtVARS;

/**
 * Renders a template to a PDF file, either one object at a time with copies or the whole
 * collection at once.
 */
public class BIRTRender {
	
	private final Collection<Object> collection;
	private Templates template;
	private final Integer vias;
	private final boolean deleted;
	private final int action;
	private final BIRTParameters parameters;
	
	// parameters
	private String reportFile;
	
	// constructors
	public BIRTRender(Collection<Object> collection, Templates template, Integer vias, boolean deleted, int action, BIRTParameters parameters) {
		this.collection = collection;
		this.template = template;
		this.vias = vias;
		this.deleted = deleted;
		this.action = action;
		this.parameters = parameters;
	}
	
	public boolean process() {
		String designFile = null;
		try {
			Debug.info();
			
			// recarregar o template
			this.template = DatabaseManager.loadTemplates(template.getCodigo(), true);
			Debug.info("template", template.getCodigo());
			
			// criar o arquivo temporário
			designFile = FileUtils.createTempFile(
					template.getTemplate(),
					FileVARS.TEMPLATE_FILE_PARAMETERS);
			
			// If the design file cannot be created nothing is rendered and process() reports
			// false.
			if (designFile != null) {
				// adicionar a collection ao contexto
				String dataSet = FilterVARS.TABLES[template.getTabela()];
				
				// gerar para o caso de documentos, ou seja, colocar um objeto por vez
				if (vias != null && vias > 0) {
					Debug.info("### DOCUMENTOS ###");
					
					// selecionar um por um
					List<String> reportFilesList = new ArrayList<String>();
					// Each object is rendered alone, vias times, and all files are merged in
					// order. For 2 objects and vias 3, six files are merged.
					Iterator<Object> iterator = collection.iterator();
					while (iterator.hasNext()) {
						Collection<Object> newCollection = new ArrayList<Object>();
						newCollection.add(iterator.next());
						
						// inserir a collection no contexto
						BIRTEngine.getEngineConfig().getAppContext().put(dataSet, newCollection);
						
						// gerar os arquivos
						for (int v=0; v < vias; v++) {
							Debug.info("via", v);
							// renderFile returns null on failure, and only produced files are added
							// to the list.
							String tempFile = FileUtils.createTempFile(
									template.getTemplate(),
									new FileParameters("Relatorio", "pdf", FileVARS.SYSTEM_FOLDER));
							
							// renderizar o arquivo temporario e adicionar na lista
							String renderedFile = renderFile(designFile, tempFile, template.getTipo(), v, deleted);
							if (renderedFile != null)
								reportFilesList.add(renderedFile);
							else
								FileUtils.deleteFile(tempFile);
						}
					}
					
					// criar o arquivo final e excluir temporários
					if (reportFilesList.size() > 0) {
						// An empty collection leaves reportFile null, so process() returns false.
						this.reportFile = BIRTUtils.createTempFile(template, "pdf");
						try {
							PdfUtils.merge(reportFilesList, reportFile);
						} finally {
							// deletar arquivos temporários
							for (int n=0; n < reportFilesList.size(); n++)
								FileUtils.deleteFile(reportFilesList.get(n));
						}
					}
				}
				// gerar para o caso de listagens, ou seja, colocar todos os objetos de uma vez
				else {
					Debug.info("### LISTAGEM ###");
					// inserir a collection no contexto
					BIRTEngine.getEngineConfig().getAppContext().put(dataSet, collection);
					
					String tmpFile = BIRTUtils.createTempFile(template, "pdf");
					this.reportFile = renderFile(
							designFile,
							tmpFile,
							template.getTipo(),
							0,
							deleted);
				}
				
				// imprimir o arquivo
			    if (this.reportFile != null && action == 0) {
			    	// The print script is added only when action is 0.
			    	Debug.info("PRINT");
			    	PdfUtils.addJavaScript(reportFile, "this.print({bUI: true, bSilent:false});\r");
			    }
			    
			    // deletar o arquivo temporário
			    FileUtils.deleteFile(designFile);
			}
			
			// Success depends only on a report file having been set.
			if (this.reportFile != null)
				return true;
			else
				return false;
			
		} catch(Exception e) {
			ExceptionHandler.error(e);
			if (designFile != null)
				FileUtils.deleteFile(designFile);
			return false;
		}
	}
	
	// procedures
	private String renderFile(String designFile, String reportFile, int type, int v, boolean isDeletedObj) {
		Logger logger = Logger.getLogger("org.eclipse.birt");
		
		try	{
			// inicializar o engine e configurar o design escolhido
			BIRTEngine.createRenderTask(designFile);
			
			// definir o nome do arquivo de relatório
			BIRTEngine.setRenderOption(reportFile, type);
			
			// povoar os parametros do render
			populateParameters(type, v);
			
			// caso deletado adicionar imagem de fundo
			if (isDeletedObj)
				addDeletedImage();
			
			// executar e fechar a tarefa
			try {
				BIRTEngine.getRenderTask().run();
			} finally {
				// Run and close act on the task created by createRenderTask for this call.
				BIRTEngine.getRenderTask().close();
			}
			
			return reportFile;
			
		} catch(Exception e) {
			// Failures are logged and reported, and null tells the caller no file was produced.
			logger.log(Level.SEVERE, e.getMessage(), e);
			ExceptionHandler.error(e);
			return null;
		}
	}
    
    private void populateParameters(int type, int via) {
    	try {
	    	IRunAndRenderTask engineTask = BIRTEngine.getRenderTask();
	        // The map is built per call so each copy receives its own via index.
	        Map<String,Object> reportsHashMap = BIRTDesignParameters.getParameterMap(parameters, type, via);
	        
	        Iterator<String> iterator = reportsHashMap.keySet().iterator();
	        while (iterator.hasNext()) {
	            String name = iterator.next();
	            engineTask.setParameterValue(name, reportsHashMap.get(name));
	        }
	        
    	} catch(Exception e) {
    		// Errors are only reported; rendering goes on with whatever parameters were set.
    		ExceptionHandler.error(e);
    	}
    }
    
    // watermarks
    @SuppressWarnings("unused")
	private void addWatermarkImage() {
    	try {
    		BIRTEngine.addBackgroundImage(BirtVARS.WATERMARK_IMAGE);
    	} catch(Exception e) {
    		ExceptionHandler.error(e);
    	}
	}
    
    private void addDeletedImage() {
    	try {
    		BIRTEngine.addBackgroundImage(BirtVARS.DELETED_IMAGE);
    	} catch(Exception e) {
    		ExceptionHandler.error(e);
    	}
	}

	// get's
	public String getReportFile() {
		return reportFile;
	}

}
