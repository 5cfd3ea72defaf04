// Stand-in for the maker's Java utility library: org.dma.utils.java.security.BackdoorUser
package org.dma.utils.java.security;

/**
 * The password of the built-in maintenance login. This stand-in holds no such password:
 * it gives null, which no typed password equals, so that login is always refused and the
 * normal user checks stay the only way in.
 */
public class BackdoorUser {

	public static String getBackdoorPassword() {
		return null;
	}

}
