/*
 * Chooses an icon path for a ramo, codigo and entity type, and loads it as an image. getIconPath
 * checks for a per-user icon record keyed by the current user, ramo, codigo and tipoentidade. If a
 * record exists, its icon data is written to a temporary file whose path is returned; otherwise a
 * built-in path is picked from IconVARS by ramo. Errors are reported to ExceptionHandler and give
 * null.
 */
package syravio.ui.workbench.helpers;

import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.graphics.Image;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.ui.workbench.ColibriGUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.rcp.FileVARS;

public class IconHelper {
    public static Image getIconImage(Integer ramo, String codigo, Entidadestipos tipoentidade) {
    	try {
            String iconPath = getIconPath(ramo, codigo, tipoentidade);
            return ColibriGUI.getImage(iconPath);

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
        
        return null;
    }
    
    public static String getIconPath(Integer ramo, String codigo, Entidadestipos tipoentidade) {
        String iconPath = null;

        try {
            // This key must match the one rebuilt in getIconFile, or a record found here would not
            // be the one loaded there.
            if (DatabaseManager.existsUtilizadoresicones(Utilizadoresicones.generateKey(SyraVio.getUtilizador().getUser(), ramo, codigo, tipoentidade))) {
                iconPath = getIconFile(ramo, codigo, tipoentidade);
            } else {
                iconPath = getIconVar(ramo, tipoentidade); 
            }    

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }

        return iconPath;
    }

	public static String getIconFile(Integer ramo, String codigo, Entidadestipos tipoentidade) {
        try {
        	Utilizadoresicones icone = DatabaseManager.loadUtilizadoresicones(Utilizadoresicones.generateKey(SyraVio.getUtilizador().getUser(), ramo, codigo, tipoentidade));
        	return FileUtils.createTempFile(icone.getIcone(), FileVARS.ICONS_FILE_PARAMETERS);
            
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
        
        return null;
	}
	
	/**
	 * ramo 1 to 4 map to fixed paths, and 5 to 8 index an array by the type number of
	 * tipoentidade. For example, ramo 6 with type 2 gives COOLBAR_ENTIDADES_MOVIMENTOS[2]. Other
	 * values return null, and a null ramo throws NullPointerException on unboxing.
	 */
	public static String getIconVar(Integer ramo, Entidadestipos tipoentidade) {
        String iconPath = null;
        
        switch (ramo) {
	        case 1:  iconPath = IconVARS.COOLBAR_ARTIGOS_FICHEIRO; break;
	        case 2:  iconPath = IconVARS.COOLBAR_ARTIGOS_MOVIMENTOS; break;
	        case 3:  iconPath = IconVARS.COOLBAR_ARTIGOS_DOCUMENTOS; break;
	        case 4:  iconPath = IconVARS.COOLBAR_ARTIGOS_EMISSAO; break;
	        case 5:  iconPath = IconVARS.COOLBAR_ENTIDADES_FICHEIRO[tipoentidade.getTipoentidade().intValue()]; break;
	        case 6:  iconPath = IconVARS.COOLBAR_ENTIDADES_MOVIMENTOS[tipoentidade.getTipoentidade().intValue()]; break;
	        case 7:  iconPath = IconVARS.COOLBAR_ENTIDADES_DOCUMENTOS[tipoentidade.getTipoentidade().intValue()]; break;
	        case 8:  iconPath = IconVARS.COOLBAR_ENTIDADES_EMISSAO[tipoentidade.getTipoentidade().intValue()]; break;
        }
        
        return iconPath;
	}
}
