package syravio.ui.workbench.support.validators.table;

/**
 * Classe que deve ser subclassificada por todos os editores de tabela que
 * devem ter suporte a validadores em suas células.
 * Dessa forma, os validadores são sincronizados com as linhas da tabela.
 * 
 */
public interface ITableValidator {

	/**
	 * Validar a linha selecionada
	 */
	public void validateLine(Object selectedElement);

	/**
	 * TableValidator leaves this method and validateLine abstract, so its subclasses must
	 * implement both.
	 */
	public void validateToolbar();

}
