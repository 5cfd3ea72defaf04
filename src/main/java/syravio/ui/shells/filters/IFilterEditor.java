package syravio.ui.shells.filters;

/**
 * Interface para o editor
 */
public interface IFilterEditor {
	/**
	 * Called only when the filter has no errors, with the editor's codigo and the rebuilt filter
	 * text. The editor closes after this returns.
	 */
	public abstract void saveFilter(String codigo, String filtro);
}
