package syravio.core.mappers.query;

import java.sql.Time;
import java.util.Date;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.string.StringUtils;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.core.mappers.filters.FilterOperandMap;
import syravio.vars.database.ParamsVARS;
import syravio.vars.database.SyncVARS;

/**
 *	<b>Classe que mapeia uma condição de uma for field query.</b>
 *	<p>
 * 	Esta classe faz parte do package de 
 *  mapeamento/conversão de um filtro (e dos filtros contidos no mesmo: grupos, linhas e
 *  campos) em comandos de consulta à base de dados (JDOQL). 
 *  <p>
 *
 */
public class QueryConditionMap {

    //region CONSTANTS


    /**
     * Constantes que contêm os prefixos utilizados nas importações de objetos de
     * variaveis
     */
    public static final String IMPORT_DATETYPE = "import java.util.Date";
    public static final String IMPORT_TIMETYPE = "import java.sql.Time";
    public static final String IMPORT_STRINGTYPE = "import java.lang.String";
    
    //endregion CONSTANTS

    //region ATTRIBUTES

	/**
	 * Atributos da classe.
	 */
    private final String fieldName;
    private final String fieldType;
    private final String fieldPath;
    private String queryOperator;
    private String queryOperand;
    private String queryFunction;

    // must be lowercase
    private boolean lowercase = false;

    /**
     * Collects the imports, parameter declarations and argument values this condition needs.
     * QueryFieldMap merges them into its own map.
     */
    private QueryParametersMap parametersMap = new QueryParametersMap();

    //endregion ATTRIBUTES

    //region OBJECT CONSTRUCTORS

