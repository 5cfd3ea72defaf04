/*
 * Editing behaviour of the document lines table: line insertion, moves and removal, per-cell
 * hooks, line validation and toolbar state. Structural changes are followed by the container's
 * updateTable, which reprocesses the whole document. Editing the article code can resolve a
 * barcode and complete the line from the rules, and every modification reprocesses the line.
 * Errors go to ExceptionHandler instead of being thrown to the caller.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import java.util.Collection;
import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.ObjectUtils;

import syravio.SyraVio;
import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.business.rules.EntidadesdocumentoslinhasRules;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorCell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.validators.table.ITableValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab1TableEditor extends TableEditor implements ITableEditorGrid, ITableEditorCell, ITableValidator{

  private final EntidadesEmissaoView view;

  /**
   * @param tablecontainer
   * @param orderfield
   */
  public EntidadesEmissaoTab1TableEditor(
      EntidadesEmissaoView view, 
      EntidadesEmissaoTab1Container tablecontainer, 
      String orderfield){

    super(tablecontainer, orderfield);
    this.view = view;  
  }


  /**
   * @param linha
   */
  public void insert(Entidadesdocumentoslinhas linha){
    // Used for a single pasted article. After the line is placed, the table is reprocessed and the
    // keyboard support opens the line for editing.
    try {

      // insere na tabela
      replaceTableElement(linha);

      // actualiza tabela e edita coluna
      getTableContainer().updateTable();
      getKeyboardSupport().editLine();

    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  /**
   * @param linhas
   */
  public void insert(Collection<Entidadesdocumentoslinhas> linhas, boolean clear){
    try {

      // With clear set, the existing lines are removed before the new ones go in. The document is
      // reprocessed once after the whole batch.
      if (clear)
        getTableContainer().clearObjectCollection();
      insertTableElements(linhas, true);
      getTableContainer().updateTable();

    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  @Override
  public void moveLineUp(){
    try {
      // Moves the selected rows, then reprocesses the document because the line order has changed.
      moveElementsUp(getTableContainer().getSelectionIndices());
      getTableContainer().updateTable();
    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  @Override
  public void moveLineDown(){
    try {
      moveElementsDown(getTableContainer().getSelectionIndices());
      getTableContainer().updateTable();
    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  @Override
  public void insertLine(boolean tableend){
    try {

      // obtém objecto e insere tabela
      Object line = getTableContainer().getNewObject();
      // The new line comes from the container, so it carries the entity and the discount for the
      // document type, and it needs a document entity.
      insertTableElement(line, tableend);

    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  @Override
  public void removeLines(){
    try {

      // remove da tabela
      removeTableElements(getTableContainer().getSelectionIndices());  

    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  @Override
  public Object getValueException(Object element, Object retobject){
    return retobject;
  }


  @Override
  public void modifyException(Object element, Object previousvalue, Object value){  
    // Reacts only when the edited column is artigo.codigo and the value has actually changed. If
    // the line has no article yet, the typed text is tried as a barcode. An empty text skips the
    // lookup, and a non-string or null value throws and is reported below.
    try {

      // coluna artigo e valor alterado
      if (getCurrentFieldPath().equals("artigo.codigo") && !ObjectUtils.equals(previousvalue, value)){

        // objectos
        Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas) element;
        Artigos artigo = linha.getArtigo();

        // procura por código de barras
        if (artigo==null){

          // obtém código e repõe artigo
          String codigo = (String) value;
          if (codigo.length()>0){

            // obtem artigo por código de barras
            Artigosunidades unidade = DatabaseManager.loadArtigosunidades2(codigo);
            // On a barcode hit, the article is reloaded by the unit's article code and the line
            // takes that unit's unit of measure. With no hit, artigo stays null and the line is
            // not completed.
            if (unidade!=null){

              // repõe valor de modificação
              artigo = DatabaseManager.loadArtigos(unidade.getArtigo().getCodigo());
              Debug.info("CODIGO BARRAS", artigo.getCodigo());

              // repõe unidadfe de medida
              linha.setUnidademedida(unidade.getUnidademedida());
            }
          }
        } 

        // completa linha
        if (artigo!=null)
          EntidadesdocumentoslinhasRules.linha(linha, artigo, view.getParameters().getEntidadesdocumentos().getEntidade());
      }

    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  @Override
  public void postModify(Object element, Object previousvalue, Object value){
    try {

      // modifica fator de conversão
      if (getCurrentFieldPath().equals("unidademedida.codigo")){
        // Changing the unit of measure recomputes the conversion factor, but only for lines that
        // have an article.
        Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas) element;
        if (linha.getArtigo()!=null)
          EntidadesdocumentoslinhasRules.factor(linha, linha.getArtigo(), view.getParameters().getEntidadesdocumentos().getEntidade());
      }      

      // processa linha e actualiza tabela
      Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas) element;
      // Every modification, whatever the column, reprocesses this line with the current field path
      // and then the whole table.
      EntidadesdocumentoslinhasProcess.process(view.getParameters().getEntidadesdocumentos(), linha, getCurrentFieldPath());
      getTableContainer().updateTable();

    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  @Override
  public void postInsert(Object element){  
    // Reprocesses the table after an insert and moves editing to the line.
    getTableContainer().updateTable();
    getKeyboardSupport().editLine();
  }


  @Override
  public void postRemove(Object element){
    getTableContainer().updateTable();
  }


  @Override
  public void postEdition(Object element){
    // Only logs when the edit ends on the last cell.
    if (isLastCell(getCurrentFieldPath())){
      Debug.info("### LAST CELL ###");
    }
  }


  /**
   * The decision uses the current field path, not the property argument. For example, a cell in
   * valoriva or numerolinha is read-only, and any other column is editable.
   */
  @Override
  public boolean isCellModifiable(Object element, String property){

    // elementos desabilitados
    List<String> colunas = ArrayUtils.toList(new String[]{
        "numerolinha", "valoriva", "valorservicos", "valorprodutos", 
        "valorretencao", "valorliquido", "formulaquant"});

    // devolve falso se for coluna desabilitada
    if (colunas.contains(getCurrentFieldPath()))
      return false;

    // devolve linha editável
    return true;
  }


  /**
   * Flags the VAT code column only when that column is in the layout, the quantity is non-zero,
   * the VAT code's tax type is 3 and the exemption code is "0". For example, quantity 5 with tax
   * type 3 and exemption "0" gives an error, while quantity 0 never does.
   */
  @Override
  public void validateLine(Object element){

    // linha
    Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas) element;

    // verifica se deve validar campo
    if (
        ArrayUtils.indexOf(getTablelayout().getLayoutArray(), "codigoiva.codigo")!=-1 &&
        linha.getQuantidade().doubleValue()!=0 &&
        linha.getCodigoiva().getTipotaxa()==3 && 
        linha.getIsencaoiva().getCodigo().equals("0")){
      getProperty("codigoiva.codigo").setError(LabelVARS.entidadesdocumentoslinhas_isencaoiva, LabelVARS.msgbar_erro_campoconteudo);
    }
  }


  @Override
  public void validateToolbar(){

    // The new, remove and insert buttons start from the user's permissions, and the other buttons
    // start enabled.
    boolean button_novalinha = SyraVio.hasPermission("entidadesdocumentoslinhas", "Novalinha");
    boolean button_removerlinha = SyraVio.hasPermission("entidadesdocumentoslinhas", "Removerlinha");
    boolean button_inserirlinha = SyraVio.hasPermission("entidadesdocumentoslinhas", "Inserirlinha");
    boolean button_movercima = true;
    boolean button_moverbaixo = true;
    boolean button_aplicarfiltro = true;
    boolean button_editarfiltro = true;

    // em edição
    if (!view.isJobRunning() && view.isEditable()){

      // objecto
      Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas) getTableContainer().getSelectedObject();

      // caso não exista linha seleccionada
      if (linha==null){
        // Each rule below can only turn flags off, so the rules combine. With a selection but no
        // entity, remove keeps its permission while the new, insert, move and filter buttons are
        // turned off.
        button_removerlinha = false;
        button_inserirlinha = false;
        button_movercima = false;
        button_moverbaixo = false;
      }

      // caso não exista entidade seleccionada
      if (view.getParameters().getEntidadesdocumentos().getEntidade()==null){
        // No entity also blocks new lines, because getNewObject reads the entity.
        button_novalinha = false;
        button_inserirlinha = false;
        button_movercima = false;
        button_moverbaixo = false;   
        button_aplicarfiltro = false; 
        button_editarfiltro = false;
      }

      // tipo de carregamento 0: desactiva filtro
      if (view.getTipodocumento().getTipocarregamento()==0){
        // Load type 0 disables the filter combo directly as well as both filter buttons.
        view.getTab_linhas().getCombo_filtro().setEnabled(false);
        button_aplicarfiltro = false; 
        button_editarfiltro = false;
      }

    } else {
      // Outside edit mode, or while a job is running, every button is off.
      button_novalinha = false;
      button_removerlinha = false;
      button_inserirlinha = false;
      button_movercima = false;
      button_moverbaixo = false;
      button_aplicarfiltro = false; 
      button_editarfiltro = false;
    }

    // activa opção
    view.getTab_linhas().getButton_novalinha().setEnabled(button_novalinha);
    view.getTab_linhas().getButton_inserirlinha().setEnabled(button_inserirlinha);
    view.getTab_linhas().getButton_removerlinha().setEnabled(button_removerlinha);
    view.getTab_linhas().getButton_movercima().setEnabled(button_movercima);
    view.getTab_linhas().getButton_moverbaixo().setEnabled(button_moverbaixo);
    view.getTab_linhas().getButton_aplicarfiltro().setEnabled(button_aplicarfiltro);
    view.getTab_linhas().getButton_editarfiltro().setEnabled(button_editarfiltro);
  }
  
}
