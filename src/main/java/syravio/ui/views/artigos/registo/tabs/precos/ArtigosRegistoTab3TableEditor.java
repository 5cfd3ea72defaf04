package syravio.ui.views.artigos.registo.tabs.precos;

import java.util.Collection;
import java.util.Iterator;

import syravio.SyraVio;
import syravio.business.process.ArtigosprecosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosprecos;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorCell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.validators.table.ITableValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Grid actions, cell editing and validation for the price table, all working on the container's
 * collection.
 */
public class ArtigosRegistoTab3TableEditor extends TableEditor implements ITableEditorGrid, ITableEditorCell, ITableValidator {

  //-------------------------
  // ELEMENTS
  //-------------------------

  private final ArtigosRegistoView view;

  //-------------------------------------------------------------------------
  // CONSTRUCTOR
  //-------------------------------------------------------------------------

  public ArtigosRegistoTab3TableEditor(final ArtigosRegistoView view, final ArtigosRegistoTab3Container tableContainer, final String orderfield) {
    super(tableContainer, orderfield);
    this.view = view;
  }

  //-------------------------------------------------------------------------
  // ACTIONS
  //-------------------------------------------------------------------------

  /**
   * Método que executa a acção de mover a linha seleccionada para acima.
   */
  @Override
  public void moveLineUp() {
    try {
      // The table is single-selection, so at most one index is passed.
      moveElementsUp(getTableContainer().getSelectionIndices());
      getTableContainer().updateTable();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  /**
   * Método que executa a acção de mover a linha seleccionada para abaixo.
   */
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
   * Método que executa a acção de inserir uma linha.
   *
   * @param tableend Se é para inserir uma nova linha no fim da tabela (caso contrário insere por cima da linha seleccionada).
   */
  @Override
  public void insertLine(final boolean tableend) {
    try {
      // The new object is already bound to the current article.
      Object line = getTableContainer().getNewObject();
      insertTableElement(line, tableend);
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  /**
   * Método que executa a acção de remover as linhas seleccionadas.
   */
  @Override
  public void removeLines() {
    try {
      removeTableElements(getTableContainer().getSelectionIndices());
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  //-------------------------------------------------------------------------
  // EDITING ACTIONS
  //-------------------------------------------------------------------------

  /**
   * Método que lida com as situações excepção durante o preenchimento de células (ao dar Enter).
   *
   * @param element Elemento de que se vai alterar o valor na célula.
   * @param returnobject Objecto a devolver.
   * @return Objecto a ser colocado na célula.
   */
  @Override
  public Object getValueException(final Object element, final Object returnobject) {
    return returnobject;
  }

  /**
   * Método que lida com as situações excepção durante a modificação de células (ao dar Enter).
   *
   * @param element Elemento de que se vai alterar o valor na célula.
   * @param previousvalue Valor antigo.
   * @param value Valor novo.
   */
  @Override
  public void modifyException(final Object element, final Object previousvalue, final Object value) {
  }

  /**
   * Método que ordena todos os processos de modificação ao objecto.
   *
   * @param element Elemento de que se vai alterar o valor na célula.
   * @param previousvalue Valor antigo.
   * @param value Valor novo.
   */
  @Override
  public void postModify(final Object element, final Object previousvalue, final Object value) {
    try {
		Artigosprecos linha = (Artigosprecos) element;
      // The line is processed for the field just edited, then the table is refreshed and
      // revalidated so dependent values and errors are current.
      ArtigosprecosProcess.process(linha, getCurrentFieldPath());
      getTableContainer().updateTable();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  /**
   * Método que executa os processos associados à inserção de um objecto.
   *
   * @param element Objecto a ser inserido na tabela.
   */
  @Override
  public void postInsert(final Object element) {
    getTableContainer().updateTable();
    // The new line goes straight into edit mode.
    getKeyboardSupport().editLine();
  }

  /**
   * Método que ordena todos os processos de uma remoção.
   *
   * @param element Objecto a ser removido.
   */
  @Override
  public void postRemove(final Object element) {
    getTableContainer().updateTable();
  }

  /**
   * Método que faz os processos de quando se pára de editar.
   *
   * @param element Objecto editado.
   */
  @Override
  public void postEdition(final Object element) {
  }

  //-------------------------------------------------------------------------
  // REFRESH AND UPDATE
  //-------------------------------------------------------------------------

  /**
   * Método que devolve o valor booleano que dá permissão para editar a célula.
   *
   * @param element Elemento de que se vai alterar o valor na célula.
   * @param property Coluna da tabela.
   */
  @Override
  public boolean isCellModifiable(final Object element, final String property) {
    // This checks the current field path, not the property argument, and keeps the order field
    // read-only.
    if (getCurrentFieldPath().equals("numerolinha")) {
      return false;
    }
    return true;
  }

  //-------------------------------------------------------------------------
  // TABLE VALIDATOR
  //-------------------------------------------------------------------------

  /**
   * Valida uma linha da tabela.
   *
   * @param element Elemento a validar.
   */
  @Override
  public void validateLine(final Object element) {
    // Flags precario.codigo when another line, told apart by numerolinha, uses the same price-list
    // code. Two lines sharing one code both get the error once each is validated.
    Artigosprecos linha = (Artigosprecos) element;
    Collection<Artigosprecos> precos = getTableObjectCollection();
    Iterator<Artigosprecos> iterator = precos.iterator();
    while (iterator.hasNext()) {
      Artigosprecos linha2 = iterator.next();
      if (linha.getNumerolinha() != linha2.getNumerolinha()) {
        if (linha.getPrecario().getCodigo().equals(linha2.getPrecario().getCodigo())) {
          getProperty("precario.codigo").setError(LabelVARS.msgbar_erro_campoexiste);
        }
      }
    }
  }

  /**
   * Método que faz a validação à toolBar.
   */
  @Override
  public void validateToolbar() {
    // Start from the user's permissions, then only narrow them.
    boolean button_novalinha = SyraVio.hasPermission("artigosprecos", "Novalinha");
    boolean button_removerlinha = SyraVio.hasPermission("artigosprecos", "Removerlinha");
    boolean button_inserirlinha = SyraVio.hasPermission("artigosprecos", "Inserirlinha");
    Artigosprecos linha = (Artigosprecos) getTableContainer().getSelectedObject();
    // While the tab has any error, no lines can be added, but removal stays available so the error
    // can be cleared.
    if (getValidationManager().getValidator(LabelVARS.artigos_tab3).hasError()) {
      button_novalinha = false;
      button_inserirlinha = false;
    }

    // Without a selection there is nothing to remove and no position to insert above.
    if ( linha == null ) {
      button_removerlinha = false;
      button_inserirlinha = false;
    }

    // Line 1 can be neither removed nor preceded, so the first line always stays in place.
    if ( linha != null && linha.getNumerolinha().intValue() == 1 ) {
      button_removerlinha = false;
      button_inserirlinha = false;
    }

    // The buttons are reached through the view, which must return this tab from getTab_precos.
    view.getTab_precos().getButton_novalinha().setEnabled(button_novalinha);
    view.getTab_precos().getButton_inserirlinha().setEnabled(button_inserirlinha);
    view.getTab_precos().getButton_removerlinha().setEnabled(button_removerlinha);
  }
}
