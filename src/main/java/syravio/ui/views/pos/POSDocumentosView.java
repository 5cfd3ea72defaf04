/*
 * Builds a view that offers document types as buttons, one per Documentostipos record passing a
 * filter on tipoentidade.tipoentidade, ordered by documentopos ascending. createPartControl sets
 * the title and icon, builds a container and hands it to createMenu, which runs the query and
 * creates the buttons.
 */
package syravio.ui.views.pos;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.IconVARS;
import syravio.vars.model.DatabaseVARS;

public class POSDocumentosView extends ViewPart
{
	public POSDocumentosView() 
	{

	}

	public void createPartControl(Composite parent) 
	{
	    try
		{
	    	Debug.info();

			setPartName("Documentos");
			setTitleImage(ColibriGUI.getImage(IconVARS.COOLBAR_ENTIDADES_DOCUMENTOS[0]));
			
		    Composite composite_container = new Composite(parent, SWT.NONE);
		    composite_container.setLayout(new FillLayout());
		    GridData gridData_composite = new GridData(SWT.FILL, SWT.CENTER, false, false);
		    composite_container.setLayoutData(gridData_composite);
		    SWTFactory.newGridLayout(composite_container);
		    
		    createMenu(composite_container);

		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}


	public void setFocus() 
	{
	}
	
	/**
	 * Exceptions from the query or from widget creation are caught and reported, and any buttons
	 * already created stay in place.
	 */
	private void createMenu(Composite composite)
	{
	    try
		{
		    // The rule tests tipoentidade.tipoentidade with the = operator against an operand
		    // built from two Integer zeros, and only matching document types get a button.
		    FilterMap filterMap = new FilterMap("documentostipos").addFieldRule("tipoentidade.tipoentidade","=",new FilterOperandMap(Integer.valueOf(0),Integer.valueOf(0)));

	    	QueryDefinition queryDefinition = new QueryDefinition(filterMap,DatabaseVARS.documentostipos,"documentopos","ascending");
		    Collection<Documentostipos> documentostipos = DatabaseManager.getDocumentostiposCollection(queryDefinition);
		    Iterator<Documentostipos> iterator = documentostipos.iterator();
		    
		    // Each button carries its Documentostipos as data, so a selection handler can read the
		    // type back from the event's widget with getData. Buttons stretch across the
		    // container's width but keep their natural height.
		    while (iterator.hasNext())
		    {
		    	Documentostipos tipodocumento = iterator.next();	    	
		    	Button button = new Button(composite, SWT.NONE);
		    	button.setData(tipodocumento);
		    	button.setText(tipodocumento.getDescricao());
		    	button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		    	addButtonSelectionListener(button);
		    }
		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}
	
	private void addButtonSelectionListener(Button button)
	{
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event) 
			{
			}
		};
		
    	button.addSelectionListener(selectionListener);
	}	
	
}
