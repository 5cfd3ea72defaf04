/*
 * Holds the four JDBC connection settings, fixed by the constructor and read through getters.
 */
package syravio.dao.database.connection;

/**
 * JDBC connection settings: driver class, URL, user and password.
 */
public class ConnectionParameters {

	private final String driver;
	private final String url;
	private final String user;
	/**
	 * Kept exactly as passed, in a String.
	 */
	private final String password;

	public ConnectionParameters(String driver, String url, String user, String password) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
