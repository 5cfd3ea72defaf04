package syravio.core.mappers.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	<b>Classe que junta o que uma parte de uma query JDO precisa de declarar.</b>
 *	<p>
 *	Imports ("import java.util.Date"), parametros ("Date memvar_data1"), variaveis
 *	("Artigosunidades memvar_artigosunidades_unidades") e os valores dos parametros, pelo nome.
 *  QueryMap junta as listas com os separadores da query.
 *  <p>
 */
public class QueryParametersMap {

    //region ATTRIBUTES

    private final List<String> imports = new ArrayList<>();
    private final List<String> parameters = new ArrayList<>();
    private final List<String> variables = new ArrayList<>();
    private final Map<String, Object> argumentsMap = new HashMap<>();

    //endregion ATTRIBUTES

    //region PUBLIC METHODS

    /**
     * Junta o mapa de uma parte da query a este. Uma declaração que já existe não é
     * repetida (a mesma variável ou o mesmo import pode vir de várias partes).
     * @param parametersMap
     */
    public void add(final QueryParametersMap parametersMap) {
        addAll(imports, parametersMap.getImports());
        addAll(parameters, parametersMap.getParameters());
        addAll(variables, parametersMap.getVariables());
        argumentsMap.putAll(parametersMap.getArgumentsMap());
    }

    //endregion PUBLIC METHODS

    //region MAIN ACCESSORS

    public List<String> getImports() {
        return imports;
    }

    public List<String> getParameters() {
        return parameters;
    }

    public List<String> getVariables() {
        return variables;
    }

    public Map<String, Object> getArgumentsMap() {
        return argumentsMap;
    }

    //endregion MAIN ACCESSORS

    private static void addAll(final List<String> list, final List<String> values) {
        for (String value : values) {
            if (!list.contains(value)) list.add(value);
        }
    }

}
