/*
 * Maps login, licence and company field constants, named as in FormatVARS, to plain column name
 * strings. Most values equal the part after the underscore, but licenca_ficheiro maps to licenca
 * and empresas_basedados maps to database.
 */
package syravio.vars.login;

public class TableVARS
{
   public static final String username = "username";
   public static final String password = "password";
   
   public static final String licenca_ficheiro = "licenca";
   public static final String licenca_codigo = "codigo";
   public static final String licenca_tipolicenca = "tipolicenca"; 
   
   // System Table Fields
   
   public static final String empresas_nome = "nome";
   public static final String empresas_obs = "obs";
   public static final String empresas_data = "data";
   public static final String empresas_driver = "driver";
   public static final String empresas_host = "host";
   public static final String empresas_basedados = "database";
   public static final String empresas_utilizador  = "utilizador";
   public static final String empresas_password = "password";
   /**
    * Has no same-named array in FormatVARS, unlike every other constant here.
    */
   public static final String empresas_password2 = "password2"; 
}
