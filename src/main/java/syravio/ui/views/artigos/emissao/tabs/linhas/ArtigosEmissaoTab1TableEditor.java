/*
 * Handles editing of the document lines table on top of the generic TableEditor. It inserts, moves
 * and removes lines. After a cell edit it applies the article rules and line processing. It also
 * sets the toolbar buttons from permissions, job state and selection. Most changes end with the
 * container's updateTable, which reprocesses the document and refreshes and validates the table.
 * The tab also registers it as the validator for the lines tab.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import java.util.Collection;

import syravio.SyraVio;
import syravio.business.process.ArtigosdocumentoslinhasProcess;
import syravio.business.rules.ArtigosdocumentoslinhasRules;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorCell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.validators.table.ITableValidator;

public class ArtigosEmissaoTab1TableEditor extends TableEditor implements ITableEditorGrid,
        ITableEditorCell, ITableValidator {

    private final ArtigosEmissaoView view;

    public ArtigosEmissaoTab1TableEditor(ArtigosEmissaoView view,
            ArtigosEmissaoTab1Container tableContainer, String orderfield) {
        // The order field is numerolinha as passed by the tab, and isCellModifiable keeps it
        // read-only.
        super(tableContainer, orderfield);
        this.view = view;
    }

    /* ************** public methods ************** */

    public void insert(Artigosdocumentoslinhas linha) {
        try {
            // Used for a single pasted article. It then starts editing on that line, so the user
            // can go on from its first field.
            replaceTableElement(linha);
            // nao esquecer
            getTableContainer().updateTable();
            // ir para primeiro campo apos insercao artigo
            getKeyboardSupport().editLine();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Used for pasting several lines. Unlike the single-line insert, it does not start editing
     * afterwards.
     */
    public void insert(Collection<Artigosdocumentoslinhas> linhas, boolean clear) {
        try {
            insertTableElements(linhas, true);
            // nao esquecer
            getTableContainer().updateTable();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /* ************** class methods ************** */

    @Override
    public void moveLineUp() {
        try {
            // Moves all selected rows by one place, then reprocesses the document so its values
            // follow the new order.
            moveElementsUp(getTableContainer().getSelectionIndices());
            // nao esquecer
            getTableContainer().updateTable();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void moveLineDown() {
        try {
            moveElementsDown(getTableContainer().getSelectionIndices());
            // nao esquecer
            getTableContainer().updateTable();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void insertLine(boolean tableend) {
        try {
            // The blank line comes from the container, so it is already initialised.
            Object line = getTableContainer().getNewObject();
            insertTableElement(line, tableend);
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void removeLines() {
        try {
            // Acts on every selected index; when nothing is selected, validateToolbar has already
            // disabled the remove button.
            removeTableElements(getTableContainer().getSelectionIndices());
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /* ************** inherited methods ************** */

    @Override
    public Object getValueException(Object element, Object retobject) {
        // executa imediatamente antes de fazer modify
        return retobject;
    }

    @Override
    public void modifyException(Object element, Object previousvalue, Object value) {
        // executa apos o modify mas imediatamente acima do postModify
    }

    @Override
    public void postModify(Object element, Object previousvalue, Object value) {
        // executa apos o modify mas imediatamente abaixo do modifyException
        try {
            // Importar dados do artigo
            if (getCurrentFieldPath().equals("artigo.codigo")) {
                // An edited article code pulls that article's data into the line, but only when
                // the code resolved to an article.
                Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) element;
                if (linha.getArtigo() != null) {
                    ArtigosdocumentoslinhasRules.linha(linha, linha.getArtigo());
                }
            }
            // Importar factor conversao da unidade de medida
            if (getCurrentFieldPath().equals("unidademedida.codigo")) {
                // An edited unit of measure takes its conversion factor from the line's article,
                // so nothing changes on a line with no article.
                Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) element;
                if (linha.getArtigo() != null) {
                    ArtigosdocumentoslinhasRules.factor(linha, linha.getArtigo());
                }
            }
            // Alterar campos dependentes
            Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) element;
            // Runs for every edited field after the rules above, so dependent fields are
            // recalculated from the data the rules just copied.
            ArtigosdocumentoslinhasProcess.process(linha, getCurrentFieldPath());
            // nao esquecer
            getTableContainer().updateTable();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void postInsert(Object element) {
        // gestao interna tabela apos insercao de linha
        getTableContainer().updateTable();
        // ir para primeiro campo apos nova linha
        getKeyboardSupport().editLine();
    }

    @Override
    public void postRemove(Object element) {
        // gestao interna tabela apos remocao de linha
        getTableContainer().updateTable();
    }

    @Override
    public void postEdition(Object element) { // nao implementar
    }

    @Override
    public boolean isCellModifiable(Object element, String property) {
        // deve retornar false para a celula ficar bloqueada
        if (getCurrentFieldPath().equals("numerolinha")) {
            // The decision uses the current field path, not the property argument. Line numbers
            // are locked in every row.
            return false;
        }
        return true;
    }

    @Override
    public void validateLine(Object element) {// nao implementar
    }

    @Override
    public void validateToolbar() {

        // The permissions give each button's starting state; the checks below can only turn
        // buttons off.
        boolean button_novalinha = SyraVio.hasPermission("artigosdocumentoslinhas", "Novalinha");
        boolean button_removerlinha = SyraVio.hasPermission("artigosdocumentoslinhas", "Removerlinha");
        boolean button_inserirlinha = SyraVio.hasPermission("artigosdocumentoslinhas", "Inserirlinha");

        if (view.isJobRunning()) { // deve ir em primeiro para cobrir as restantes
            button_novalinha = false;
            button_removerlinha = false;
            button_inserirlinha = false;
        } else {
            // With no selected line, removing and inserting are disabled. Only adding a new line
            // at the end stays available.
            Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) getTableContainer().getSelectedObject();
            if (linha == null) {
                // Alterar botoes enable
                button_removerlinha = false;
                button_inserirlinha = false;
            }
        }

        // Writes into the tab's buttons. The tab's action methods check isEnabled, so these states
        // also decide whether those actions run.
        view.getTab_linhas().getButton_novalinha().setEnabled(button_novalinha);
        view.getTab_linhas().getButton_inserirlinha().setEnabled(button_inserirlinha);
        view.getTab_linhas().getButton_removerlinha().setEnabled(button_removerlinha);
    }
}
