package syravio.ui.workbench.views.treeview.model;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.Action;

import syravio.dao.model.classes.Entidadestipos;

/**
 * Nó terminal: a leaf whose action opens a view. The id is one of the TreeVARS node ids; codigo
 * (the document type code) and tipoentidade are set only for the nodes that need them.
 *
 * @see ITree
 */
public class TreeTerminalNode implements ITree {
	private String label;
	private int id;
	private String codigo;
	private Entidadestipos tipoentidade;
	/**
	 * Stays null until setAction is called.
	 */
	private Action action;
	/**
	 * Labels from the root down to the leaf's parent.
	 */
	private List<String> path;

	public TreeTerminalNode(String label) {
		this.label = label;
	}

	/**
	 * A leaf has no children; the list is empty and cannot be added to.
	 */
	@Override
	public List<ITree> getChildren() {
		return Collections.emptyList();
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public List<String> getPath() {
		return path;
	}

	public void setPath(List<String> path) {
		this.path = path;
	}

}
