/*
 * Creates a message console, registers it with the console manager and, while active, sends both
 * standard output streams into it. start sets Debug.LEVEL to 1 and swaps both streams; stop
 * restores the streams and level captured when this object was built; openConsole starts
 * redirection and then shows the console view.
 */
package syravio.ui.workbench;

import java.io.PrintStream;

import org.dma.utils.eclipse.Debug;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;

import syravio.core.ExceptionHandler;
import syravio.vars.gui.LabelVARS;

public class ColibriDebug 
{
	private final MessageConsole console;
	private final PrintStream stream;
	// Originals, restored on stop
	private final PrintStream systemOut = System.out;
	private final PrintStream systemErr = System.err;
	private final int level = Debug.LEVEL;
	
	public ColibriDebug()
	{
		Debug.info();
		console = new MessageConsole(LabelVARS.toolbar_debug, null);
		stream = new PrintStream(console.newMessageStream());
		ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[]{console});
	}
	
	/**
	 * Redirect the standard streams to the debug console.
	 */
	public void start()
	{
		try
		{
			Debug.LEVEL = 1;
			System.setOut(stream);
			System.setErr(stream);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Restore the original standard streams and debug level.
	 */
	public void stop()
	{
		try
		{
			System.setOut(systemOut);
			System.setErr(systemErr);
			Debug.LEVEL = level;
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Start redirecting and show the debug console.
	 */
	public void openConsole()
	{
		try
		{
			start();
			ConsolePlugin.getDefault().getConsoleManager().showConsoleView(console);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	//====================== GETTERS AND SETTERS ================//
	
	public MessageConsole getConsole()
	{
		return console;
	}

}
