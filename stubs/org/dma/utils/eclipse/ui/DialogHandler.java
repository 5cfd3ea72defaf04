// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.ui.DialogHandler
package org.dma.utils.eclipse.ui;

import java.util.function.BooleanSupplier;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * JFace message dialogs over the active shell, shown in the UI thread.
 */
public class DialogHandler {

	private static String errorTitle = "Error";
	private static String informationTitle = "Information";
	private static String questionTitle = "Question";
	private static String confirmTitle = "Confirm";

	/** Dialog titles, in the user's language. */
	public static void setMessages(String error, String information, String question, String confirm) {
		errorTitle = error;
		informationTitle = information;
		questionTitle = question;
		confirmTitle = confirm;
	}

	private static boolean open(final BooleanSupplier dialog) {
		final boolean[] result = new boolean[1];
		Display.getDefault().syncExec(() -> result[0] = dialog.getAsBoolean());
		return result[0];
	}

	private static Shell shell() {
		return Display.getDefault().getActiveShell();
	}

	public static void error(final String message) {
		open(() -> {MessageDialog.openError(shell(), errorTitle, message); return true;});
	}

	public static void information(final String message) {
		information(informationTitle, message);
	}

	public static void information(final String title, final String message) {
		open(() -> {MessageDialog.openInformation(shell(), title, message); return true;});
	}

	/** Yes/No */
	public static boolean question(final String message) {
		return open(() -> MessageDialog.openQuestion(shell(), questionTitle, message));
	}

	/** OK/Cancel */
	public static boolean confirm(final String message) {
		return open(() -> MessageDialog.openConfirm(shell(), confirmTitle, message));
	}
}
