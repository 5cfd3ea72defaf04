package syravio.core.mappers.query;

import java.util.ArrayList;
import java.util.List;

import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterFieldMap;
import syravio.core.mappers.filters.FilterOperandMap;

/**
 *	<b>Classe que mapeia o campo de uma for field query.</b>
 *	<p>
 * 	Esta classe faz parte do package de 
 * mapeamento/conversão de um filtro (e dos filtros contidos no mesmo: grupos, linhas e
 *  campos) em comandos de consulta à base de dados (JDOQL). 
 *  <p>
 */
public class QueryFieldMap {

    //region ATTRIBUTES

	/**
	 * Atributos da classe.
	 */
    private final FilterFieldMap filterFieldMap;
    private final List<QueryConditionMap> conditionMap = new ArrayList<QueryConditionMap>();
    private QueryParametersMap parametersMap = new QueryParametersMap();

    //endregion ATTRIBUTES

    //region OBJECT CONSTRUCTORS

    /**
     * Construtor.
     * @param tableName
     * @param fieldPath
     * @param fieldName
     * @param filterFieldMap
     */
    public QueryFieldMap(final String tableName, final String fieldPath, final String fieldName, final FilterFieldMap filterFieldMap) {
        this.filterFieldMap = filterFieldMap;

        final List<String> mathOperators = filterFieldMap.getMathOperators();
        final List<FilterOperandMap> operands = filterFieldMap.getOperands();

        final String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);

        // consoante a quantidade de operadores matemáticos, criar uma condição
        // de acordo com o tipo de campo especificado pelo path e o operador respetivo a
        // associar
        for (int i = 0; i < mathOperators.size(); i++) {

            // An operator without a matching operand is skipped, and extra operands are ignored.
            if (operands.size() >= i + 1) {

                // The count is i + 1, so parameter names are numbered from 1 in operator order.
                final QueryConditionMap conditionMap = new QueryConditionMap(fieldName, fieldType, fieldPath, mathOperators.get(i), operands.get(i), (i + 1));
                this.conditionMap.add(conditionMap);
            }
        }
    }

    //endregion OBJECT CONSTRUCTORS

    //region PUBLIC METHODS

    /**
     * Método que extrai campo de filtro para query.
     * @return query
     */
    public String buildQuery() {
        String query = "";

        for (int i = 0; i < conditionMap.size(); i++) {

            final QueryConditionMap conditionMap = this.conditionMap.get(i);
            if (i > 0) {
                // Logical operator i - 1 joins condition i - 1 and condition i. The filter must
                // therefore supply one fewer logical operator than conditions.
                query += " " + filterFieldMap.getLogicalOperators().get(i - 1) + " ";
            }

            query += conditionMap.buildQuery();
            // Parameters are gathered only here, so getParametersMap is complete only after
            // buildQuery has run.
            parametersMap.add(conditionMap.getParametersMap());
        }

        // Wrapped in parentheses when logical operators are present, so surrounding conditions
        // cannot split the group.
        if (filterFieldMap.getLogicalOperators().size() > 0) {
            query = "(" + query + ")";
        }

        return query;
    }

    //endregion PUBLIC METHODS

    //region MAIN ACCESSORS

	/**
	 * @return the parametersMap
	 */
	public QueryParametersMap getParametersMap() {
		return parametersMap;
	}


	/**
	 * @param parametersMap the parametersMap to set
	 */
	public void setParametersMap(final QueryParametersMap parametersMap) {
		this.parametersMap = parametersMap;
	}

    //endregion MAIN ACCESSORS
}
