package syravio.core.mappers.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.string.StringUtils;

import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.core.mappers.filters.FilterFieldMap;
import syravio.dao.model.ModelMethods;

/**
 *	<b>Classe que mapeia a parte em um set de umm comando JDO.</b>
 *	<p>
 *	Faz parte do package de mapeamento/conversão de um filtro (e dos filtros contidos no mesmo: 
 *  grupos, linhas e campos) em comandos de consulta à base de dados (JDOQL). 
 *  <p>
 */
public class QuerySetMap {

    //region ATTRIBUTES


	/**
	 * Atributos da classe.
	 */
    private final    String tableName;
    /**
     * Builds the condition for a collection field. It uses a JDOQL variable bound to the set's
     * elements, plus conditions on those elements or on objects they reference.
     */
    private final    String setVarname;
    private final    List<QueryFieldMap> fieldMap = new ArrayList<>();
    private final    Map<String, QuerySetTableMap> setTableMap = new HashMap<>();
    private          QueryParametersMap parametersMap = new QueryParametersMap();
    private final    String condition;
    
    //endregion ATTRIBUTES

    //region OBJECT CONSTRUCTORS

    /**
     * Construtor.
     * @param tableName
     * @param fieldPath
     */
    public QuerySetMap(final String tableName, final String fieldPath) {
        this.tableName = tableName;

        FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

        final String rootTable = DatabaseMap.getChildTable(tableName, fieldPathMap.getRootField());
        // For a root field "itens" whose child table is "Item", this gives the variable
        // "memvar_Item_itens" and the condition "itens.contains(memvar_Item_itens)". The root
        // field keeps two sets of the same table apart.
        setVarname   = QueryMap.MEMVAR[0] + rootTable + QueryMap.MEMVAR[1] + fieldPathMap.getRootField();
        final String rootTableClass = ModelMethods.getClass(rootTable);
        parametersMap.getImports().add("import " + rootTableClass);
        parametersMap.getVariables().add(rootTableClass + " " + setVarname);
        // QuerySetTableMap rebuilds this variable name the same way from the root field, so the
        // two must stay in step.
        condition    = fieldPathMap.getRootField() + ".contains(" + setVarname + ")";
    }

    //endregion OBJECT CONSTRUCTORS

    //region PUBLIC METHODS

    /**
     * Método que processa set do mapa de filtro.
     * @param fieldPath
     * @param filterFieldMap
     */
    public void process(final String fieldPath, final FilterFieldMap filterFieldMap) {

        FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

        // os campos com path de 3 niveis dizem respeito a tabelas distintas da tabela
        // do set, agrupados por tabela
        if(fieldPathMap.getLength() == 3) {

            // Three-level paths are grouped by their middle segment. All fields reached through
            // the same reference share one QuerySetTableMap and one variable.
            QuerySetTableMap setTableMap = this.setTableMap.get(fieldPathMap.getSplitedPath()[1]);

            if (setTableMap == null) {
                // Built from the first path that reaches this segment.
                setTableMap = new QuerySetTableMap(tableName, fieldPath);
            }

            setTableMap.process(fieldPath, filterFieldMap);
            this.setTableMap.put(fieldPathMap.getSplitedPath()[1], setTableMap);

        } else {
            // Other paths are addressed through the set variable by their last field.
            final String fieldName = setVarname + "." + fieldPathMap.getLastField();
            final QueryFieldMap fieldMap = new QueryFieldMap(tableName, fieldPath, fieldName, filterFieldMap);
            this.fieldMap.add(fieldMap);
        }
    }

    /**
     * Método para construir a condição do set.
     * @return query
     */
    public String buildQuery() {
        String query = condition;

        // The table groups come from a HashMap, so their order in the text is not fixed. They are
        // joined only by &&.
        final Iterator<String> iterator = setTableMap.keySet().iterator();

        while (iterator.hasNext()) {
            QuerySetTableMap setTableMap = this.setTableMap.get(iterator.next());
            query = StringUtils.addIfNotEmpy(query, " && ");

            query += setTableMap.buildQuery();
            // Parameters are merged only while building, so getParametersMap is complete only
            // after buildQuery.
            parametersMap.add(setTableMap.getParametersMap());
        }

        for (int i = 0; i < fieldMap.size(); i++) {

            final QueryFieldMap fieldMap = this.fieldMap.get(i);
            query = StringUtils.addIfNotEmpy(query, " && ");
            query += fieldMap.buildQuery();
            parametersMap.add(fieldMap.getParametersMap());
        }

        // The whole condition is wrapped in parentheses, and the contains clause always comes
        // first.
        query = "(" + query + ")";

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
