package syravio.dao;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

import org.dma.utils.eclipse.Debug;

/**
 * The persistence manager (PM) manages all database transactions at the object 
 * level through instances of persistence capable classes, providing methods to
 * get objects, make them persistent, and delete them.
 */
public class JDOPersistenceManager {
    
    private final PersistenceManagerFactory pmf;

    
    public JDOPersistenceManager(PersistenceManagerFactory pmf) {
        this.pmf = pmf;
    }
   
    
    /**
     * Opens a persistence manager (PM).
     * 
     * @return newly opened persistence manager
     */
    public PersistenceManager open(){
        PersistenceManager pm = pmf.getPersistenceManager();
        debug(pm);
        return pm;
    }
    
    
    /**
     * Closes a persistence manager (PM).
     * 
     */
    public void close(PersistenceManager pm){
        debug(pm);
        pm.close();
    }
    
    
	public void debug(PersistenceManager pm) {		
		// debug
		if ( !Debug.isOn() ) return;
		
		// Frame 1 is open or close and is shown in upper case; frame 3 is two calls above that.
		// The values shown are max fetch depth / fetch size, then the fetch groups.
		Debug.info( new Throwable().getStackTrace()[3].getMethodName(),
				    new Throwable().getStackTrace()[1].getMethodName().toUpperCase() 
		            +" ("+pm.getFetchPlan().getMaxFetchDepth()+"/"+pm.getFetchPlan().getFetchSize()+") "
		            +pm.getFetchPlan().getGroups());		
	}    

    
	/**
	 * Tries to load an object.
	 * 
	 * @return the object, or null if it does not exist
	 */
    @SuppressWarnings("unchecked")
	public static <T> T load(PersistenceManager pm, Class<T> cl, Object key) {    	
    	try {    		
			// Only JDOObjectNotFoundException turns into null; any other failure from
			// getObjectById reaches the caller.
			return (T) pm.getObjectById(cl,key);
		} catch (JDOObjectNotFoundException e) {
			return null;
		}    	    	
    }      
}
