package syravio.core.mappers.filters.swt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.core.mappers.filters.FilterFieldMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.dao.model.ModelMethods;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.vars.database.ParamsVARS;
import syravio.vars.database.SyncVARS;

/**
 * The Class FilterMapSWT.
 */
public class FilterMapSWT extends FilterMap {

    /** The filter map SWT. */
    private final Map<String, FilterFieldMapSWT> filterMapSWT = new LinkedHashMap<String, FilterFieldMapSWT>();

    /**
     * Instantiates a new filter map SWT.
     * 
     * @param tableName
     *            the table name
     */
    public FilterMapSWT(String tableName) {
        super(tableName);
    }


    /**
     * Clears SWT filter map.
     */
    public void clear() {
        // Only the registered controls are dropped. Rules already stored in filterMap stay until a
        // later rebuild overwrites them.
        filterMapSWT.clear();
    }


    /**
     * Rebuild rules from windows filters controls and stores their values to
     * FilterMap.
     * 
     * @return the filter map
     */
    public FilterMap rebuildFromSWT() {
        Debug.info();

        try {
            // The LinkedHashMap yields fields in the order putFieldRule first added them. Each
            // field gets its own try block in buildFieldRule, so one failing field does not stop
            // the rest.
            Iterator<String> iterator = filterMapSWT.keySet().iterator();
            while (iterator.hasNext()) {
                buildFieldRule(iterator.next());
            }
            return this;

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }

        return this;
    }


