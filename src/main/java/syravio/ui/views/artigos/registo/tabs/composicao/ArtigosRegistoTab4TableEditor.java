/*
 * Row editor for the composition table: it inserts, removes, moves and edits lines, and
 * recalculates through the container's updateTable after each change. After a cell edit,
 * postModify applies the composition rules that match the edited field and then reprocesses the
 * line. It also validates each line and sets the tab's toolbar buttons from permissions, the
 * validation state and the current selection.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import java.util.Collection;

import syravio.SyraVio;
import syravio.business.process.ArtigoscomposicaoProcess;
import syravio.business.rules.ArtigoscomposicaoRules;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorCell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.support.validators.table.ITableValidator;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class ArtigosRegistoTab4TableEditor extends TableEditor implements
		ITableEditorGrid, ITableEditorCell, ITableValidator {

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab4TableEditor(ArtigosRegistoView view,
			TableLayoutContainer tableContainer, String orderfield) {
		super(tableContainer, orderfield);
		this.view = view;
	}

	/**
	 * Replaces the table element with the given line, recalculates, then opens the line for
	 * keyboard editing.
	 */
	public void insert(Artigoscomposicao linha) {
		try {
			replaceTableElement(linha);
			getTableContainer().updateTable();
			getKeyboardSupport().editLine();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void insert(Collection<Artigoscomposicao> linhas, boolean clear) {
		try {
			// The batch is recalculated once after all lines are added, and no line is opened for
			// editing.
			insertTableElements(linhas, true);
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void moveLineUp() {
		try {
			// After moving the selected rows, updateTable reprocesses the article and revalidates
			// the table.
			moveElementsUp(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void moveLineDown() {
		try {
			moveElementsDown(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * @param tableend
	 */
	@Override
	public void insertLine(boolean tableend) {
		try {
			// The new object already belongs to the current article; postInsert then recalculates
			// and opens it for editing.
			Object line = getTableContainer().getNewObject();
			insertTableElement(line, tableend);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void removeLines() {
		try {
			// No refresh here; postRemove calls updateTable.
			removeTableElements(getTableContainer().getSelectionIndices());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public Object getValueException(Object element, Object retobject) {
		// Values are returned unchanged.
		return retobject;
	}

	@Override
	public void modifyException(Object element, Object previousvalue, Object value) {
	}

	@Override
	public void postModify(Object element, Object previousvalue, Object value) {
		try {
			// Verificar se o conteúdo alterado foi o componente...
			if (getCurrentFieldPath().equals(LayoutVARS.artigoscomposicao[1])) {
				Artigoscomposicao linha = (Artigoscomposicao) element;
				if (linha.getComponente() != null)
					ArtigoscomposicaoRules.linha(linha, linha.getComponente());
			}

			// Verificar se o conteúdo alterado foi o factor...
			if (getCurrentFieldPath().equals(LayoutVARS.artigoscomposicao[3])) {
				Artigoscomposicao linha = (Artigoscomposicao) element;
				if (linha.getArtigo() != null)
					ArtigoscomposicaoRules.factor(linha, linha.getComponente());
			}

			// Efectuar cálculos a que o artigo está sujeito...

			Artigoscomposicao linha = (Artigoscomposicao) element;
			// Runs after every edit, passing the edited field path so the process can react to
			// that field, then recalculates the table.
			ArtigoscomposicaoProcess.process(view.getParameters().getArtigo(), linha,
					getCurrentFieldPath());
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void postInsert(Object element) {
		getTableContainer().updateTable();
		getKeyboardSupport().editLine();
	}

	@Override
	public void postRemove(Object element) {
		getTableContainer().updateTable();
	}

	@Override
	public void postEdition(Object element) {
	}

	@Override
	public boolean isCellModifiable(Object element, String property) {
		// Desactivar número de linha...
		if (getCurrentFieldPath().equals("numerolinha")) {
			return false;
		}
		return true;
	}

	@Override
	public void validateLine(Object element) {
		try {
			Artigoscomposicao composicao = (Artigoscomposicao) element;
			// A line without a component marks the componente.codigo cell with an error; no other
			// field is checked.
			if (composicao.getComponente() == null) {
				getProperty("componente.codigo")
						.setError(LabelVARS.msgbar_erro_campoconteudo);

			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		// Each button starts from the user's permission for its operation.
		boolean button_novalinha = SyraVio.hasPermission("artigoscomposicao",
				"Novalinha");
		boolean button_inserirlinha = SyraVio.hasPermission("artigoscomposicao",
				"Inserirlinha");
		boolean button_removerlinha = SyraVio.hasPermission("artigoscomposicao",
				"Removerlinha");
		boolean button_actualizar = SyraVio.hasPermission("artigoscomposicao",
				"Actualizar");

		Artigoscomposicao linha = (Artigoscomposicao) view.getTab_composicao()
				.getTableContainer().getSelectedObject();

		// Verificar se os erros impedem operações de escrita na base de dados...
		if (getValidationManager().getValidator(LabelVARS.artigos_tab4).hasError()) {
			button_novalinha = false;
			button_inserirlinha = false;
			button_actualizar = false;
		}
		// Se nenhuma linha selecionada não possibilita...
		if (linha == null) {
			button_removerlinha = false;
			button_inserirlinha = false;
		}

		// Refrescar toolbar...
		view.getTab_composicao().getButton_novalinha().setEnabled(button_novalinha);
		view.getTab_composicao().getButton_inserirlinha().setEnabled(button_inserirlinha);
		view.getTab_composicao().getButton_removerlinha().setEnabled(button_removerlinha);
		view.getTab_composicao().getButton_actualizar().setEnabled(button_actualizar);
	}
}
