package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the persistent classes whose changes the views show: the bound widgets (databinding)
 * listen here for the values the rules set. Not persistent itself.
 */
public abstract class ModelBean {

	private transient PropertyChangeSupport changes;

	private PropertyChangeSupport changes() {
		if (changes == null) changes = new PropertyChangeSupport(this);
		return changes;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes().addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes().removePropertyChangeListener(listener);
	}

	protected void firePropertyChange(String property, Object oldValue, Object newValue) {
		if (changes != null) changes.firePropertyChange(property, oldValue, newValue);
	}
}
