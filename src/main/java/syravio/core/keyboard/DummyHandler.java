/*
 * Command handler whose execute does nothing and returns null, making its command a no-op.
 */
package syravio.core.keyboard;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler;

public class DummyHandler extends AbstractHandler implements IHandler {

	public Object execute(ExecutionEvent event) {
		return null;
	}
}
