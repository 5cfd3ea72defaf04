/*
 * Builds the navigation menu as a tree of labelled groups and leaves, where each leaf carries an
 * action that opens a view. buildTree empties the three lists, then adds the fixed article entries
 * and one emission entry per article document type. For each entity type it adds a group with
 * three fixed entries plus one emission entry per document type of that entity type. Every entry
 * goes through addTreeNode, which finds or creates the group via insertNode and creates the leaf
 * in addTreeTerminalNode. The leaf list and the path list grow in step, so at the end the i-th
 * path is given to the i-th leaf.
 */
package syravio.ui.workbench.views.treeview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.workbench.views.treeview.model.ITree;
import syravio.ui.workbench.views.treeview.model.TreeNode;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.gui.LabelVARS;

public class TreeViewContainer {
	/**
	 * Top-level nodes of the tree; groups are matched here by label, so repeated paths reuse one
	 * group.
	 */
	private final List<ITree> nodeList = new ArrayList<>();
	/**
	 * Leaves that received an id and an action, in insertion order; index i matches index i of
	 * nodePathList.
	 */
	private final List<TreeTerminalNode> terminalNodeList = new ArrayList<>();
	/**
	 * Label paths of the leaves, one per entry of terminalNodeList, copied from the path given to
	 * addTreeNode.
	 */
	private final List<List<String>> nodePathList = new ArrayList<>();

	public TreeViewContainer() {
		// The tree is complete once the object exists; buildTree can be called again to rebuild it
		// from the database.
		buildTree(); // cria árvore
	}

