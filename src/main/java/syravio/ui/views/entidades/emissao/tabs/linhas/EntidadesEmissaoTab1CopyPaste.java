/*
 * Copy and paste support for the document lines tab. Copy hands the lines table selection to the
 * clipboard, and paste starts a ColarRegistoJob through the JobManager. execute turns the
 * clipboard objects into document lines held in the linhas field, and postExecute inserts them
 * into the lines table editor, so execute must run first. What is accepted depends on the
 * clipboard's object class, the document type and its layout.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import java.util.ArrayList;
import java.util.Collection;

import org.dma.utils.eclipse.ClipboardManager;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.dao.database.paste.ArtigosPaste;
import syravio.dao.database.paste.ArtigosmovimentosPaste;
import syravio.dao.database.paste.EntidadesmovimentosPaste;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Layouts;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.ColarRegistoJob;

public final class EntidadesEmissaoTab1CopyPaste implements ICopyPasteSupport{

  private final EntidadesEmissaoView view;
  /**
   * Holds the lines produced by the last execute. It is cleared at the start of execute and
   * replaced by the paste helper's collection when one applies.
   */
  private Collection<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();


  /**
   * @param view
   */
  public EntidadesEmissaoTab1CopyPaste(EntidadesEmissaoView view){
    this.view = view;
  }


  public void executeCopy(){
    view.getTab_linhas().getTableContainer().transferSelectionToClipboard();
  }


  public void executePaste() {
    new ColarRegistoJob(view);
    JobManager.execute(view);
  }


  public void execute(){

    // classes dos objectos copiados
    Collection<Object> clipboard = ClipboardManager.getCollection(ClipboardManager.getObjectClass());
    // Nothing is built without a document entity, which leaves linhas empty. Only the first
    // matching class is used, checked in the order articles, article movements, entity movements.
    // Article movements apply to any document type except 2, and entity movements apply only to
    // type 2.
    Debug.info("clipboard", clipboard.size());

    // inicia lista
    linhas.clear();

    // valida se deve colar
    if (view.getParameters().getEntidadesdocumentos().getEntidade()!=null){

      // artigo -->
      if (ClipboardManager.hasObject(Artigos.class)){

        // obtem 'layout' e valida se pode colar artigos
        Layouts layout = view.getTipodocumento().getLayout();
        // This is a plain substring test on the layout text: a layout that contains artigo.codigo
        // anywhere allows articles to be pasted.
        if (layout.getLayout().contains("artigo.codigo"))
          linhas = ArtigosPaste.getCollection(view.getParameters().getEntidadesdocumentos(), clipboard);

      // artigo movimento -->
      } else if (ClipboardManager.hasObject(Artigosmovimentos.class)){

        // se o documento não for de recibo
        if (view.getTipodocumento().getTipodocumento()!=2)
          linhas = ArtigosmovimentosPaste.getCollection(view.getParameters().getEntidadesdocumentos(), clipboard);

      // entidade movimento -->
      } else if (ClipboardManager.hasObject(Entidadesmovimentos.class)){

        // se o documento for de recibo
        if (view.getTipodocumento().getTipodocumento()==2)
          linhas = EntidadesmovimentosPaste.getCollection(view.getParameters().getEntidadesdocumentos(), clipboard);
      }
    } 
  }


  public void postExecute(){
    if (linhas.size()>0){
      // A single article is inserted alone and its line opened for editing. Several articles are
      // appended to the existing lines. Any movement lines replace all existing lines; for
      // example, pasting three entity movements clears the table first.
      if (ClipboardManager.hasObject(Artigos.class) && linhas.size()==1)
        view.getTab_linhas().getTableEditor().insert(linhas.iterator().next());
      else if (ClipboardManager.hasObject(Artigos.class) && linhas.size()>1)
        view.getTab_linhas().getTableEditor().insert(linhas, false);
      else
        view.getTab_linhas().getTableEditor().insert(linhas, true);      
    }
  }
}
