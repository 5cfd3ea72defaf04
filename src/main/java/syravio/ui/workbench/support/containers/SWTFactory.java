/*
 * Static helpers for building SWT widgets: compact grid layouts, a combo viewer over a combo's
 * existing items, tab fonts with a changed style and a display-centred shell position. setStyle
 * keeps the font it creates on the tab item under a private data key, so a later call or the tab's
 * disposal can release it.
 */
package syravio.ui.workbench.support.containers;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SWTFactory {

	private static final String STYLE_FONT_KEY = SWTFactory.class.getName() + ".styleFont";
	
	//-------------------------------------------------------------------------------------------------------
	//                                   M E T O D O S     P U B L I C O S              
	//-------------------------------------------------------------------------------------------------------
	
	public static GridLayout newGridLayout(Composite composite, int numColumns) {

		// Margins and vertical spacing are 2 pixels and horizontal spacing is 4, tighter than
		// GridLayout's defaults.
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginRight = 2;
		gridLayout.marginLeft = 2;
		gridLayout.marginTop = 2;
		gridLayout.marginBottom = 2;
		gridLayout.verticalSpacing = 2;
		gridLayout.horizontalSpacing = 4;
		gridLayout.numColumns = numColumns;
		composite.setLayout(gridLayout);
		return gridLayout;

	}

	
	public static void newGridLayout(Composite composite) {
		newGridLayout(composite, 1);
	}
	
	
	public static ComboViewer newComboViewer(Combo combo) {
		ComboViewer comboViewer = new ComboViewer(combo);
		comboViewer.setContentProvider(new ArrayContentProvider());
		// The input is the array of items the combo holds at this moment, so items added to the
		// combo later are not part of it.
		comboViewer.setInput(combo.getItems());
		return comboViewer;
	}

	
	public static void setStyle(CTabItem tabItem, int style) {
		Font font = tabItem.getFont();
		FontData[] fd = font.getFontData();
		for (int i = 0; i < fd.length; i++) {
			fd[i].setStyle(style);
		}
		font = new Font(tabItem.getDisplay(), fd);
		// previous is the font a prior setStyle call created, and a font not created by setStyle
		// is left alone.
		Font previous = (Font) tabItem.getData(STYLE_FONT_KEY);
		tabItem.setFont(font);		
		tabItem.setData(STYLE_FONT_KEY, font);
		if (previous != null) {
			previous.dispose();
		} else {
			// Only the call that finds no stored font registers this listener, which disposes
			// whichever font is stored when the tab goes away.
			tabItem.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					Font f = (Font) e.widget.getData(STYLE_FONT_KEY);
					if (f != null && !f.isDisposed()) {
						f.dispose();
					}
				}
			});
		}
	}


	public static Point getCenter(Display display, Shell shell) {
		Rectangle parentBounds = display.getBounds();
		Rectangle mySize = shell.getBounds();
		// This uses the same centring formula as AlertShell.open.
		int locationX = (parentBounds.width  - mySize.width)/2 + parentBounds.x;
		int locationY = (parentBounds.height - mySize.height)/2 + parentBounds.y;		
		return new Point(locationX, locationY);
	}
	

}
