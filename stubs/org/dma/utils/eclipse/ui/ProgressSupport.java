// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.ui.ProgressSupport
package org.dma.utils.eclipse.ui;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs static no-argument methods (returning boolean) one after another in a
 * cancelable progress dialog.
 */
public class ProgressSupport {

	private static class Step {
		final Class<?> clazz;
		final String method;
		final String label;
		Step(Class<?> clazz, String method, String label) {
			this.clazz = clazz;
			this.method = method;
			this.label = label;
		}
	}

	private final Shell shell;
	private final String title;
	private final List<Step> steps = new ArrayList<Step>();
	private String lastClass = "";

	public ProgressSupport(Shell shell, String title) {
		this.shell = shell;
		this.title = title;
	}

	public void add(Class<?> clazz, String method, String label) {
		steps.add(new Step(clazz, method, label));
	}

	public void debug() {
		for (Step step : steps) Debug.info(step.label, step.clazz.getName() + "." + step.method);
	}

	/** Name of the class of the last step that was started. */
	public String getLastClass() {
		return lastClass;
	}

	/**
	 * -1 when a step throws or returns false, 0 when canceled, 1 when every step ran.
	 */
	public int run() {
		final int[] result = {1};
		try {
			new ProgressMonitorDialog(shell).run(true, true, monitor -> {
				monitor.beginTask(title, steps.size());
				for (Step step : steps) {
					if (monitor.isCanceled()) {
						result[0] = 0;
						break;
					}
					lastClass = step.clazz.getName();
					monitor.subTask(step.label);
					try {
						Object value = step.clazz.getMethod(step.method).invoke(null);
						if (Boolean.FALSE.equals(value)) {
							result[0] = -1;
							break;
						}
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
						result[0] = -1;
						break;
					}
					monitor.worked(1);
				}
				monitor.done();
			});
		} catch (InterruptedException e) {
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return result[0];
	}
}
