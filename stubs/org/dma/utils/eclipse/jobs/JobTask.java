// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.jobs.JobTask
package org.dma.utils.eclipse.jobs;

/**
 * A named step of a CustomJob.
 */
public class JobTask {

	private final String name;
	private final JobAction action;

	public JobTask(JobAction action) {
		this("", action);
	}

	public JobTask(String name, JobAction action) {
		this.name = name;
		this.action = action;
	}

	public String getName() {
		return name;
	}

	public JobAction getAction() {
		return action;
	}
}
