/*
 * Keeps a Text field in a fixed-width time mask and, when given a DataBindingContext, binds its
 * text to a bean property through StringToTime and TimeToString converters built from the same
 * format. The constructor runs initialize(), which creates the binding, seeds an empty field with
 * the format string and installs a Verify listener. That listener cancels every raw edit and
 * rewrites the text itself, so the field keeps the format's length. dispose() undoes the listener
 * and, when a binding was made, the binding and both observables.
 */
package syravio.ui.workbench.support.validators.bindings;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.timedate.TimeValidation;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.StringToTime;
import syravio.dao.model.converters.TimeToString;

public class TimeValidationBinding {

  /**
   * Not final because the three-argument constructor leaves it null, so getObj() returns null for
   * unbound instances.
   */
  private Object                      obj;
  private final String                      property;
  private final String                      format;
  private final Text                        input;

  /**
   * Kept in a field so dispose() can remove the same listener instance.
   */
  private Listener                          textInputListener;

  private DataBindingContext                bindingContext;

  private IObservableValue                  observe_model;
  private ISWTObservableValue               observe_text;

  private Binding                           bind;

  public TimeValidationBinding( DataBindingContext bindingContext, Object obj, String property, String format, Text input ) {
    this.bindingContext = bindingContext;
    this.obj = obj;
    this.property = property;
    this.format = format;
    this.input = input;
    initialize();
  }

  /**
   * Mask-only variant: bindingContext stays null, so no model binding is created and dispose()
   * skips the binding cleanup.
   */
  public TimeValidationBinding( String property, String format, Text input ) {
    this.property = property;
    this.format = format;
    this.input = input;
    initialize();
  }

  private void initialize() {

    if( bindingContext != null ) {
      this.observe_model = BeansObservables.observeValue( obj, property );
      this.observe_text = SWTObservables.observeText( input, SWT.Modify );

      UpdateValueStrategy conversor_string_date = new UpdateValueStrategy().setConverter( new StringToTime( format ) );
      UpdateValueStrategy conversor_date_string = new UpdateValueStrategy().setConverter( new TimeToString( format ) );

      bind = bindingContext.bindValue( observe_text, observe_model, conversor_string_date, conversor_date_string );
    }
    // An empty field is filled with the format string itself, so later edits overwrite mask
    // characters rather than grow the text.
    if( input.getText().length() == 0 ) {
      input.setText( format );
    }
    addTextInputListener();
  }

  public void dispose() {
    // Must run even for unbound instances, since addTextInputListener() is always called.
    input.removeListener( SWT.Verify, textInputListener );

    if( bindingContext != null ) {
      // The binding is disposed before the observables it connects.
      bind.dispose();
      observe_model.dispose();
      observe_text.dispose();
    }
  }

  private void addTextInputListener() {
    textInputListener = new Listener() {
      // Set around each programmatic insert(), because insert() fires its own Verify event;
      // returning early leaves doit true so that nested edit goes through.
      boolean ignore;

      public void handleEvent( Event event ) {
        try {
          if( ignore )
            return;

          // Every user edit is cancelled; only the listener's own insert() calls change the text.
          event.doit = false;

          StringBuffer buffer = new StringBuffer( event.text );

          // A deletion puts the format's characters back at the deleted positions instead of
          // removing them. Example: deleting positions 3 to 5 appends format.charAt(3) and
          // charAt(4), reselects those two cells, replaces them and leaves the caret at 3.
          if( event.character == SWT.BS ) {
            for( int i = event.start; i < event.end; i++ ) {
              buffer.append( format.charAt( i ) );
            }
            input.setSelection( event.start, event.start + buffer.length() );
            ignore = true;
            input.insert( buffer.toString() );
            ignore = false;
            input.setSelection( event.start, event.start );
          } else {
            // Typing at or past the format's length is dropped, because doit is already false.
            if( event.start < format.length() ) {
              char separator = TimeValidation.getSeparator( format );
              // When the caret sits on the separator position, the separator is prepended so the
              // typed text lands after it.
              if( format.charAt( event.start ) == separator )
                buffer.insert( 0, separator );

              StringBuffer time = new StringBuffer( input.getText() );
              // Overwrite mode: the same number of characters as the new text is replaced. The
              // edit is applied only if the resulting string still matches the format, otherwise
              // the keystroke is silently dropped.
              time.replace( event.start, event.start + buffer.length(), buffer.toString() );
              if( TimeValidation.isFormatValid( time.toString(), format ) ) {
                input.setSelection( event.start, event.start + buffer.length() );
                ignore = true;
                input.insert( buffer.toString() );
                ignore = false;
              }

            }
          }
          Debug.info( "input", input.getText() );
        } catch(Exception e) {
          ExceptionHandler.error( e );
          // Any failure also cancels the edit so the text stays unchanged.
          event.doit = false;
        }

      }
    };
    input.addListener( SWT.Verify, textInputListener );
  }

  //---------------------------------------------- GETTERS AND SETTERS ---------------------------------------------//

  public Object getObj() {
    return obj;
  }

  public String getFormat() {
    return format;
  }

  public Text getInput() {
    return input;
  }

  public String getProperty() {
    return property;
  }

  /**
   * Checks the current text against the format; FieldValidator uses it for the NOTEMPTY and
   * NOTZERO rules.
   */
  public boolean isTimeValid() {
    return TimeValidation.isTimeValid( input.getText(), format );
  }
}
