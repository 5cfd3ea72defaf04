/*
 * Names of database drivers plus one DataNucleus transaction option key.
 */
package syravio.vars.database;

public class DatanucleusVARS {
	public static final String DRIVER_H2 = "H2";
	public static final String DRIVER_PostgreSQL = "PostgreSQL";
	public static final String DRIVER_MySQL = "MySQL";
	public static final String DRIVER_SQLServer = "SQLServer";

	/**
	 * Holds H2, PostgreSQL and MySQL, in that order.
	 */
	public static final String[] DATABASE_DRIVERS = new String[]{DRIVER_H2, DRIVER_PostgreSQL, DRIVER_MySQL};

	public static final String OPTION_SERIALIZE_READ_OBJECTS = "transaction.serializeReadObjects";
}
