/*
 * Builds a view holding a tab folder. Its first tab, titled Recentes, shows one push button per
 * Artigos record in a five-column grid, and one tab per Familias record follows it.
 * createPartControl sets the order: the container, then the folder with the Recentes tab, then
 * that tab's buttons, then the family tabs, so Recentes always comes first. The fields tabFolder,
 * tab_favorites and composite_container are set by the earlier steps and read by the later ones.
 * Each step catches its own exceptions and passes them to ExceptionHandler, so a failure in one
 * step does not stop the next step from running.
 */
package syravio.ui.views.pos;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileParameters;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.part.ViewPart;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Familias;
import syravio.ui.workbench.ColibriGUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.model.DatabaseVARS;
import syravio.vars.rcp.FileVARS;

public class POSArtigosView extends ViewPart
{
	/**
	 * These are created in createComposite and createCompositeTabfolder, and the later builder
	 * methods reach the widgets through these fields rather than through parameters.
	 */
	private Composite composite_tabfolder, composite_container;
	private TabFolder tabFolder;
	private TabItem tab_favorites;
	
	public POSArtigosView() 
	{
	}

	public void createPartControl(Composite parent) 
	{
	    try
		{
	    	Debug.info();

			setPartName("Artigos");
			setTitleImage(ColibriGUI.getImage(IconVARS.COOLBAR_ARTIGOS_FICHEIRO));
			
	    	// fillFavoritesTab must run after createCompositeTabfolder, because it adds its
	    	// buttons to the composite installed as the control of tab_favorites.
	    	createComposite(parent);
	    	createCompositeTabfolder();
	    	fillFavoritesTab();
	    	createTabs();
		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}


	public void setFocus() 
	{
	}
	
	public void createTabs()
	{
	    try
		{
		    Collection<Familias> familias = DatabaseManager.getFamiliasCollection();
		    Iterator<Familias> iterator = familias.iterator();
		    
		    // Family tabs are appended after Recentes in the order the collection yields them, and
		    // each keeps its Familias object as data so the family can be read back from the tab
		    // with getData.
		    while (iterator.hasNext())
		    {
		    	Familias familia = iterator.next();	    	
			    TabItem tabItem = new TabItem (tabFolder,SWT.NONE);
			    tabItem.setText(familia.getDescricao());
			    tabItem.setData(familia);
		    }
		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}
	
	private void createComposite(Composite parent)
	{
	    try
		{
		    composite_container = new Composite(parent, SWT.NONE);
		    composite_container.setLayout(new FillLayout());
		    GridLayout gridLayout_composite = new GridLayout();
		    gridLayout_composite.verticalSpacing = 2;
		    gridLayout_composite.horizontalSpacing = 4;
		    composite_container.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		    composite_container.setLayout(gridLayout_composite);
		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}
	
	private void createCompositeTabfolder()
	{
	    try
		{
	    	tabFolder = new TabFolder(composite_container, SWT.NONE);
	    	tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	    	tabFolder.pack();
	    	
		    tab_favorites = new TabItem (tabFolder,SWT.NONE);
		    tab_favorites.setText("Recentes");
		    
		    Composite composite_favorites = new Composite(tabFolder, SWT.NONE);
			GridLayout gridLayout_composite_favorites = new GridLayout();
			gridLayout_composite_favorites.verticalSpacing = 2;
			gridLayout_composite_favorites.horizontalSpacing = 4;
			// The grid has five equal columns and fillFavoritesTab adds 100 by 100 buttons, so 12
			// articles fill rows of 5, 5 and 2.
			gridLayout_composite_favorites.makeColumnsEqualWidth = true;
			gridLayout_composite_favorites.numColumns = 5;
			composite_favorites.setLayout(gridLayout_composite_favorites);		    
		    tab_favorites.setControl(composite_favorites);
		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}

	private void fillFavoritesTab()
	{
	    try
		{
	    	// No field rules are added here, and the definition sorts by descricao ascending,
	    	// which fixes the button order left to right, row by row.
	    	FilterMap filterMap = new FilterMap("artigos");
	    		    	
	    	QueryDefinition queryDefinition = new QueryDefinition(filterMap,DatabaseVARS.artigos,"descricao","ascending");
		    Collection<Artigos> artigos = DatabaseManager.getArtigosCollection(queryDefinition);
		    Iterator<Artigos> iterator = artigos.iterator();
		    
		    while (iterator.hasNext())
		    {
		    	Artigos artigo = iterator.next();
		    	
		    	Button button = new Button((Composite)tab_favorites.getControl(), SWT.PUSH);
		    	button.setLayoutData(new GridData(100, 100));
		    	
		    	// When the article has image bytes, they are written to a temporary file and the
		    	// button shows the image obtained from it, with the file deleted only after that.
		    	// Otherwise the button shows the article code beside a generic icon.
		    	if (artigo.getImagem()!=null)
		    	{
			    	String tempFile = FileUtils.createTempFile(artigo.getImagem(),new FileParameters("image","bin",FileVARS.SYSTEM_FOLDER));
			    	Image image = ColibriGUI.getImage(tempFile);
			    	button.setImage(image);
			    	FileUtils.deleteFile(tempFile);
		    	}
		    	else
		    	{
		    		button.setText(artigo.getCodigo());
		    		button.setImage(ColibriGUI.getImage(IconVARS.MSGBAR_SUCCESS));
		    	}
		    	
		    	
		    }
		    

		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}
	
	
	
}
