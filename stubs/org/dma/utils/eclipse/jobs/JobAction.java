// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.jobs.JobAction
package org.dma.utils.eclipse.jobs;

/**
 * Work of one job task: task runs in the job thread, UItask afterwards in the UI thread.
 */
public abstract class JobAction {

	public abstract void task();

	public abstract void UItask();
}
