// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.execution.ExecutionManager
package org.dma.utils.eclipse.execution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;

/**
 * Runs actions from keys or selections on controls.
 * A dependent execution opens another view (command); when that view later calls
 * notifyDependentExecutions with the same command (and program code), the waiting
 * return and paste actions run.
 */
public class ExecutionManager {

	private static class Registration {
		final int eventType;
		final Listener listener;
		Registration(int eventType, Listener listener) {
			this.eventType = eventType;
			this.listener = listener;
		}
	}

	private static class Dependent {
		final Control control;
		final String codigo;
		final IAction returnAction;
		final IAction pasteAction;
		Dependent(Control control, String codigo, IAction returnAction, IAction pasteAction) {
			this.control = control;
			this.codigo = codigo;
			this.returnAction = returnAction;
			this.pasteAction = pasteAction;
		}
	}

	private static final Map<Control, List<Registration>> registrations = new HashMap<Control, List<Registration>>();
	/** waiting dependent executions by command */
	private static final Map<String, Dependent> dependents = new HashMap<String, Dependent>();

	private static void add(Control control, int eventType, Listener listener) {
		control.addListener(eventType, listener);
		registrations.computeIfAbsent(control, c -> new ArrayList<Registration>()).add(new Registration(eventType, listener));
	}

	private static void run(IAction action) {
		if (action != null && action.isEnabled()) action.run();
	}

	/** Runs the action when the key (SWT key code) is pressed in the control. */
	public static void registerExecution(Control control, final int key, final IAction action) {
		add(control, SWT.KeyDown, e -> {
			if (e.keyCode == key) {
				e.doit = false;
				run(action);
			}
		});
	}

	/** Runs the action when the control's selection changes. */
	public static void registerExecution(Control control, final IAction action) {
		add(control, SWT.Selection, e -> run(action));
	}

	public static void registerExecution(Control control, int key, String command,
			IAction action, IAction returnAction, IAction pasteAction) {
		registerExecution(control, key, command, null, action, returnAction, pasteAction);
	}

	/**
	 * The key runs action; returnAction and pasteAction then wait until the command
	 * notifies (with the same codigo, unless codigo is null).
	 */
	public static void registerExecution(final Control control, final int key, final String command, final String codigo,
			final IAction action, final IAction returnAction, final IAction pasteAction) {
		add(control, SWT.KeyDown, e -> {
			if (e.keyCode == key) {
				e.doit = false;
				if (returnAction != null || pasteAction != null)
					dependents.put(command, new Dependent(control, codigo, returnAction, pasteAction));
				run(action);
			}
		});
	}

	/** Removes every execution of the control, and its waiting dependent executions. */
	public static void unregisterExecution(Control control) {
		List<Registration> list = registrations.remove(control);
		if (list != null && !control.isDisposed()) {
			for (Registration r : list) control.removeListener(r.eventType, r.listener);
		}
		Iterator<Dependent> it = dependents.values().iterator();
		while (it.hasNext()) {
			if (it.next().control == control) it.remove();
		}
	}

	/** Runs (once) the dependent execution waiting for this command and codigo. */
	public static void notifyDependentExecutions(String command, String codigo) {
		Dependent dependent = dependents.get(command);
		if (dependent == null) return;
		if (dependent.codigo != null && !Objects.equals(dependent.codigo, codigo)) return;
		dependents.remove(command);
		run(dependent.returnAction);
		run(dependent.pasteAction);
	}
}
