// Stand-in for the maker's utility library: org.dma.utils.apache.mail.EmailAttachment
package org.dma.utils.apache.mail;

/**
 * A file to attach: its path, the name shown in the mail and a description.
 */
public class EmailAttachment {

	private final String path;
	private final String name;
	private final String description;

	public EmailAttachment(String path, String name, String description) {
		this.path = path;
		this.name = name;
		this.description = description;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

}
