package syravio.core.engines.birt.actions;

import java.io.File;

import org.dma.utils.eclipse.Debug;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.BIRTManager;

/**
 * Opens the design last prepared by BIRTManager in the window's active page, with the editor the
 * workbench has for its file name, or else with the system's external editor.
 */
public class OpenFileAction extends Action implements IWorkbenchAction {
  /** O identificador para a action **/
  public static final String ACTION_ID = "birt.manager.actions.ActionOpenFile";
  private final IWorkbenchWindow window;

  public OpenFileAction(IWorkbenchWindow window) {
    super();
    setId(ACTION_ID);
    this.window = window;
  }

  public final void run() {
    try { Debug.info();
      String filename = BIRTManager.getDesignName();
      // Preparing the file failed: there is nothing to open.
      if (filename == null)
        return;
      IEditorDescriptor editor = window.getWorkbench().getEditorRegistry().getDefaultEditor(new File(filename).getName());
      String editorId = (editor != null) ? editor.getId() : IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID;
      window.getActivePage().openEditor(new FileEditorInput(filename), editorId);
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void dispose() {
  }

  /**
   * A file outside any workspace. Inputs of the same file are equal, so the page brings up the
   * editor already open on it.
   */
  private static class FileEditorInput implements IPathEditorInput {
    private final IPath path;

    FileEditorInput(String filename) {
      path = Path.fromOSString(filename);
    }

    public IPath getPath() {
      return path;
    }

    public boolean exists() {
      return path.toFile().exists();
    }

    public ImageDescriptor getImageDescriptor() {
      return null;
    }

    public String getName() {
      return path.lastSegment();
    }

    /** Temporary files are not reopened when the workbench restarts. */
    public IPersistableElement getPersistable() {
      return null;
    }

    public String getToolTipText() {
      return path.toOSString();
    }

    public <T> T getAdapter(Class<T> adapter) {
      return null;
    }

    public boolean equals(Object object) {
      return object instanceof FileEditorInput && path.equals(((FileEditorInput) object).path);
    }

    public int hashCode() {
      return path.hashCode();
    }
  }
}
