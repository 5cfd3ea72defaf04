// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.jobs.CustomJob
package org.dma.utils.eclipse.jobs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/**
 * Eclipse job that runs its tasks in order: each task in the job thread, then its
 * UItask in the UI thread before the next task starts.
 */
public class CustomJob extends Job {

	private final List<JobTask> tasks = new ArrayList<JobTask>();
	private Display display;

	/** priority is a Job constant (Job.SHORT, Job.LONG, Job.BUILD ...) */
	public CustomJob(String name, int priority) {
		super(name);
		setPriority(priority);
	}

	public void addTask(JobTask task) {
		tasks.add(task);
	}

	/** Display whose thread runs the UI tasks. */
	void setDisplay(Display display) {
		this.display = display;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		monitor.beginTask(getName(), tasks.size());
		try {
			for (JobTask task : tasks) {
				if (monitor.isCanceled()) return Status.CANCEL_STATUS;
				monitor.subTask(task.getName());
				final JobAction action = task.getAction();
				action.task();
				if (display != null && !display.isDisposed()) display.syncExec(action::UItask);
				monitor.worked(1);
			}
			return Status.OK_STATUS;
		} catch (RuntimeException e) {
			return Status.error(getName(), e);
		} finally {
			monitor.done();
		}
	}
}
