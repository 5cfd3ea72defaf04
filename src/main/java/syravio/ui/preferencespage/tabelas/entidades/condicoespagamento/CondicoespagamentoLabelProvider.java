package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

/**
 * Classe que modela o componente responsável por criar os conteúdos da tabela dos objectos do tipo Condicoespagamento.<br>
 * Extende a classe nativa {@link LabelProvider} e implementa a interface {@link ITableLabelProvider}.
 * 
 */
public class CondicoespagamentoLabelProvider extends LabelProvider implements ITableLabelProvider {

	/** Variável de instância que modela o objecto TableLayout associado à tabela criada por esta classe. */
	private TableLayout tableLayout;
	
	/**
	 * Construtor.<br>
	 * Cria o objecto que modela o componente que introduz os conteúdos da tabela de condições de pagamento.<br>
	 */
	public CondicoespagamentoLabelProvider(final TableLayout tableLayout) {
		super();
		this.tableLayout = tableLayout;
	}

	/**
	 * Método que preenche o label de cada campo da tabela com o valor correspondente no objecto.<br>
	 * A programação é genérica e aplicada a qualquer objecto do modelo do sistema. <br>
	 * Implementação do método {@link ITableLabelProvider#getColumnText}.
	 */
	public String getColumnText(final Object element, final int columnIndex) {
		// columnIndex selects an entry of the layout array. An index beyond that array throws
		// ArrayIndexOutOfBoundsException. The text comes from the table name plus that entry, not
		// from this class.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	/**
	 * Método que preenche o icon de cada campo da tabela com a imagem correspondente no objecto.<br>
	 * Implementação do método {@link ITableLabelProvider#getColumnImage}.
	 * @return sempre *null*
	 */
	public Image getColumnImage(final Object element, final int columnIndex) {
		// No column in this table ever shows an icon.
		return null;
	}
}
