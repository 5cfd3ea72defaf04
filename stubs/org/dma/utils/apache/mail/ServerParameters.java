// Stand-in for the maker's utility library: org.dma.utils.apache.mail.ServerParameters
package org.dma.utils.apache.mail;

/**
 * SMTP server settings.
 */
public class ServerParameters {

	private final String host;
	private final String port;
	private final boolean authentication;
	private final String user;
	private final String password;

	/** @param port the port number as text; empty keeps the default SMTP port */
	public ServerParameters(String host, String port, boolean authentication, String user, String password) {
		this.host = host;
		this.port = port;
		this.authentication = authentication;
		this.user = user;
		this.password = password;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public boolean isAuthentication() {
		return authentication;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

}
