/*
 * Mirrors the Eclipse view init and saveState methods that take an IMemento, plus a check that the
 * view's state is valid.
 */
package syravio.ui.workbench.views;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

public interface IStateSupportView {

	public void init(final IViewSite site, final IMemento memento)
			throws PartInitException;

	public void saveState(final IMemento memento);

	public boolean isViewStateValid();

}
