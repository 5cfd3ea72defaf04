package syravio.core.mappers.query;

import javax.jdo.Query;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.ModelMethods;

/**
 * Turns a QueryDefinition into a JDO Query plus the argument values to run it with.
 */
public final class QueryMap {

    //region CONSTANTS


    public static final String ORDER_ASCENDING = "ascending";
    public static final String ORDER_DESCENDING = "descending";
    /**
     * MEMVAR[0] prefixes every generated parameter and variable name. MEMVAR[1] replaces the dots
     * of field paths inside those names.
     */
    public static final String[] MEMVAR = {"memvar_", "_"};
    public static final String IMPORTS_SEP = ";";
    public static final String PARAMETERS_SEP = ",";
    public static final String VARIABLES_SEP = ";";
    public static final String ORDERING_SEP = ",";
    public static final String SETINDEX_SEP = ":";
    
    //endregion CONSTANTS

    //region ATTRIBUTES

   	/**
   	 * Atributos da classe.
   	 */
    private final QueryDefinition queryDefinition;

    //endregion ATTRIBUTES

    //region OBJECT CONSTRUCTORS

    /**
     * Construtor.
     * @param queryDefinition
     */
    public QueryMap(final QueryDefinition queryDefinition) {
        this.queryDefinition = queryDefinition;
    }

    //endregion OBJECT CONSTRUCTORS

    //region PUBLIC METHODS

    /**
     * Método principal para construir uma query.
     * @return query
     */
    public PreparedQuery buildQuery() {

        try {

            final String tableName = queryDefinition.getTableName();
            Debug.info("tableName", tableName);

            // obter map do filtro para a tabela especificada
            final QueryTableMap queryTableMap = new QueryTableMap(tableName, queryDefinition.getFilterMap());

            // obter classe da tabela para efetuar interrogação à base de dados
            final Class tableClass = Class.forName(ModelMethods.getClass(tableName));

            // criar objeto query
            final Query JDOQuery = queryDefinition.getPm().newQuery(tableClass, queryTableMap.buildQuery());

            Debug.info("tableClass", tableClass.getName());

            // imports das variaveis
            final String imports = CollectionUtils.concat(queryTableMap.getParametersMap().getImports(), QueryMap.IMPORTS_SEP);
            // These are read after queryTableMap.buildQuery() above, because the mappers in this
            // package fill their parameter maps while building. Imports and variables are joined
            // with ';' and parameters with ',', e.g. "String memvar_nome1,Date memvar_data2".
            JDOQuery.declareImports(imports);
            Debug.info("imports", imports);

            // parametros das variaveis que sao passadas a query
            final String parameters = CollectionUtils.concat(queryTableMap.getParametersMap().getParameters(), QueryMap.PARAMETERS_SEP);
            JDOQuery.declareParameters(parameters);
            Debug.info("parameters", parameters);

            // variaveis declaradas na query
            final String variables = CollectionUtils.concat(queryTableMap.getParametersMap().getVariables(), QueryMap.VARIABLES_SEP);
            JDOQuery.declareVariables(variables);
            Debug.info("variables #2", variables);
            


            // ordenação da consulta
            if (queryDefinition.getOrdering().length > 0) {
                
            	//adicionar sufixo com a direção (ascending ou descending) associada a ordenacao
                final String[] ordering = ArrayUtils.addSuffix(queryDefinition.getOrdering(), " " + queryDefinition.getDirection());
                // One direction applies to every field: {"nome", "data"} with descending gives
                // "nome descending,data descending".
                Debug.info("ordering", ArrayUtils.toList(ordering));

                // juntar informaçao da ordenacao
                JDOQuery.setOrdering(ArrayUtils.concat(ordering, QueryMap.ORDERING_SEP));
            }

            // Definir índices a	partir dos quais os resultados da query devem ser
            // apresentados.
            if(queryDefinition.getStartIndex() != -1 && queryDefinition.getEndIndex() != -1) {
                // The range is set only when both indices are given, -1 meaning unset. JDO treats
                // the end as exclusive, so 0 and 20 return the first 20 results.
                JDOQuery.setRange(queryDefinition.getStartIndex(), queryDefinition.getEndIndex());
            }

            // Argument values are keyed by the declared parameter names.
            final PreparedQuery pquery = new PreparedQuery(JDOQuery, queryTableMap.getParametersMap().getArgumentsMap());

            return pquery;

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }

        // Any failure is reported and null is returned, so callers must check for null.
        return null;
    }

    //endregion PUBLIC METHODS

}
