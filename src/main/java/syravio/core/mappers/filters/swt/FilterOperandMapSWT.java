package syravio.core.mappers.filters.swt;

import org.eclipse.swt.widgets.Control;

/**
 * The Class FilterOperandMapSWT.
 */
public class FilterOperandMapSWT {

    /** The operand. */
    private String operand;

    /** The type. */
    private Integer type;

    /** The control. */
    private Control control;

    /**
     * Instantiates a new filter operand map SWT.
     */
    public FilterOperandMapSWT() {
    };

    /**
     * Instantiates a new filter operand map SWT.
     * 
     * @param operand
     *            the operand
     * @param type
     *            the type
     * @param control
     *            the control
     */
    public FilterOperandMapSWT(String operand, Integer type, Control control) {
        // Pairs a filter control with how FilterMapSWT reads it. For a Text control, type 0 takes
        // the typed text unless it is empty, type 1 takes this operand string, and type 2 takes
        // the text as is. Combo controls ignore both operand and type.
        this.operand = operand;
        this.type = type;
        this.control = control;
    }

    /**
     * Gets the operand.
     * 
     * @return the operand
     */
    public String getOperand() {
        return operand;
    }

    /**
     * Sets the operand.
     * 
     * @param operand
     *            the new operand
     */
    public void setOperand(String operand) {
        this.operand = operand;
    }

    /**
     * Gets the type.
     * 
     * @return the type
     */
    public Integer getType() {
        // May be null, but FilterMapSWT fails on a null type when the control is a Text.
        return type;
    }

    /**
     * Sets the type.
     * 
     * @param type
     *            the new type
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Gets the control.
     * 
     * @return the control
     */
    public Control getControl() {
        return control;
    }

    /**
     * Sets the control.
     * 
     * @param control
     *            the new control
     */
    public void setControl(Control control) {
        this.control = control;
    }

}
