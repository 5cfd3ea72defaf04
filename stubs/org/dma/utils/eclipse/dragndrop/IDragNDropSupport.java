// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.dragndrop.IDragNDropSupport
package org.dma.utils.eclipse.dragndrop;

import org.eclipse.swt.widgets.Control;

/**
 * Handles a control dropped on a drop target.
 */
public interface IDragNDropSupport {

	public boolean processDroppedObject(Control control);
}
