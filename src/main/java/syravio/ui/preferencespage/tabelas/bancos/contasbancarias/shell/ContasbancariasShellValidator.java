/*
 * Validates the bank account dialog for the ContasbancariasShell. validateInput flags a codigo
 * that already exists in the database when the command is "Novo" or "Duplicar". validateToolbar
 * disables saving while the shell's ValidationManager reports an error.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class ContasbancariasShellValidator extends FieldValidator
	implements IFieldValidator
{
   private final ContasbancariasShell shell;
   
   public ContasbancariasShellValidator( final String comando,
		                          		final ContasbancariasShell shell )
   {
	   super( comando );
	   this.shell = shell;
   }
   
   
   @Override
   public void validateInput()
   {
      try
      {
    	 // For other commands the current record keeps its own codigo, so an existing code is not
    	 // an error.
    	 if( ( "Novo".equals(comando)
     	   || "Duplicar".equals(comando) )
     	   && DatabaseManager.existsContasbancarias( this.getProperty( "codigo" ).getText() ) )
  	     {
    		 this.getProperty( "codigo" ).setError( LabelVARS.msgbar_erro_campoexiste );
  	     }
      }
      catch( Exception e ) { ExceptionHandler.error( e ); }
   }
   
   
   @Override
   public void validateToolbar()
   {
      boolean button_gravar = true;
      // Exit is always enabled, so the dialog can be left even when fields are invalid.
      boolean button_sair = true;
      
      if( shell.getValidationManager().hasError() ) button_gravar = false;
      
      shell.getButton_gravar().setEnabled( button_gravar );
      shell.getButton_sair().setEnabled( button_sair );
   }
   
}
