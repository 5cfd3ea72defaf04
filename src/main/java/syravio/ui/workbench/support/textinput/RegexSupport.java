/*
 * Restricts what can be typed into a Text or CCombo to a regular expression built once from a
 * field format description. The constructor wraps the format array in FormatSupport, compiles a
 * whole-string pattern from its type, sign, character, size and decimals settings, and attaches a
 * verify listener. On each edit the listener applies upper or lower case, builds the text as it
 * would look after the edit and cancels the edit unless that preview matches. dispose detaches the
 * listener.
 */
package syravio.ui.workbench.support.textinput;

import java.util.regex.Pattern;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.format.FormatSupport;

public class RegexSupport 
{
    // Centralized Caracteres Excluidos:
    public static final String EXCLUDE_CHARS = "'\\\\";
    
    // Atributos:
    private final Control  control;
    private final FormatSupport format;
    private final Pattern pattern;
        
    private VerifyListener verifyListener;
    
    /**
     * @param control
     * @param fieldFormat
     */
    public RegexSupport(Control control, String[] fieldFormat) 
    {
        // Capturamos parametros:
        this.control = control;     
        
        // Iniciamos Formato:
        this.format = new FormatSupport(fieldFormat);
        
        // Generamos Expresion Regular a partir de formato:
        this.pattern = Pattern.compile(buildRegex());
        
        // Incluimos Listener de Validación:
        addVerifyListener();
    }
    
    /**
     * Until this is called the verify listener stays attached to the control.
     */
    public void dispose()
    {
        removeVerifyListener();
    }
    
    private String buildRegex() 
    {
        try
        {
            // Anchored at both ends so the whole preview must fit. Example: integer, negatives
            // allowed, size 5 gives ^-{0,1}\d{0,5}$; decimal, positive, size 5, two decimals gives
            // ^\d{0,5}(\.\d{0,2})?$.
            String regex = "^";
            
            // --> INTEGER OR DECIMAL:
            if (format.isIntegerType() || format.isDecimalType())
            {
                // Positive?
                if (!format.isPositive())
                {
                    regex += "-{0,1}";
                }
                // The size quantifier added below attaches to this digit; with size 0 none
                // follows, so exactly one integer digit is required.
                regex += "\\d";         
            }
            
            // --> TEXT:
            if (format.isStringType())
            {
                // Included ranges:
                String alfa = "";                
                if (format.isDigits())
                {
                    alfa += "0-9";
                }
                if (format.isLetters())
                {
                    alfa += "a-zA-Z";
                }
                if (alfa.isEmpty())
                {
                    // Range 0x00-0xFE:
                    alfa += "\0-\u00FE";
                }
                
                // Add spaces:
                if (!format.isNospaces())
                {
                    // The class uses Java intersection syntax, so apostrophe and backslash stay
                    // rejected even under the full range; digits, letters and spaces give
                    // [0-9a-zA-Z &&[^'\\]].
                    alfa += " ";                                        
                }              
                
                // Excluded characters:
                regex += "[" + alfa + "&&[^" + EXCLUDE_CHARS + "]]";
            }        
            
            // Length:
            if (format.getSize()>0)
            {
                // Counts from zero so an empty field stays valid; for decimals it bounds only the
                // integer part.
                regex+="{0,"+format.getSize()+"}";
            }
            
            // Decimal Format:
            if (format.isDecimalType())
            {
                regex += "(\\."+"\\d";
                // Without a decimals count the fraction is one required digit after the point, as
                // in (\.\d)?.
                if (format.getDecimals()>0)
                {
                    regex += "{0,"+format.getDecimals()+"}";
                }
                regex +=")?";
            }
            
            regex += "$";    
            return regex;
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
            // An empty pattern matches only empty text, so after a failed build every edit leaving
            // text behind is rejected.
            return "";
        }
    }
    
    private void addVerifyListener()
    {
        verifyListener = new VerifyListener() 
        {
            @Override
            public void verifyText(VerifyEvent e) 
            {
                if (format.isUppercase())
                {
                    // Case is changed on the event text itself, so both the validated preview and
                    // the inserted text use the converted form.
                    e.text = e.text.toUpperCase();
                }
                else
                if (format.isLowercase())
                {
                    e.text = e.text.toLowerCase();
                }
                
                // Setting doit to false cancels the keystroke or paste and leaves the control text
                // as it was.
                e.doit = runtimeValidation(e);
            }
        };        
        // The control must be a CCombo or a Text; any other type fails the cast here and in
        // removeVerifyListener.
        if (control instanceof CCombo)
        {
            ((CCombo)control).addVerifyListener(verifyListener);
        }
        else
        {
            ((Text)control).addVerifyListener(verifyListener);   
        }        
    }
    
    private void removeVerifyListener()
    {
        if (control instanceof CCombo)
        {
            ((CCombo)control).removeVerifyListener(verifyListener);   
        }
        else
        {
            ((Text)control).removeVerifyListener(verifyListener);
        }
    }

    /**
     * Returns the text as it would be after the edit. The event's replaced range is removed
     * before the insert.
     */
    private String getPreviewText(VerifyEvent e) 
    {
        int selectionCount = e.end - e.start;
        String controlText;
        
        if (control instanceof CCombo)
        {
            controlText = ((CCombo)control).getText();
        }
        else
        {
            // The check adds the inserted length to the current length before the replaced range
            // is taken out, runs for Text only, and with size 0 fires for any non-empty result.
            controlText = ((Text)control).getText();
            // When the result would exceed the size, the selection is forced to the event's
            // replaced range.
            if (controlText.length()+e.text.length() > format.getSize())
            {
                ((Text)control).setSelection(e.start, e.end);    
            }
        }
        
        // Example: text abc, start 1, end 2, inserted XY: b is removed giving ac, then XY goes in
        // at 1 giving aXYc.
        StringBuffer newText = new StringBuffer(controlText);
        if (selectionCount > 0) 
        {            
            newText = newText.replace(e.start, e.start + selectionCount, "");
        }
        newText.insert(e.start, e.text);
        return newText.toString();
    }
    
    /**
     * @param event
     */
    private boolean runtimeValidation(VerifyEvent event) 
    {
        try
        {
            String text = getPreviewText(event);
            // matches() requires the entire preview to fit, in line with the ^ and $ anchors.
            return pattern.matcher(text).matches();
        }
        catch(Exception e)
        {
            ExceptionHandler.error(e);
            // Any error while previewing or matching rejects the edit.
            return false;
        }
    }

    /**
     * @return the format
     */
    public FormatSupport getFormat() {
        // Exposes the parsed format so callers can read the same flags that shaped the pattern.
        return format;
    }
    
    
}
