/*
 * Base for the application's views, adding to the Eclipse ViewPart a set of state flags, an
 * optional embedded browser and the ViewParameters the view was opened with. The flags are only
 * stored here for subclasses and callers to read and change.
 */
package syravio.ui.workbench.views;

import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.eclipse.widgets.CustomBrowser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import syravio.ui.workbench.views.actions.ViewParameters;

/**
 * 
 *         Descrição: Extensão da classe padrão ViewPart para criação de Views.
 */
public abstract class CustomViewPart extends ViewPart implements IJobSupport {
	/**
	 * Job state reported through IJobSupport; starts as false.
	 */
	private boolean jobRunning = false;
	private CustomBrowser browser;
	/**
	 * Null until setParameters or initParameters; initParameters replaces any earlier object with
	 * a fresh one holding the defaults.
	 */
	private ViewParameters parameters;

	/**
	 * Editable and deletable both start as true; initialized starts as false.
	 */
	private boolean editable = true;

	private boolean deletable = true;

	private boolean initialized = false;

	public boolean isJobRunning() {
		return this.jobRunning;
	}

	public void setJobRunning(final boolean jobRunning) {
		this.jobRunning = jobRunning;
	}

	public void createBrowser(final Composite parent) {
		// Each call creates a new browser and replaces the previous reference.
		this.browser = new CustomBrowser(parent);
	}

	public CustomBrowser getBrowser() {
		return this.browser;
	}

	public ViewParameters getParameters() {
		return this.parameters;
	}

	public void setParameters(final ViewParameters parameters) {
		this.parameters = parameters;
	}

	public void initParameters() {
		this.parameters = new ViewParameters();
	}

	public boolean isEditable() {
		return this.editable;
	}

	public void setEditable(final boolean editable) {
		this.editable = editable;
	}

	public boolean isDeletable() {
		return this.deletable;
	}

	public void setDeletable(final boolean deletable) {
		this.deletable = deletable;
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	public void setInitialized(final boolean initialized) {
		this.initialized = initialized;
	}
}
