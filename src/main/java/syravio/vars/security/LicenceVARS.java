package syravio.vars.security;

/**
 * Partners, one row each: {NIF, nome, URL}. LicenceManager.getParceiroURL matches the licence's
 * parceiro NIF against column 0 and returns column 2. No partner is known to this project.
 */
public class LicenceVARS {

	public static final String[][] PARCEIROS = new String[][] {};
}