	public void buildTree() {
		try {
			Debug.info();
			// Clearing all three lists first makes a repeated call rebuild rather than append, and
			// starts the two parallel lists at the same index.
			nodeList.clear();
			terminalNodeList.clear();
			nodePathList.clear();

			// Menu Artigos
			addTreeNode(new String[]{LabelVARS.menu_artigos}, "ArtigosFicheiroView", LabelVARS.menu_artigos_ficheiro, 1, null, null);
			addTreeNode(new String[]{LabelVARS.menu_artigos}, "ArtigosMovimentosView", LabelVARS.menu_artigos_movimentos, 2, null, null);
			addTreeNode(new String[]{LabelVARS.menu_artigos}, "ArtigosDocumentosView", LabelVARS.menu_artigos_documentos, 3, null, null);
			addDocumentosArtigosToTree(); // documentos
			// Menu Entidades
			addEntidadestiposToTree();
			// Associa o caminho do nó ao nó terminal
			for(int i = 0; i < terminalNodeList.size(); ++i)
				terminalNodeList.get(i).setPath(nodePathList.get(i));

		} catch(RuntimeException e) {
			// A runtime failure while reading the database or building ends the build here; nodes
			// added before it stay in the lists.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adicionar documentos do artigo
	 */
	private void addDocumentosArtigosToTree() {
		List<Documentostipos> documentostiposList = new ArrayList<>(DatabaseManager.getDocumentostiposCollection(0));
		Documentostipos documentostipos;
		Artigosdocumentos artigosdocumentos;

		for(Iterator<Documentostipos> iterator = documentostiposList.iterator(); iterator.hasNext();) {
			documentostipos = iterator.next();
			// Each leaf gets a fresh Artigosdocumentos holding only the document type; it is what
			// the leaf's action receives, and case 4 reads the leaf's codigo from it.
			artigosdocumentos = new Artigosdocumentos();
			artigosdocumentos.setTipodocumento(documentostipos); // atribuir tipo de documento
			// adicionar documento
			addTreeNode(new String[]{LabelVARS.menu_artigos}, "ArtigosEmissaoView", documentostipos.getDescricao(), 4, artigosdocumentos, null);
		}
	}

	/**
	 * Adicionar tipos de entidades
	 */
	public void addEntidadestiposToTree() {
		// Each entity type becomes its own top-level group; called on its own, outside buildTree,
		// this appends without clearing the lists, and its leaves get no path, since paths are set
		// only at the end of buildTree.
		List<Entidadestipos> entidadestiposList = new ArrayList<>(DatabaseManager.getEntidadestiposCollection());
		Entidadestipos entidadestipos;

		for(Iterator<Entidadestipos> iterator = entidadestiposList.iterator(); iterator.hasNext();) {
			entidadestipos = iterator.next();
			// The same text is passed to addDocumentosEntidadeToTree, so its leaves land in this
			// group, because insertNode matches groups by label.
			String[] path = new String[]{entidadestipos.getDescricaoToText()};

			// adicionar entidade (ficheiro, movimentos, documentos)
			addTreeNode(path, "EntidadesFicheiroView", Labels.format(LabelVARS.menu_entidades_ficheiro, entidadestipos.getDescricaoToText()), 5, entidadestipos, entidadestipos);
			// The type is passed both as object, for the OpenViewAction built in cases 5 to 7, and
			// as tipoentidade, which is stored on the leaf.
			addTreeNode(path, "EntidadesMovimentosView", Labels.format(LabelVARS.menu_entidades_movimentos, entidadestipos.getDescricaoToText()), 6, entidadestipos, entidadestipos);
			addTreeNode(path, "EntidadesDocumentosView", Labels.format(LabelVARS.menu_entidades_documentos, entidadestipos.getDescricaoToText()), 7, entidadestipos, entidadestipos);
			addDocumentosEntidadeToTree(entidadestipos, entidadestipos.getDescricaoToText()); // documentos
		}
	}

	/**
	 * Adicionar documentos da entidade
	 *
	 * @param tipoentidade
	 * @param descricao
	 */
	private void addDocumentosEntidadeToTree(Entidadestipos tipoentidade, String descricao) {
		// Document types are fetched by the entity type's codigo; each becomes a leaf with id 8
		// whose tipoentidade is the owning entity type.
		List<Documentostipos> documentostiposList = new ArrayList<>(DatabaseManager.getDocumentostiposCollection(tipoentidade.getCodigo()));
		Documentostipos documentostipos;
		Entidadesdocumentos entidadesdocumentos;

		for(Iterator<Documentostipos> iterator = documentostiposList.iterator(); iterator.hasNext();) {
			documentostipos = iterator.next();
			entidadesdocumentos = new Entidadesdocumentos();
			entidadesdocumentos.setTipodocumento(documentostipos); // atribuir tipo de documento
			// adicionar documento
			addTreeNode(new String[]{descricao}, "EntidadesEmissaoView", documentostipos.getDescricao(), 8, entidadesdocumentos, tipoentidade);
		}
	}

	/**
	 * Método responsável por adicionar o nó terminal à lista de nós
	 *
	 * @param path
	 * @param internalViewId
	 * @param terminalNodeLabel
	 * @param terminalNodeId
	 * @param object
	 * @param tipoentidade
	 */
	public void addTreeNode(String[] path, String internalViewId, String terminalNodeLabel, int terminalNodeId, Object object, Entidadestipos tipoentidade) {
		// Example: path {"Clientes"} with id 5 finds or creates root group "Clientes", adds the
		// leaf under it and records ["Clientes"] as its path. An empty path adds a bare root leaf
		// that gets no id or action and is kept in neither list.
		if(path.length > 0) {
			TreeNode newNode = (TreeNode)insertNode(null, path);
			String[] newPath = ArrayUtils.tailArray(path);
			// Comparing the leaf count before and after shows whether addTreeTerminalNode added a
			// leaf; when it caught an exception, no path is recorded, so the two lists stay
			// aligned.
			int terminalCount = terminalNodeList.size();
			addTreeTerminalNode(newPath, newNode, internalViewId, terminalNodeLabel, terminalNodeId, object, tipoentidade);
			if(terminalNodeList.size() == terminalCount)
				return;

			// The path is stored in full, root label included, not the array passed down.
			List<String> pathList = new ArrayList<>();
			for(int i = 0; i < path.length; ++i)
				pathList.add(path[i]);
			nodePathList.add(pathList);

		} else
			insertTerminalNode(null, terminalNodeLabel);
	}

	/**
	 * Método responsável por adicionar o nó terminal à lista de nós
	 *
	 * @param path
	 * @param node
	 * @param internalViewId
	 * @param terminalNodeLabel
	 * @param terminalNodeId
	 * @param object
	 * @param tipoentidade
	 */
	public void addTreeTerminalNode(String[] path, TreeNode node, String internalViewId, String terminalNodeLabel, int terminalNodeId, Object object, Entidadestipos tipoentidade) {

		try {
			if(path.length > 0) {
				// While labels remain, insertNode finds or creates a group under node for the
				// first one, and recursion continues with tailArray of the path; the leaf is
				// created when the array is empty.
				TreeNode newNode = (TreeNode)insertNode(node, path);
				String[] newPath = ArrayUtils.tailArray(path);
				addTreeTerminalNode(newPath, newNode, internalViewId, terminalNodeLabel, terminalNodeId, object, tipoentidade);

			} else {
				TreeTerminalNode newTerminalNode = (TreeTerminalNode)insertTerminalNode(node, terminalNodeLabel);
				newTerminalNode.setId(terminalNodeId);
				newTerminalNode.setTipoentidade(tipoentidade);
				// The id decides how the action is built; an id outside 1 to 8 still yields a leaf
				// with id and tipoentidade, but no action.
				switch(terminalNodeId) {

				// artigos: ficheiro, movimentos, documentos
				case 1:
				case 2:
				case 3:
					newTerminalNode.setAction(new OpenViewAction(internalViewId));
					break;

				// artigos: emissão
				case 4:
					// object must be the document holder built by the caller; another type throws
					// ClassCastException, which the catch below reports, and the leaf is then not
					// added to terminalNodeList.
					newTerminalNode.setAction(new OpenViewAction(internalViewId, (Artigosdocumentos)object, "Novo"));
					newTerminalNode.setCodigo(((Artigosdocumentos)object).getTipodocumento().getCodigo());
					break;

				// entidades: ficheiro, movimentos, documentos
				case 5:
				case 6:
				case 7:
					newTerminalNode.setAction(new OpenViewAction(internalViewId, (Entidadestipos)object));
					break;

				// entidades: emissão
				case 8:
					newTerminalNode.setAction(new OpenViewAction(internalViewId, (Entidadesdocumentos)object, "Novo"));
					newTerminalNode.setCodigo(((Entidadesdocumentos)object).getTipodocumento().getCodigo());
					break;
				}

				// Only here does the leaf list grow, which the size check in addTreeNode relies
				// on.
				terminalNodeList.add(newTerminalNode);
			}

		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Método de suporte
	 *
	 * @param targetNode
	 * @param targetNodePath
	 * @return
	 */
	private TreeNode insertNode(TreeNode targetNode, String[] targetNodePath) {
		TreeNode newNode = null;
		boolean insertOnRoot;
		Iterator<ITree> iterator;

		// A null target means the search and any insert happen in the root list. Only TreeNode
		// entries can match, so a leaf with the same label does not stop a new group from being
		// created beside it. targetNodePath needs at least one element; both callers check this.
		if(targetNode == null) {
			insertOnRoot = true;
			iterator = nodeList.iterator();
		} else {
			insertOnRoot = false;
			iterator = targetNode.getChildren().iterator();
		}

		boolean existsNode = false;
		while(iterator.hasNext() && !existsNode) {
			ITree subtree = iterator.next();
			if((subtree instanceof TreeNode) && subtree.getLabel().equals(targetNodePath[0])) {
				newNode = (TreeNode)subtree;
				existsNode = true;
			}
		}
		if(!existsNode) {
			newNode = new TreeNode(targetNodePath[0]);
			if(insertOnRoot)
				nodeList.add(newNode);
			else
				targetNode.getChildren().add(newNode);
		}

		return newNode;
	}

	/**
	 * Método de suporte
	 *
	 * @param targetNode
	 * @param terminalNodeLabel
	 * @return
	 */
	private TreeTerminalNode insertTerminalNode(TreeNode targetNode, String terminalNodeLabel) {
		TreeTerminalNode newTerminalNode = new TreeTerminalNode(terminalNodeLabel);
		Iterator<ITree> iterator = nodeList.iterator();
		boolean insertOnRoot;

		if(targetNode == null) {
			insertOnRoot = true;
			iterator = nodeList.iterator();
		} else {
			insertOnRoot = false;
			iterator = targetNode.getChildren().iterator();
		}

		// The leaf is attached only if no sibling of either kind already has the same label.
		boolean existsTerminalNode = false;
		while(iterator.hasNext() && !existsTerminalNode) {
			if(iterator.next().getLabel().equals(newTerminalNode.getLabel()))
				existsTerminalNode = true;
		}
		if(!existsTerminalNode) {
			if(insertOnRoot)
				nodeList.add(newTerminalNode);
			else
				targetNode.getChildren().add(newTerminalNode);
		}

		return newTerminalNode;
	}

	/*
	 * @return the nodeList
	 */
	public List<ITree> getNodeList() {
		// Returns the live list, so a later buildTree clears and refills what the caller holds.
		return nodeList;
	}

	/*
	 * @return the terminalNodes
	 */
	public List<TreeTerminalNode> getTerminalNodes() {
		return terminalNodeList;
	}

}
