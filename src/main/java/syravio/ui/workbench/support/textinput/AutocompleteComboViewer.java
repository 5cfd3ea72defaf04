/*
 * Adds autocomplete to the combo of a JFace ComboViewer and keeps the viewer's structured
 * selection in step with the text the user leaves in the combo. The constructor registers a focus
 * listener and a key listener on that combo. Losing focus or pressing Enter runs executeSelection,
 * which maps the typed text to an item index and selects the matching viewer element. Space, when
 * no proposal popup is open, calls update on the GlobalCombo instead. enableEmpty and disableEmpty
 * decide whether unknown text falls back to the first item, dispose detaches the listeners, and
 * refresh should follow any change to the combo items.
 */
package syravio.ui.workbench.support.textinput;

import java.util.Arrays;
import java.util.List;

import net.sf.swtaddons.autocomplete.AutocompleteContentProposalProvider;
import net.sf.swtaddons.autocomplete.AutocompleteSelectorContentProposalProvider;
import net.sf.swtaddons.autocomplete.combo.AutocompleteCombo;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Combo;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.combos.GlobalCombo;

public class AutocompleteComboViewer extends AutocompleteCombo {
   
    /**
     * Modes read by executeSelection: with SELECTION_NOTEMPTY, text not found among the items
     * forces item 0; with SELECTION_EMPTY it is left unmatched.
     */
    private static final int SELECTION_EMPTY = 0;
    private static final int SELECTION_NOTEMPTY = 1;
    
    private final ComboViewer viewer;
    private final GlobalCombo globalCombo;
    
    /**
     * Starts in non-empty mode, so unknown text falls back to the first item until enableEmpty is
     * called.
     */
    private int selectionType = SELECTION_NOTEMPTY;
    
    /**
     * Kept in fields so removeListeners can detach the same instances that addListeners
     * registered.
     */
    private FocusListener focusListener;
    private KeyListener keyListener;
    
    public AutocompleteComboViewer(ComboViewer viewer, GlobalCombo globalCombo) {
        // The superclass wires autocomplete onto the raw SWT combo; its inherited combo, provider
        // and adapter fields are used below.
        super(viewer.getCombo());

        this.viewer = viewer;
        this.globalCombo = globalCombo;
        
        addListeners();
    }
    
    public void dispose() 
    {
        removeListeners();
    }
    
    public void refresh() {
        // Proposals are copied from the current items, so if the items change without this call,
        // autocomplete keeps offering the old list.
        provider.setProposals(combo.getItems());
    }
    
    public void addListeners() 
    {
        /**
         * FocusListener
         */
        focusListener = new FocusListener() 
        {
            @Override
            public void focusLost(FocusEvent e) 
            {
                Debug.info("### FOCUS LOST ###");
                // Tabbing or clicking away commits the typed text just as Enter does.
                Combo combo = (Combo)e.getSource();     
                executeSelection(combo);
            }

            @Override
            public void focusGained(FocusEvent e) 
            {
                Debug.info("### FOCUS GAINED ###");
            }
        };
        
        /**
         * KeyListener
         */
        keyListener = new KeyListener()
        {
            @Override
            public void keyReleased(KeyEvent e) 
            {
                Debug.info("### KEY RELEASED ###", e.keyCode);                
            }
            
            @Override
            public void keyPressed(KeyEvent e) 
            {
                Debug.info("### KEY PRESSED ###", e.keyCode);
                switch(e.keyCode)
                {
                case SWT.CR:
                case SWT.KEYPAD_CR:
                {
                    Combo combo = (Combo)e.getSource();     
                    executeSelection(combo);                    
                    break;
                }
                case ' ':
                {
                    // While the proposal popup is open, space is left to autocomplete typing; only
                    // otherwise is the GlobalCombo updated.
                    if (!adapter.isProposalPopupOpen())
                    {
                        globalCombo.update();
                    }
                    break;
                }
                }
            }
        };

        viewer.getCombo().addFocusListener(focusListener);
        viewer.getCombo().addKeyListener(keyListener);
    }
    
    private void removeListeners() 
    {
        viewer.getCombo().removeFocusListener(focusListener);
        viewer.getCombo().removeKeyListener(keyListener);
    }
    
    private void executeSelection(Combo combo)
    {
        try
        {
            Debug.info("### TEXT ###", combo.getText());
            // Items are read afresh on each call. Example: with items [A, B] and text X in
            // non-empty mode, index 0 is selected and the text becomes A; in empty mode indexOf
            // gives -1, which Combo.select ignores as out of range.
            List<String> items = Arrays.asList(combo.getItems());
            
            // Síncronizamos contenido de Combo con la Selección:
            if (!items.contains(combo.getText()) && selectionType==SELECTION_NOTEMPTY)
            {
                combo.select(0);
            }
            else
            {
                combo.select(items.indexOf(combo.getText()));
            }
            
            // Actualizamos selección del ComboViewer:
            Object selection = viewer.getElementAt(items.indexOf(combo.getText()));
            // The index is looked up again after select, so in non-empty mode it reflects the item
            // just forced; a null element leaves the viewer selection unchanged.
            if (selection!=null)
            {
                viewer.setSelection(new StructuredSelection(selection));
                Debug.info("### SELECTION ###", selection);
            }            
        }
        catch(Exception e)
        {
            // Failures are reported through ExceptionHandler and not rethrown into the SWT event
            // loop.
            ExceptionHandler.error(e);
        }        
    }
    
    public void disableEmpty()
    {
        selectionType = SELECTION_NOTEMPTY;
    }
    
    public void enableEmpty()
    {
        selectionType = SELECTION_EMPTY;
    }
    
    @Override
    protected AutocompleteContentProposalProvider getContentProposalProvider(String[] proposals) 
    {
        // Overrides the superclass factory so proposals come from a selector-style provider bound
        // to this combo.
        return new AutocompleteSelectorContentProposalProvider(proposals, this.combo);
    }
}
