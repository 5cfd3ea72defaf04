package syravio.core.mappers.query;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.java.string.StringUtils;

import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.core.mappers.filters.FilterFieldMap;
import syravio.dao.model.ModelMethods;

/**
 *	<b>Classe que mapeia a tabela de um set de uma	for field query.</b>
 *	<p>
 *	Esta classe faz parte do package de 
 *  mapeamento/conversão de um filtro (e dos filtros contidos no mesmo: grupos, linhas e
 *  campos) em comandos de consulta à base de dados (JDOQL). 
 *  <p>
 *
 */
public class QuerySetTableMap {

    //region ATTRIBUTES

    
	/**
	 * Atributos da classe.
	 */
    private final     String tableName;
    /**
     * Builds the conditions on an object referenced by a set's elements, through a JDOQL variable
     * of its own.
     */
    private final     String tableVarname;
    private final     List<QueryFieldMap> fieldMap = new ArrayList<>();
    private           QueryParametersMap parametersMap = new QueryParametersMap();
    private final     String condition;

    //endregion ATTRIBUTES

    //region OBJECT CONSTRUCTORS

    /**
     * Construtor base com tabela e campo.
     * @param tableName
     * @param fieldPath
     */
    public QuerySetTableMap(final String tableName, final String fieldPath) {
        this.tableName = tableName;

        FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

        final String rootTable = DatabaseMap.getChildTable(tableName, fieldPathMap.getRootField());
        // The head path resolves to the referenced table, whose class gives the type of the
        // declared variable.
        final String foreignTable = DatabaseMap.getChildTable(tableName, fieldPathMap.getHeadPath());

        // Must match the set variable that QuerySetMap builds from the same root field.
        final String setVarname  = QueryMap.MEMVAR[0] + rootTable + QueryMap.MEMVAR[1] + fieldPathMap.getRootField();
        // With set variable "memvar_Item_itens" and middle segment "artigo", this gives
        // "memvar_Item_itens_artigo". The condition "memvar_Item_itens.artigo==memvar_Item_itens_artigo"
        // ties it to the set element.
        tableVarname = setVarname + QueryMap.MEMVAR[1] + fieldPathMap.getSplitedPath()[1];
        final String foreignTableClass = ModelMethods.getClass(foreignTable);
        parametersMap.getImports().add("import " + foreignTableClass);
        parametersMap.getVariables().add(foreignTableClass + " " + tableVarname);
        condition = setVarname +
                "." +
                fieldPathMap.getSplitedPath()[1] +
                "==" +
                tableVarname;
    }

    //endregion OBJECT CONSTRUCTORS

    //region PUBLIC METHODS

    /**
     * Método que processa tabela de set do filtro.
     * @param fieldPath
     * @param filterFieldMap
     */
    public void process(final String fieldPath, final FilterFieldMap filterFieldMap) {

        final FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

        // Fields are addressed through this table's variable by their last path segment.
        final String fieldName = tableVarname + "." + fieldPathMap.getLastField();
        final QueryFieldMap fieldMap = new QueryFieldMap(tableName, fieldPath, fieldName, filterFieldMap);
        this.fieldMap.add(fieldMap);
    }

    /**
     * Método para construir a query para a tabela de set.
     * @return query
     */
    public String buildQuery() {

        String query = "";

        for (int i = 0; i < fieldMap.size(); i++) {

            final QueryFieldMap fieldMap = this.fieldMap.get(i);

            query = StringUtils.addIfNotEmpy(query, " && ");
            query += fieldMap.buildQuery();
            // Parameters are gathered only while building, so getParametersMap is complete only
            // after buildQuery.
            parametersMap.add(fieldMap.getParametersMap());
        }

        // The link condition goes last. QuerySetMap always calls process right after creating this
        // map, so at least one field condition precedes the " && ".
        query += " && " + condition;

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
