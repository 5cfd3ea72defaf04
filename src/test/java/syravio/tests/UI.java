package syravio.tests;

import java.lang.reflect.Field;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

import syravio.ui.workbench.support.containers.tables.editor.TableEditor;

/**
 * Drives the program's windows as a user would: reads their widgets, clicks, and answers the
 * message dialogs they open.
 */
public class UI {

	/** The last answer asked for: an older one that found no dialog gives up. */
	private static int answers;

	/** The last file chooser's answer asked for: an older one gives up. */
	private static int choices;

	/** The text of the last message dialog answered. */
	public static String message;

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

	/** Types a value into a line's cell, as the cell editor hands it to the table editor. */
	public static void cell(TableEditor editor, int row, String fieldPath, String value) {
		int column = java.util.Arrays.asList(editor.getTablelayout().getLayoutArray()).indexOf(fieldPath);
		org.junit.Assert.assertTrue("no column " + fieldPath, column >= 0);
		editor.getViewer().getTable().setSelection(row);
		editor.modify(editor.getViewer().getTable().getItem(row), editor.getTablelayout().getFieldLabels()[column], value);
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
						try {
							message = widget(shell.getData(), "message");
						} catch (Exception e) {
							throw new AssertionError(e);
						}
						click(chosen);
						answered[0]++;
					}
				if (answered[0] < 1 && ++tries < 200) display.timerExec(100, this);
			}
		});
		return answered;
	}

	/**
	 * Answers the next file dialog (GTK's native chooser) with the file, as a user picks it, or
	 * names it in the chooser's folder when it is not there yet. It stops once a newer answer is
	 * asked for, so that each chooser is answered only by the answer asked for it.
	 */
	public static void chooseFile(final java.io.File file) {
		final int call = ++choices;
		final Display display = Display.getDefault();
		display.timerExec(200, new Runnable() {
			private int tries;
			private boolean answered;

			public void run() {
				if (call != choices) return;
				long list = GTK.gtk_window_list_toplevels(), dialog = 0;
				for (long item = list; item != 0; item = OS.g_list_next(item)) {
					long window = OS.g_list_data(item);
					if (text(OS.G_OBJECT_TYPE_NAME(window)).equals("GtkFileChooserDialog") && GTK.gtk_widget_get_visible(window))
						dialog = window;
				}
				OS.g_list_free(list);
				// the chooser may refuse an answer until it has read the folder: it is answered again
				if (dialog != 0) answered = true;
				else if (answered) return;
				if (++tries < 100) display.timerExec(200, this);
				if (dialog == 0) return;
				if (file.exists()) GTK3.gtk_file_chooser_set_uri(dialog, bytes(file.toURI().toString()));
				else {
					GTK3.gtk_file_chooser_set_current_folder_uri(dialog, bytes(file.getParentFile().toURI().toString()));
					GTK.gtk_file_chooser_set_current_name(dialog, bytes(file.getName()));
				}
				OS.g_signal_emit_by_name(dialog, bytes("response"), GTK.GTK_RESPONSE_ACCEPT);
			}
		});
	}

	private static byte[] bytes(String text) {
		return (text + "\0").getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	private static String text(long pointer) {
		byte[] bytes = new byte[(int) C.strlen(pointer)];
		C.memmove(bytes, pointer, bytes.length);
		return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
	}

	private static java.util.List<Button> buttons(Composite composite, java.util.List<Button> found) {
		for (Control control : composite.getChildren())
			if (control instanceof Button && control.getData() instanceof Integer) found.add((Button) control);
			else if (control instanceof Composite) buttons((Composite) control, found);
		return found;
	}
}