    /**
     * Rebuild rules from SWT filter controls and stores their values to
     * FilterMap.
     * 
     * @param fieldPath
     *            the field path
     */
    private void buildFieldRule(String fieldPath) {

        try {
            // Obtiene los controles SWT
            List<Combo> mathOperatorsComboSWT = filterMapSWT.get(fieldPath).getMathOperatorsCombo();
            List<Combo> logicalOperatorsComboSWT = filterMapSWT.get(fieldPath).getLogicalOperatorsCombo();
            List<FilterOperandMapSWT> operandsSWT = filterMapSWT.get(fieldPath).getOperands();

            // Obtiene los valores de filtro
            List<String> logicalOperators = new ArrayList<String>();
            List<String> mathOperators = new ArrayList<String>();
            // The loop runs one pass per operand. n logical operators join n+1 operands, so two
            // logical combos mean three passes. Operands and math combos need at least n+1
            // entries, or get(i) throws and this field keeps its previous rule.
            List<FilterOperandMap> operands = new ArrayList<FilterOperandMap>();

            /*
             * Recorre cada uno de los controles del filter de un campo y los
             * salva en un unico FilterFieldMap del campo
             */
            for (int i = 0; i < logicalOperatorsComboSWT.size() + 1; i++) {

                // Obtiene los controles de operando
                if (operandsSWT.get(i).getControl() instanceof Text) {
                    Text text = (Text) operandsSWT.get(i).getControl();

                    // A Text operand must carry a non-null type. Switching on a null Integer
                    // unboxes it and throws NullPointerException.
                    Integer operandType = operandsSWT.get(i).getType();

                    switch (operandType) {
                        // Empty text, or text equal to the date or time format string, counts as
                        // not filled in and adds no operand. The math operator for this pass is
                        // still recorded, so operands can end up shorter than mathOperators.
                        case 0:
                            // Almacena el valor del filter de texto
                            if (text.getText().length() > 0 && !text.getText().equals(ParamsVARS.DATE_FORMAT) &&
                                    !text.getText().equals(ParamsVARS.TIME_FORMAT)) {
                                operands.add(new FilterOperandMap(text.getText(), operandType));
                            }
                            break;
                        // Stores the operand string held by the map entry, not the text shown in
                        // the control.
                        case 1:
                            // Almacena el label con el intervalo
                            operands.add(new FilterOperandMap(operandsSWT.get(i).getOperand(), operandType));
                            break;
                        // Stores the text even when it is empty.
                        case 2:
                            // Almacena el valor de filter del texto
                            operands.add(new FilterOperandMap(text.getText(), operandType));
                            break;
                        // Any other type adds no operand.
                        default:
                            break;
                    }

                } else if (operandsSWT.get(i).getControl() instanceof Combo) {
                    Combo combo = (Combo) operandsSWT.get(i).getControl();
                    // A field with no combo definition that is not Boolean lists rows of a related
                    // table. The value is read by reflection with getDeclaredMethod, which finds
                    // only methods declared on the object's own class. The result is cast to
                    // String. Otherwise, selection index 0 adds nothing, and any other index is
                    // stored minus one, so index 3 is saved as "2".
                    if (DatabaseMap.getFieldCombo(tableName, fieldPath) == null &&
                            !DatabaseMap.getFieldType(tableName, fieldPath).equals("Boolean")) { // TABLETYPE
                        // Obtiene de la tabla del campo correspondiente
                        // el objeto
                        // associado al ComboButton
                        Object obj = ComboManager.getSelectedObject(DatabaseMap.getFieldTable(tableName, fieldPath),
                                combo);
                        // No selected object means no operand for this pass.
                        if (obj != null) {
                            // Obtiene el nombre del campo que aparecerá en
                            // el
                            // Combo y Filter
                            FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

                            // Obtiene el objeto al que hace referencia el
                            // campo
                            // seleccionado
                            Method getMethod = obj.getClass().getDeclaredMethod(
                                    ModelMethods.getMethod(DatabaseMap.getFieldType(tableName, fieldPath),
                                            fieldPathMap.getLastField()));

                            // Obtiene el valor seleccionado
                            String comboValue = (String) getMethod.invoke(obj);

                            // Almacena el valor de filter de la combi
                            operands.add(new FilterOperandMap(comboValue, 0));
                        }
                    } else if (combo.getSelectionIndex() != 0) { // COMBO o
                                                                 // BOOLEAN
                        // Almacena el índice de la combo seleccionada
                        // (menos 1 debe contener a todas las opciones)
                        operands.add(new FilterOperandMap(Integer.toString(combo.getSelectionIndex() - 1), 0));
                    }
                }

                // Obtiene el operador matemático
                mathOperators
                .add((String) ArrayUtils.toList(FilterUtils.getMathOperators(tableName, fieldPath))
                        .get(mathOperatorsComboSWT.get(i).getSelectionIndex()));

                // Logical combo i-1 sits between operand i-1 and operand i, so the first operand
                // has none. The math operator just added is the entry of
                // FilterUtils.getMathOperators at the selection index of combo i.
                if (i > 0) {
                    // Obtiene el operador lógico
                    logicalOperators.add(SyncVARS.LOGICAL_OPERATORS[logicalOperatorsComboSWT.get(i - 1)
                                                           .getSelectionIndex()]);
                }
            }
            // Almacena la regla de filter para el campo actual
            filterMap.put(fieldPath, new FilterFieldMap(mathOperators, operands, logicalOperators));

        } catch (Exception e) {
            // The rule is put only after every pass succeeds, so a failure here leaves the field's
            // earlier entry in filterMap unchanged.
            ExceptionHandler.error(e);
        }
    }


    /**
     * Put a windows filter rule controls for a field to FilterMapSWT.
     * 
     * @param fieldPath
     *            the field path
     * @param mathOperatorsCombo
     *            the math operators combo
     * @param logicalOperatorsCombo
     *            the logical operators combo
     * @param operands
     *            the operands
     */
    public void putFieldRule(String fieldPath, List<Combo> mathOperatorsCombo, List<Combo> logicalOperatorsCombo,
            List<FilterOperandMapSWT> operands) {
        // Crea un objeto de tipo FilterFieldMapSWT con los objetos
        // correspondientes
        FilterFieldMapSWT filterFieldMap = new FilterFieldMapSWT();
        // The lists are kept by reference, not copied. Putting the same fieldPath again replaces
        // its controls but keeps its original place in the iteration order.
        filterFieldMap.setMathOperatorsCombo(mathOperatorsCombo);
        filterFieldMap.setLogicalOperatorsCombo(logicalOperatorsCombo);
        filterFieldMap.setOperands(operands);

        // Almacena el objeto de tipo FilterFieldMapSWT
        filterMapSWT.put(fieldPath, filterFieldMap);
    }

}
