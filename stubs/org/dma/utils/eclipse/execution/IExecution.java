// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.execution.IExecution
package org.dma.utils.eclipse.execution;

/**
 * A part that registers executions on its controls and removes them again.
 */
public interface IExecution {

	public void registerExecutions();

	public void unregisterExecutions();
}
