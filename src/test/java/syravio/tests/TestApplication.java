package syravio.tests;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import syravio.ApplicationWorkbenchAdvisor;

/**
 * The application colibri.rcp.tests: runs every *Test class of this fragment with JUnit inside
 * the workbench, started as the program starts it after a login (on the H2 company "workbench"),
 * prints "N passed, N failed" and ends with 1 on a failure. The environment variable TESTS (class
 * names, comma separated) runs only those.
 */
public class TestApplication implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		final List<Class<?>> classes = new ArrayList<Class<?>>();
		String only = "," + System.getenv().getOrDefault("TESTS", "") + ",";
		Enumeration<URL> entries = Platform.getBundle("colibri.rcp.tests").findEntries("/", "*Test.class", true);
		while (entries != null && entries.hasMoreElements()) {
			String path = entries.nextElement().getPath();
			String name = path.substring(1, path.length() - 6).replace('/', '.');
			if (only.equals(",,") || only.contains("," + name.substring(name.lastIndexOf('.') + 1) + ","))
				classes.add(Class.forName(name));
		}
		// the screens first, on the login's company (the other tests open companies of their own),
		// each part in the order of the names, so that a run is repeatable
		classes.sort(java.util.Comparator.comparing((Class<?> type) -> !type.getName().startsWith("syravio.ui."))
				.thenComparing(Class::getName));
		final Result[] result = new Result[1];
		final Display display = PlatformUI.createDisplay();
		TestCompany.login("workbench");
		PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor() {
			@Override
			public void postStartup() {
				super.postStartup();
				display.asyncExec(new Runnable() {
					public void run() {
						result[0] = new JUnitCore().run(classes.toArray(new Class<?>[0]));
						UI.answer(true);
						PlatformUI.getWorkbench().close();
					}
				});
			}
		});
		for (Failure failure : result[0].getFailures())
			System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getTrace());
		int failed = result[0].getFailureCount();
		System.out.println((result[0].getRunCount() - failed) + " passed, " + failed + " failed");
		return failed == 0 && result[0].getRunCount() > 0 ? IApplication.EXIT_OK : Integer.valueOf(1);
	}

	@Override
	public void stop() {
	}
}
