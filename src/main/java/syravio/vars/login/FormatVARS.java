/*
 * Describes the format of login, licence and company fields as small string arrays with tagged
 * entries. Entries starting with T: carry a type name (String, Decimal or Date). Entries starting
 * with S: carry a number built with String.valueOf, so username ends up as T:String, X#, S:12. The
 * constant names match those in TableVARS.
 */
package syravio.vars.login;

import syravio.core.mappers.format.IFormatSupport;

public class FormatVARS implements IFormatSupport
{
   public static final String[] username = new String[] { "T:String", "X#", "S:" + String.valueOf(12) };
   public static final String[] password = new String[] { "T:String", "S:" + String.valueOf(255) };
   
   public static final String[] licenca_ficheiro = new String[] { "T:String", "S:" + String.valueOf(255) };
   /**
    * Only this field is typed Decimal; its S: entry is 16.
    */
   public static final String[] licenca_codigo = new String[] { "T:Decimal", "S:" + String.valueOf(16) };
   public static final String[] licenca_tipolicenca = new String[] { "T:String", "S:" + String.valueOf(255) };
   
   // System Table Fields
   
   public static final String[] empresas_nome = new String[] { "T:String", "S:" + String.valueOf(60) };
   public static final String[] empresas_obs = new String[] { "T:String", "S:" + String.valueOf(60) };
   /**
    * Carries a type entry only, with no S: entry.
    */
   public static final String[] empresas_data = new String[] { "T:Date" };
   public static final String[] empresas_driver = new String[] { "T:String", "S:" + String.valueOf(255) };
   public static final String[] empresas_host = new String[] { "T:String", "S:" + String.valueOf(255) };
   public static final String[] empresas_basedados = new String[] { "T:String", "S:" + String.valueOf(255) };
   public static final String[] empresas_utilizador  = new String[] { "T:String", "S:" + String.valueOf(255) };
   public static final String[] empresas_password = new String[] { "T:String", "S:" + String.valueOf(255) };
}
