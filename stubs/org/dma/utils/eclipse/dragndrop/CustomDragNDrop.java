// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.dragndrop.CustomDragNDrop
package org.dma.utils.eclipse.dragndrop;

/**
 * Base of drag-and-drop containers; subclasses process the dropped control.
 */
public abstract class CustomDragNDrop implements IDragNDropSupport {
}
