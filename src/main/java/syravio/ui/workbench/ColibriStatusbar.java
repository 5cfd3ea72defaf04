/*
 * Adds five fields to the end group of a status line and handles the message and error text of
 * that status line. Because each field is appended, the call order in the constructor (user,
 * company, licence, system, clock) sets their order on screen. The first four fields get their
 * text later, through Display.asyncExec, and a failed lookup leaves the field blank. The clock
 * item is passed to StatusbarSupport along with a locale and a format. The message methods also
 * queue their work with asyncExec, so they can be called from any thread.
 */
package syravio.ui.workbench;

import java.util.Locale;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ui.StatusbarSupport;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.StatusLineContributionItem;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.language.Language;
import syravio.core.security.LicenceManager;
import syravio.vars.gui.IconVARS;

public class ColibriStatusbar {

	/**
	 * Ids of the contribution items added to the status line.
	 */
	public static final String USER = "USER", COMPANY = "COMPANY", LICENCE = "LICENCE", SYSTEM = "SYSTEM", CLOCK = "CLOCK";
	/**
	 * Date-time patterns for the clock; createClock uses the first, shorter one.
	 */
	public static final String[] CLOCK_FORMAT = {"dd MMM yyyy - HH:mm", "EEEE, dd MMMM yyyy - HH:mm"};

	/**
	 * Set once in the constructor and used by every creator and message method.
	 */
	private IStatusLineManager statusLine;

	public ColibriStatusbar(IStatusLineManager statusLine) {
		try {
			Debug.info();
			this.statusLine = statusLine;
			createUser();
			createCompany();
			createLicence();
			createSystem();
			createClock();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createUser() {
		final StatusLineContributionItem sl = new StatusLineContributionItem(USER, SWT.DEFAULT);
		statusLine.appendToGroup(StatusLineManager.END_GROUP, sl);
		// Runs later on the display thread. Any exception, for example when no user or company is
		// set yet, is swallowed and the field keeps no text.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try {
					sl.setText(SyraVio.getUtilizador().getUser());
				} catch (Exception e) {
				}
			}
		});
	}

	private void createCompany() {
		final StatusLineContributionItem sl = new StatusLineContributionItem(COMPANY, SWT.DEFAULT);
		statusLine.appendToGroup(StatusLineManager.END_GROUP, sl);
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try {
					sl.setText(SyraVio.getEmpresa().getNome());
				} catch (Exception e) {
				}
			}
		});
	}

	private void createLicence() {
		final StatusLineContributionItem sl = new StatusLineContributionItem(LICENCE, SWT.DEFAULT);
		statusLine.appendToGroup(StatusLineManager.END_GROUP, sl);
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try {
					sl.setText(LicenceManager.getLicenca().getTipo());
				} catch (Exception e) {
				}
			}
		});
	}

	private void createSystem() {
		final StatusLineContributionItem sl = new StatusLineContributionItem(SYSTEM, SWT.DEFAULT);
		statusLine.appendToGroup(StatusLineManager.END_GROUP, sl);
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// No try block here because the text is a constant.
				sl.setText(SyraVio.SYSTEM_NAME);
			}
		});
	}

	private void createClock() {
		StatusLineContributionItem sl = new StatusLineContributionItem(CLOCK, SWT.DEFAULT);
		statusLine.appendToGroup(StatusLineManager.END_GROUP, sl);
		// The locale is built from Language.getLang(), and the clock uses the first CLOCK_FORMAT
		// pattern.
		new StatusbarSupport(sl, new Locale(Language.getLang()), CLOCK_FORMAT[0], 1);
	}

	/**
	 * With clearError true, any error text is removed first. An empty or null message is set
	 * without an icon, and any other message gets the success icon.
	 */
	public void postMessage(final String message, final boolean clearError) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (clearError) {
					statusLine.setErrorMessage(null, "");
				}

				if (message == null || message.length() == 0) {
					statusLine.setMessage(null, message);
				} else {
					statusLine.setMessage(ColibriGUI.getImage(IconVARS.MSGBAR_SUCCESS), message);
				}
			}
		});
	}

	/**
	 * Same rule as postMessage: an error icon only when there is text, so an empty message simply
	 * clears the error line.
	 */
	public void postError(final String message) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (message == null || message.length() == 0) {
					statusLine.setErrorMessage(null, message);
				} else {
					statusLine.setErrorMessage(ColibriGUI.getImage(IconVARS.MSGBAR_ERROR), message);
				}
			}
		});
	}

	/**
	 * Clears both the error text and the normal message, in one queued run.
	 */
	public void clearMessage() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				statusLine.setErrorMessage(null, "");
				statusLine.setMessage(null, "");
			}
		});
	}
}
