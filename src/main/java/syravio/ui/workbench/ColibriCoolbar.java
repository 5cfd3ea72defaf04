/*
 * Keeps one prebuilt array of coolbar contribution items for each perspective id and swaps the
 * window coolbar's contents to the array for a requested id. The constructor fills the map by
 * building the POS, BIRT and Colibri arrays, in that order, and then shows the Colibri one. show
 * empties the coolbar, adds the stored items, queues a lock and update on the display thread and
 * only then records the id. save writes the coolbar's current items back under that id, so later
 * shows reuse them. The Colibri array is built per user from the tree container's terminal nodes,
 * filtered by the user's icon records from the database.
 */
package syravio.ui.workbench;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

import syravio.ApplicationActionBarAdvisor;
import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.actions.EditCopyAction;
import syravio.core.engines.birt.actions.EditCutAction;
import syravio.core.engines.birt.actions.EditDeleteAction;
import syravio.core.engines.birt.actions.EditPasteAction;
import syravio.core.engines.birt.actions.EditRedoAction;
import syravio.core.engines.birt.actions.EditUndoAction;
import syravio.core.engines.birt.actions.SaveFileAction;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.ui.workbench.actions.OpenDebugConsoleAction;
import syravio.ui.workbench.actions.RestartWorkbenchAction;
import syravio.ui.workbench.commands.CleanPerspectiveAction;
import syravio.ui.workbench.commands.OpenPreferencePageAction;
import syravio.ui.workbench.helpers.IconHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.workbench.views.treeview.TreeViewContainer;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * This class is responsible for building the coolbar of each perspective and showing the active one.
 */
public class ColibriCoolbar
{
	private final ApplicationActionBarAdvisor actionBarAdvisor;
	private final ICoolBarManager coolbar;
	private final TreeViewContainer treeContainer; 
	/**
	 * Perspective id to the items shown for it, filled by the three build methods and overwritten
	 * by save; an id with no entry cannot be shown.
	 */
	private final Map<String, IContributionItem[]> coolbarItems = new HashMap<String, IContributionItem[]>();
	/**
	 * Id whose items are on the coolbar; only a show that ends without an exception changes it,
	 * and refresh and save both key off it.
	 */
	private String id = "ColibriPerspective";
	
    /**
	 * Constructor for the <code>Coolbar</code>.
	 * @param actionBarAdvisor - the action advisor from this coolbar - must be already created
	 */
	public ColibriCoolbar(ApplicationActionBarAdvisor actionBarAdvisor)
	{
		Debug.info();
		this.actionBarAdvisor = actionBarAdvisor;
		this.coolbar = actionBarAdvisor.getCoolbar();
		// Must be assigned before buildColibri runs below, because that method reads its terminal
		// nodes.
		this.treeContainer = new TreeViewContainer();
		// Each build catches its own exceptions, so a failure in one leaves only that
		// perspective's entry missing while the others are still built.
		buildPOS();
		buildBirt();
		buildColibri();
		show("ColibriPerspective");
	}
	
	/**
	 * Show the coolbar again if the given id is the current one.
	 * @param id
	 */
	public void refresh(String id)
	{
		// Only the current perspective is redisplayed; a refresh for any other id does nothing.
		if (this.id.equals(id))
		{
			show(id);
		}
	}
	
	/**
	 * Show coolbar.
	 * @param id
	 */
	public void show(String id)
	{
		try
		{
	    	// Clearing first keeps the previous perspective's items from staying beside the new
	    	// ones. With an unknown id, get returns null and the length access throws. The coolbar
	    	// is then left empty with id unchanged, and the exception goes to ExceptionHandler.
	    	// the 4.x workbench's coolbar removes items one by one only
	    	for (IContributionItem item : coolbar.getItems()) coolbar.remove(item);
	    	IContributionItem[] items = coolbarItems.get(id);
	    	for (int i=0; i<items.length; i++)
			{
	    		// Items go in array order, which for the Colibri perspective is the map's
	    		// insertion order with the Fixed toolbar first.
	    		coolbar.add(items[i]);
			}
	    	// Lock
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run()
				{
					coolbar.setLockLayout(true);
					coolbar.update(true);
				}
			});
	    	// Id
	    	debug("SHOWED");
	    	this.id = id;
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Save coolbar.
	 */
	public void save()
	{
		// Replaces whatever the build methods stored for the current id, so the next show of that
		// id adds the coolbar's items as they are now.
		coolbarItems.put(id, coolbar.getItems());
		debug("SAVED");
	}
	
