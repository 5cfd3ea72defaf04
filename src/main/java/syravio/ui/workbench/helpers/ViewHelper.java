/*
 * Static helpers for finding, showing, hiding, refreshing and focusing views on the active page.
 * hideViews hides each instantiated view whose id is not in WorkbenchVARS.VIEWS_TO_RESTORE.
 * restoreViews instantiates every view and hides any that report an invalid state. showView(int,
 * Entidadestipos) maps a table number to a view id and opens it through OpenViewAction.
 */
package syravio.ui.workbench.helpers;

import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.views.IFocusView;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.ITableView;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.rcp.WorkbenchVARS;

public class ViewHelper extends WorkbenchHelper {
	public static IViewReference findViewReference(String viewId, String secondaryId) {
		return getActivePage().findViewReference(viewId, secondaryId);
	}

	/**
	 * Unlike the other lookups, this is an instance method. A null secondary id matches only a
	 * view that has none.
	 */
	public IViewReference findViewReference(String viewId) {
		return findViewReference(viewId, null);
	} 

	public static IViewReference[] getViewsReferences() {
		return getActivePage().getViewReferences();
	}

	public static void hideView(IViewReference view) {
		getActivePage().hideView(view);
	}

	public static void refreshView(String viewId, String secondaryId) {
		try {
            Debug.info("viewId", viewId);
            Debug.info("secondaryId", secondaryId);

			// Refreshes only when a reference exists. The cast assumes an ITableView, so any other
			// view ends in a ClassCastException that is reported to ExceptionHandler.
			IViewReference viewreference = findViewReference(viewId, secondaryId);
						
            if (viewreference != null) {
                Debug.info("viewreference", viewreference);

                IViewPart view = viewreference.getView(true);
                ((ITableView) view).getTableContainer().refreshTable();
            }

		} catch (Exception e) {
            ExceptionHandler.error(e);
		}
	}

	public static void refreshView(String viewId) {
        refreshView(viewId, null);
	}

	public static void hideViews() {
		try {
			List<String> viewsList = ArrayUtils.toList(WorkbenchVARS.VIEWS_TO_RESTORE);
			IViewReference[] views = getViewsReferences();

			for (int i = 0; i < views.length; i++) {
                Debug.info("CHECKING", views[i].getId());
				// getPart(false) does not create the view, so references whose part was never
				// instantiated are left as they are.
				IViewPart view = (IViewPart) views[i].getPart(false);

				if (view != null && !viewsList.contains(views[i].getId())) {
                    Debug.info("CLOSING", views[i].getId());
					hideView(views[i]);
				}
			}

		} catch (Exception e) {
            ExceptionHandler.error(e);
		}
	}

	public static void restoreViews() {
		try {
			IViewReference[] views = getViewsReferences();

			for (int i = 0; i < views.length; i++) {
                Debug.info("RESTORING", views[i].getId());
				// getPart(true) instantiates each view so its state can be checked; views that are
				// not IStateSupportView are always kept.
				IViewPart viewpart = (IViewPart) views[i].getPart(true);

				if (viewpart instanceof IStateSupportView && !((IStateSupportView) viewpart).isViewStateValid()) {
                    Debug.info("HIDING", views[i].getId());
					hideView(views[i]);
				}
			}

		} catch (Exception e) {
            ExceptionHandler.error(e);
		}
	}
	
    public static IViewPart showView(String viewId, String secondaryId) throws PartInitException {
        return getActivePage().showView(viewId, secondaryId, IWorkbenchPage.VIEW_ACTIVATE);
    }
    
    // VIEW - TABLE
	public static IViewPart showView(String viewId) throws PartInitException {
        return showView(viewId, null);
	}
	
	/**
	 * Table numbers 0 to 5 map to view ids, for example 4 gives "EntidadesMovimentosView"; any
	 * other number leaves id null. A null tipoentidade selects the one-argument OpenViewAction.
	 */
	public static IViewPart showView(int tabela, Entidadestipos tipoentidade) {
	    String id = null;
	    
	    switch (tabela) {
    		case 0:  id = "ArtigosFicheiroView"; break;
    		case 1:  id = "ArtigosMovimentosView"; break;
    		case 2:  id = "ArtigosDocumentosView"; break;
    		case 3:  id = "EntidadesFicheiroView"; break;
    		case 4:  id = "EntidadesMovimentosView"; break;
    		case 5:  id = "EntidadesDocumentosView"; break;
	    }
            
        OpenViewAction action = (tipoentidade == null) 
            ? new OpenViewAction(id) 
            : new OpenViewAction(id, tipoentidade);
        
        action.run();
            
        return action.getView(); 
	}
	
    public static void hideView(IViewPart view) {
        getActivePage().hideView(view);
    }
    
	public static IViewPart findView(String viewId) {
		return getActivePage().findView(viewId);
	}

	public static boolean isViewOpen(IViewPart view) {
	    IViewReference viewreference = null;
	    
		// A null view counts as not open. Otherwise the view is looked up by its primary and
		// secondary id, so a view closed since it was obtained gives false.
		if (view != null) {
			String viewId = view.getViewSite().getId();
			String secondaryId = view.getViewSite().getSecondaryId();
			viewreference = findViewReference(viewId, secondaryId);
		}
		
		return (viewreference != null) ? true : false;
	}

	// VIEW - TABLE
	public static void setFocus(IViewPart view) {
		// IFocusView takes priority and forces focus onto its focus control. view must not be
		// null, since it then falls through to view.setFocus().
		if (view instanceof IFocusView) {
			((IFocusView) view).getFocusControl().forceFocus();

		} else {
			if (view instanceof IView) {
				((IView) view).setFocus();
			} else {
				view.setFocus();
			}
		}
	}
}
