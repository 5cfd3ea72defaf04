/*
 * Extends the standard JDO helper with a debug dump of a persistent object's identity, version,
 * state and manager, printed only while debugging is on.
 */
package syravio.dao;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.string.StringUtils;

@SuppressWarnings("unchecked")
public class JDOHelper extends javax.jdo.JDOHelper {

    /**
     * Debug JDO object properties.
     * 
     */
    public static void debug(Object obj) {	
		// debug
		if ( !Debug.isOn() ) return;
		
	    Debug.info(StringUtils.replicate('-',35));
		
		// Index 0 is this method and 1 its direct caller, so index 2 names the method that called
		// that caller.
		Debug.info("CALLER",new Throwable().getStackTrace()[2].getMethodName());
		Debug.info("Object",obj);
        Debug.info("ID",getObjectId(obj)+" (Version="+getVersion(obj)+")");
        Debug.info("State",getObjectState(obj));
        Debug.info("PM",getPersistenceManager(obj));
        
        Debug.info(StringUtils.replicate('-',35));
    }
}