	//--------------------- COOLBAR COLIBRI ---------------------//
	
	/**
	 * Build the application coolbar Colibri.
	 * User specfic actions.
	 */
	public void buildColibri()
	{
		try
		{
			Debug.info();
			// Map to store the coolbars
			Map<String, IToolBarManager> toolbarsMap = new LinkedHashMap<String, IToolBarManager>();
			toolbarsMap.put("Fixed", createFixedToolbar());
			// Query actions to current user
			Collection<Utilizadoresicones> icones = DatabaseManager.getUtilizadoresiconesCollection(SyraVio.getUtilizador().getUser());
			for (int n=0; n < treeContainer.getTerminalNodes().size(); n++)
			{
				TreeTerminalNode terminalNode = treeContainer.getTerminalNodes().get(n);
				// Nodes whose paths share the same first element share one toolbar.
				String key = terminalNode.getPath().get(0);
				Iterator<Utilizadoresicones> iterator = icones.iterator();
				while (iterator.hasNext())
				{
					Utilizadoresicones utilizadoricone = (Utilizadoresicones) iterator.next();
					// A record matches when its key equals the key generated from the current
					// user, the node id, codigo and tipoentidade; each matching visible record
					// adds the node's action once.
					if (utilizadoricone.getKey().equals(Utilizadoresicones.generateKey(SyraVio.getUtilizador().getUser(), 
							Integer.valueOf(terminalNode.getId()), terminalNode.getCodigo(), terminalNode.getTipoentidade()) ) )
					{
						if (utilizadoricone.getVisivel())
						{
							// Toolbars are created lazily, so a group with no visible node gets no
							// toolbar at all.
							if (toolbarsMap.get(key) == null)
							{
								toolbarsMap.put(key, new ToolBarManager(SWT.FLAT));	
							}
							toolbarsMap.get(key).add(registerAction(terminalNode));
						}
					}
				}
			}
			// Create all cool win items
			int i=0;
			// One item per map entry, always including Fixed. Example: visible nodes with paths
			// starting "A" and "B" give three items with ids ColibriPerspective.Fixed,
			// ColibriPerspective.A and ColibriPerspective.B.
			IContributionItem[] items = new ToolBarContributionItem[toolbarsMap.size()];
			for (Iterator<String> iterator = toolbarsMap.keySet().iterator(); iterator.hasNext();)
			{
				String key = (String) iterator.next();
				Debug.info("key", key);
				items[i] = new ToolBarContributionItem(toolbarsMap.get(key), "ColibriPerspective."+key);
				i++;
			}
			// Add all to perspective
			coolbarItems.put("ColibriPerspective", items); 
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Set up and register the action of a terminal node.
	 * @param terminalNode
	 * @return the registered action
	 */
	private IAction registerAction(TreeTerminalNode terminalNode)
	{
		// Changes the node's own action object, overwriting its tooltip and icon each time it is
		// added; the icon path comes from the node id, codigo and tipoentidade.
		IAction action = terminalNode.getAction();
		action.setToolTipText(terminalNode.getLabel());
		action.setImageDescriptor(ColibriGUI.getImageDescriptor(IconHelper.getIconPath(terminalNode.getId(), terminalNode.getCodigo(), terminalNode.getTipoentidade())));
		actionBarAdvisor.registerAction(action);
		return action;
	}
	
	/**
	 * Create Fixed Toolbar.
	 */
	private ToolBarManager createFixedToolbar()
	{
		// Created before the try so that a toolbar is still returned when a step fails; a failure
		// before the adds returns it empty.
		ToolBarManager toolbar = new ToolBarManager(SWT.FLAT);
		try
		{
			// Preferences
			OpenPreferencePageAction preferencePageAction = new OpenPreferencePageAction(actionBarAdvisor.getWindow());
			preferencePageAction.setToolTipText(LabelVARS.toolbar_preferencias);
			preferencePageAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_PARAMETROS));
			actionBarAdvisor.registerAction(preferencePageAction);
			// Clean
			CleanPerspectiveAction cleanPerspectiveAction = new CleanPerspectiveAction(actionBarAdvisor.getWindow());
			cleanPerspectiveAction.setText(LabelVARS.toolbar_cleanworkspace);
			cleanPerspectiveAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_LIMPAR));
			actionBarAdvisor.registerAction(cleanPerspectiveAction);
			// Licenças
			OpenViewAction openLicencasViewAction = new OpenViewAction("LicencasView");
			openLicencasViewAction.setToolTipText(LabelVARS.toolbar_licencas);
			openLicencasViewAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_LICENCAS));
			// Debug
			OpenDebugConsoleAction openDebugConsoleAction = new OpenDebugConsoleAction();
			openDebugConsoleAction.setToolTipText(LabelVARS.toolbar_debug);
			openDebugConsoleAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_DEBUG));
			// Console
			OpenViewAction openConsoleViewAction = new OpenViewAction("ConsoleView");
			openConsoleViewAction.setToolTipText(LabelVARS.toolbar_consola);
			openConsoleViewAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_CONSOLA));
			// Ajuda
			OpenViewAction openHelpViewAction = new OpenViewAction("HelpView");
			openHelpViewAction.setToolTipText(LabelVARS.toolbar_ajuda);
			openHelpViewAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_AJUDA));
			// Sair
			RestartWorkbenchAction restartWorkbenchAction = new RestartWorkbenchAction();
			restartWorkbenchAction.setToolTipText(LabelVARS.toolbar_sair);
			restartWorkbenchAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_SAIR));
			// Toolbar
			toolbar.add(preferencePageAction);
			toolbar.add(cleanPerspectiveAction);
			toolbar.add(openDebugConsoleAction);
			// The console button appears only for a PRO licence and a gestor user, giving six
			// buttons instead of five.
			if (LicenceManager.isLicencaPRO() && SyraVio.getUtilizador().isGestor())
			{
				toolbar.add(openConsoleViewAction);
			}
			toolbar.add(openHelpViewAction);
			toolbar.add(restartWorkbenchAction);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
		return toolbar;
	}
	
	//--------------------- COOLBAR BIRT ---------------------//
	
	/**
	 * Build the application coolbar Birt.
	 */
	public void buildBirt()
	{
		try
		{
			// Actions
			// Preferences
			OpenPreferencePageAction preferencePageAction = new OpenPreferencePageAction(actionBarAdvisor.getWindow());
			preferencePageAction.setToolTipText(LabelVARS.toolbar_preferencias);
			preferencePageAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_PARAMETROS));
			actionBarAdvisor.registerAction(preferencePageAction);
			// Save
			SaveFileAction saveAction = new SaveFileAction(actionBarAdvisor.getWindow());
			saveAction.setToolTipText(LabelVARS.birt_toolbar_guardar);
			saveAction.setText(LabelVARS.birt_toolbar_guardar);
			saveAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_SAVE));
			// The accelerator combines the Ctrl modifier mask with the character code.
			saveAction.setAccelerator(SWT.CTRL | 's');
			// Undo
			EditUndoAction undoAction = new EditUndoAction(actionBarAdvisor.getWindow());
			undoAction.setToolTipText(LabelVARS.birt_toolbar_anular);
			undoAction.setText(LabelVARS.birt_toolbar_anular);
			undoAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_UNDO));
			undoAction.setAccelerator(SWT.CTRL | 'z'); 
			// Redo
			EditRedoAction redoAction = new EditRedoAction(actionBarAdvisor.getWindow());
			redoAction.setToolTipText(LabelVARS.birt_toolbar_refazer);
			redoAction.setText(LabelVARS.birt_toolbar_refazer);
			redoAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_REDO));
			redoAction.setAccelerator(SWT.CTRL | 'r');
			// Cut
			EditCutAction cutAction = new EditCutAction(actionBarAdvisor.getWindow());
			cutAction.setToolTipText(LabelVARS.birt_toolbar_cortar);
			cutAction.setText(LabelVARS.birt_toolbar_cortar);
			cutAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_CUT));
			cutAction.setAccelerator(SWT.CTRL | 'x');
			// Copy
			EditCopyAction copyAction = new EditCopyAction(actionBarAdvisor.getWindow());
			copyAction.setToolTipText(LabelVARS.birt_toolbar_copiar);
			copyAction.setText(LabelVARS.birt_toolbar_copiar);
			copyAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_COPY));
			copyAction.setAccelerator(SWT.CTRL | 'c');
			// Paste
			EditPasteAction pasteAction = new EditPasteAction(actionBarAdvisor.getWindow());
			pasteAction.setToolTipText(LabelVARS.birt_toolbar_colar);
			pasteAction.setText(LabelVARS.birt_toolbar_colar);
			pasteAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_PASTE));
			pasteAction.setAccelerator(SWT.CTRL | 'v');
			// Delete
			EditDeleteAction deleteAction = new EditDeleteAction(actionBarAdvisor.getWindow());
			deleteAction.setToolTipText(LabelVARS.birt_toolbar_apagar);
			deleteAction.setText(LabelVARS.birt_toolbar_apagar);
			deleteAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_DELETE));
			deleteAction.setAccelerator(SWT.CTRL | 'd');
			// Colibri Cool Win
			IToolBarManager toolbar = new ToolBarManager(SWT.FLAT);
			toolbar.add(preferencePageAction);
			// Birt Cool Win
			IToolBarManager toolbar2 = new ToolBarManager(SWT.FLAT);
			toolbar2.add(saveAction);
			toolbar2.add(undoAction);
			toolbar2.add(redoAction);
			toolbar2.add(cutAction);
			toolbar2.add(copyAction);
			toolbar2.add(pasteAction);
			toolbar2.add(deleteAction);
			// Add all to perspective
			coolbarItems.put("BIRTPerspective", new IContributionItem[] 
					{
							new ToolBarContributionItem(toolbar,"BIRTPerspective.Colibri"),
							new ToolBarContributionItem(toolbar2,"BIRTPerspective.Birt")
					} ); 
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	//--------------------- COOLBAR POS ---------------------//
	
	/**
	 * Build the application coolbar POS.
	 */
	public void buildPOS()
	{
		try
		{
			// Actions
			// Preferences
			OpenPreferencePageAction actionPreferences = new OpenPreferencePageAction(actionBarAdvisor.getWindow());
			actionPreferences.setToolTipText(LabelVARS.toolbar_preferencias);
			actionPreferences.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_PARAMETROS));
			actionBarAdvisor.registerAction(actionPreferences);
			
			// Colibri Cool Win
			IToolBarManager toolbar = new ToolBarManager(SWT.FLAT);
			toolbar.add(actionPreferences);
			// Add all to perspective
			coolbarItems.put("POSPerspective", new IContributionItem[] 
					{
							new ToolBarContributionItem(toolbar, "POSPerspective")
					} ); 
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	//====================== DEBUG ================//
	
	/**
	 * Debug the toolbar items on application log.
	 * @param message
	 */
	public void debug(String message)
	{
		List<String> itemsList = new ArrayList<String>();
    	// Reads the live coolbar, not the stored map, so it reports what is actually displayed.
    	IContributionItem[] items = coolbar.getItems();
    	for (int i=0; i<items.length; i++)
		{
    		itemsList.add(items[i].getId());
		}
    	Debug.info(message, itemsList);
	}

	//====================== GETTERS AND SETTERS ================//
	
	/**
	 * Returns a reference to the TreeViewContainer object.
	 * @return tree container
	 */
	public TreeViewContainer getTreeContainer()
	{
		// The same container whose terminal nodes built the Colibri toolbars.
		return treeContainer;
	}
	
}
