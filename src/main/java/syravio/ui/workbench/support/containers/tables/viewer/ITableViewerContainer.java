/*
 * Contract for a table viewer container: hand back its objects as a collection and start an edit.
 */
package syravio.ui.workbench.support.containers.tables.viewer;

import java.util.Collection;

public interface ITableViewerContainer {

    
    public Collection<Object> retrieveObjects();
    
    public void editObject();
    
}
