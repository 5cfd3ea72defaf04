package syravio.core.mappers.filters.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Combo;

/**
 * The Class FilterFieldMapSWT.
 */
public class FilterFieldMapSWT {

    /** The math operators combo. */
    private List<Combo> mathOperatorsCombo = new ArrayList<Combo>();

    /** The logical operators combo. */
    private List<Combo> logicalOperatorsCombo = new ArrayList<Combo>();

    /** The operands. */
    private List<FilterOperandMapSWT> operands = new ArrayList<FilterOperandMapSWT>();

    /**
     * Gets the math operators combo.
     * 
     * @return the math operators combo
     */
    public List<Combo> getMathOperatorsCombo() {
        // Returns the stored list itself, so a caller that adds or removes combos changes what
        // FilterMapSWT reads on its next rebuild.
        return mathOperatorsCombo;
    }

    /**
     * Sets the math operators combo.
     * 
     * @param mathOperatorsCombo
     *            the new math operators combo
     */
    public void setMathOperatorsCombo(List<Combo> mathOperatorsCombo) {
        // Keeps the caller's list as given. FilterMapSWT expects math operator combos and operands
        // to hold one entry more than the logical operator combos, so the three lists must be set
        // together.
        this.mathOperatorsCombo = mathOperatorsCombo;
    }

    /**
     * Gets the logical operators combo.
     * 
     * @return the logical operators combo
     */
    public List<Combo> getLogicalOperatorsCombo() {
        return logicalOperatorsCombo;
    }

    /**
     * Sets the logical operators combo.
     * 
     * @param logicalOperatorsCombo
     *            the new logical operators combo
     */
    public void setLogicalOperatorsCombo(List<Combo> logicalOperatorsCombo) {
        this.logicalOperatorsCombo = logicalOperatorsCombo;
    }

    /**
     * Gets the operands.
     * 
     * @return the operands
     */
    public List<FilterOperandMapSWT> getOperands() {
        return operands;
    }

    /**
     * Sets the operands.
     * 
     * @param operandCombo
     *            the new operands
     */
    public void setOperands(List<FilterOperandMapSWT> operandCombo) {
        this.operands = operandCombo;
    }

}
