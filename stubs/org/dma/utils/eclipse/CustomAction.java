// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.CustomAction
package org.dma.utils.eclipse;

import org.eclipse.jface.action.Action;

/**
 * JFace action base of the application's actions; its id is its class name, so an action bar
 * advisor can register it.
 */
public class CustomAction extends Action {

	public CustomAction() {
		super();
		setId(getClass().getName());
	}
}
