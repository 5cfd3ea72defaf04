package syravio.tests;

import java.lang.reflect.Field;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Drives the program's windows as a user would: reads their widgets, clicks, and answers the
 * message dialogs they open.
 */
public class UI {

	/** The last answer asked for: an older one that found no dialog gives up. */
	private static int answers;

	@SuppressWarnings("unchecked")
	public static <T> T widget(Object window, String name) throws Exception {
		for (Class<?> type = window.getClass(); type != null; type = type.getSuperclass())
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(window);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	/** Runs the user's steps once the window that the next click opens is there. */
	public static void later(Runnable steps) {
		Display.getDefault().timerExec(300, steps);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Shell> T shell(Class<T> type) {
		for (Shell shell : Display.getDefault().getShells())
			if (type.isInstance(shell) && !shell.isDisposed()) return (T) shell;
		return null;
	}

	/** Types into a field and moves the focus there, which is when the validators run. */
	public static void type(Text text, String value) {
		text.setText(value);
		text.notifyListeners(SWT.FocusIn, new Event());
	}

	public static void click(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Answers the next message dialog with Yes or OK, or with No or Cancel where it has them. The
	 * array counts the dialogs answered; it stops looking after twenty seconds (a job's dialog opens
	 * when the display is next idle), or when a newer answer is asked for.
	 */
	public static int[] answer(final boolean yes) {
		final int[] answered = {0};
		final int call = ++answers;
		final Display display = Display.getDefault();
		display.timerExec(100, new Runnable() {
			private int tries;

			public void run() {
				if (call != answers) return;
				for (Shell shell : display.getShells())
					if (shell.getData() instanceof MessageDialog && !shell.isDisposed()) {
						// a message dialog's buttons carry their index: Yes or OK first, No or Cancel last
						Button chosen = null;
						for (Button button : buttons(shell, new java.util.ArrayList<Button>()))
							if (chosen == null || ((Integer) button.getData() < (Integer) chosen.getData()) == yes)
								chosen = button;
						click(chosen);
						answered[0]++;
					}
				if (answered[0] < 1 && ++tries < 200) display.timerExec(100, this);
			}
		});
		return answered;
	}

	private static java.util.List<Button> buttons(Composite composite, java.util.List<Button> found) {
		for (Control control : composite.getChildren())
			if (control instanceof Button && control.getData() instanceof Integer) found.add((Button) control);
			else if (control instanceof Composite) buttons((Composite) control, found);
		return found;
	}
}
