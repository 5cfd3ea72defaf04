// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.jobs.JobManager
package org.dma.utils.eclipse.jobs;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.swt.widgets.Display;

/**
 * Jobs queued per owner. execute runs an owner's queued jobs one after another and
 * keeps the owner's jobRunning flag set meanwhile. Call from the UI thread.
 */
public class JobManager {

	private static final Map<IJobSupport, LinkedList<CustomJob>> queued = new IdentityHashMap<IJobSupport, LinkedList<CustomJob>>();
	private static final Map<IJobSupport, CustomJob> running = new IdentityHashMap<IJobSupport, CustomJob>();

	public static synchronized void register(IJobSupport owner, CustomJob job) {
		queued.computeIfAbsent(owner, o -> new LinkedList<CustomJob>()).add(job);
	}

	/** Starts the owner's queued jobs unless one of its jobs is already running. */
	public static void execute(IJobSupport owner) {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		executeNext(owner, display);
	}

	private static void executeNext(final IJobSupport owner, final Display display) {
		final CustomJob job;
		synchronized (JobManager.class) {
			if (running.containsKey(owner)) return;
			LinkedList<CustomJob> queue = queued.get(owner);
			if (queue == null || queue.isEmpty()) {
				queued.remove(owner);
				return;
			}
			job = queue.removeFirst();
			running.put(owner, job);
		}
		owner.setJobRunning(true);
		job.setDisplay(display);
		job.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				if (display.isDisposed()) {
					synchronized (JobManager.class) {
						running.remove(owner);
					}
					return;
				}
				display.asyncExec(() -> {
					synchronized (JobManager.class) {
						running.remove(owner);
					}
					owner.setJobRunning(false);
					executeNext(owner, display);
				});
			}
		});
		job.schedule();
	}

	/** Drops every queued job and cancels the running ones. */
	public static void cancelJobs() {
		List<CustomJob> jobs;
		synchronized (JobManager.class) {
			queued.clear();
			jobs = new ArrayList<CustomJob>(running.values());
		}
		for (CustomJob job : jobs) job.cancel();
	}

	/** Number of jobs queued or running. */
	public static synchronized int getQueuedJobs() {
		int count = running.size();
		for (LinkedList<CustomJob> queue : queued.values()) count += queue.size();
		return count;
	}
}
