// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.jobs.IJobSupport
package org.dma.utils.eclipse.jobs;

/**
 * Owner of jobs (view, tab, action); JobManager tells it when its jobs run.
 */
public interface IJobSupport {

	public boolean isJobRunning();

	public void setJobRunning(boolean jobRunning);
}