    /**
     * Construtor.
     * @param fieldName
     * @param fieldType
     * @param fieldPath
     * @param operator
     * @param operand
     * @param count
     */
    public QueryConditionMap(final String fieldName, final String fieldType,
                             final String fieldPath, final String operator,
                             final FilterOperandMap operand, final Integer count) {

        this.fieldName = fieldName;
        this.fieldType = fieldType;
        // Dots become "_" so the path can form part of a variable name. "cliente.nome" with count
        // 1 gives "memvar_cliente_nome1".
        this.fieldPath = fieldPath.replaceAll("\\.", QueryMap.MEMVAR[1]);

        // converter operador matemático para formato aceite pelo jdoql de acordo
        // com o tipo de campo
        if (operator.equals("=")) {
            // "=*", "*=" and "%" become String method calls and leave queryOperator null.
            // buildQuery relies on that null to emit "field.func(operand)".
            queryOperator = "==";
        } else if (operator.equals("!=")) {
            queryOperator = "!=";
        } else if (operator.equals("=*")) {
            queryFunction = "endsWith";
        } else if (operator.equals("*=")) {
            queryFunction = "startsWith";
        } else if (operator.equals("%")) {
            queryFunction = "matches";
        } else {
            // Any other operator, such as "<" or ">=", is passed through unchanged.
            queryOperator = operator;
        }

        // converter operand para formato apto para conversão por engines
        queryOperand = operand.getConverted();

        if (fieldType.equals("String")) {

            // Both field and value are lowercased, so these comparisons ignore case.
            if (operator.equals("=") || operator.equals("!=") || operator.equals("=*") ||
                    operator.equals("*=")) {

                // se a função atual for relacionada com string, converter atributo
                // e valor para lowercase
                lowercase = true;

                // Operand types 0 and 1 are lowercased and bound as a String parameter. Any other
                // type stays an expression and is lowercased inside the query.
                if (operand.getType() == 0 || operand.getType() == 1) {
                    queryOperand = bindStringParameter(operand.getConverted().toLowerCase(), count);
                } else {
                    queryOperand += ".toLowerCase()";
                }

            } else if (operator.equals("%")) {

                // se for 'matches', converter atributo para lowercase e usar expressao
                // regular de acordo com o formato especificado
                lowercase = true;

                if (operand.getType() == 0 || operand.getType() == 1) {
                    // The value is wrapped so it matches anywhere in the field: "ana" gives the
                    // pattern ".*ana.*".
                    queryOperand = bindStringParameter(".*" + operand.getConverted().toLowerCase() + ".*", count);
                } else {
                    queryOperand = queryOperand + ".toLowerCase()";
                }

            } else if (operator.equals("<") || operator.equals(">") || operator.equals("<=") ||
                    operator.equals(">=")) {

                // se for uma operacao em tipo de campo string
                if (operand.getType() == 0 || operand.getType() == 1) {
                    queryOperand = bindStringParameter(operand.getConverted(), count);
                }
            }

        } else if (fieldType.equals("Decimal") || fieldType.equals("Integer")) {

            // se for uma operacao em tipo de campo numerico

        } else if (fieldType.equals("Date")) {

            // se for um campo do tipo Date, converter para tipo Date antes de passar
            // para o parameter map. e memory var
            if (operand.getType() == 0 || operand.getType() == 1) {
                // The count suffix keeps names distinct when one field has several conditions,
                // e.g. "memvar_data1" and "memvar_data2".
                final String varname = QueryMap.MEMVAR[0] + this.fieldPath + count.toString();
                // The operand text must follow ParamsVARS.DATE_FORMAT to be parsed.
                final Date date = TimeDateUtils.getDate(operand.getConverted(), ParamsVARS.DATE_FORMAT);

                parametersMap.getArgumentsMap().put(varname, date);
                Debug.info("date", date);
                parametersMap.getImports().add(IMPORT_DATETYPE);
                // The package prefix is stripped so the parameter is declared with the simple type
                // name, e.g. "Date memvar_data1".
                parametersMap.getParameters().add(IMPORT_DATETYPE.replace("import java.util.", "") + " " + varname);
                queryOperand = varname;
            }

        } else if (fieldType.equals("Time")) {

            // se for um campo do tipo Time, converter para tipo Time antes de passar
            // para o parameter map. e memory var
            if (operand.getType() == 0 || operand.getType() == 1) {
                final String varname = QueryMap.MEMVAR[0] + this.fieldPath + count.toString();
                final Time time = TimeDateUtils.getTime(operand.getConverted(), ParamsVARS.TIME_FORMAT);

                parametersMap.getArgumentsMap().put(varname, time);
                Debug.info("time", time);
                parametersMap.getImports().add(IMPORT_TIMETYPE);
                parametersMap.getParameters().add(IMPORT_TIMETYPE.replace("import java.sql.", "") + " " + varname);
                queryOperand = varname;
            }

        } else if (fieldType.equals("Boolean")) {

            // se for um campo do tipo Boolean (0-1), converter para o valor logico
            // correspondente
            if (operand.getType() == 0) {
                // The operand text is used as an index into LOGICAL_VALUES, so it must be a valid
                // index such as "0" or "1".
                queryOperand = SyncVARS.LOGICAL_VALUES[Integer.valueOf(operand.getConverted())];
            }

        } else if (fieldType.equals("Binary")) {
            if (operand.getType() == 0) {
                // A type 0 operand on a binary field is compared with null.
                queryOperand = "null";
            }
        }
    }

    //endregion OBJECT CONSTRUCTORS

    /**
     * Declara um parametro do tipo String com o valor indicado.
     * @param value
     * @param count
     * @return nome do parametro
     */
    private String bindStringParameter(final String value, final Integer count) {
        // Registers the value, the String import and the declaration under one name, and returns
        // that name for the query text.
        final String varname = QueryMap.MEMVAR[0] + this.fieldPath + count.toString();

        parametersMap.getArgumentsMap().put(varname, value);
        parametersMap.getImports().add(IMPORT_STRINGTYPE);
        parametersMap.getParameters().add(QueryConditionMap.IMPORT_STRINGTYPE.replace("import java.lang.", "") + " " + varname);
        return varname;
    }

    //region PUBLIC METHODS

    /**
     * Método para construir uma condição para a query.
     * @return query
     */
    public String buildQuery() {
        // Which of queryFunction and queryOperator are set decides the form, e.g. "f==op",
        // "f.toLowerCase().startsWith(op)", "f.func()" or "f.func" followed by operator and
        // operand.
        String query = fieldName;

        if (lowercase) {
            query += ".toLowerCase()";
        }

        if (queryFunction == null) {

            query += queryOperator + queryOperand;

        } else if(queryFunction.endsWith("()")){

            query += "." + queryFunction;

        } else if (queryOperator == null) {

            query += "." + queryFunction + "(" + queryOperand + ")";

        } else {

            query += "." + queryFunction + queryOperator + queryOperand;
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
