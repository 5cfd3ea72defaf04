// Stand-in for the maker's utility library: org.dma.utils.apache.mail.SendMail
package org.dma.utils.apache.mail;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;

/**
 * Sends a text mail with one attachment through Apache Commons Email.
 */
public class SendMail {

	/** True when the server accepted the mail. */
	public static boolean send(ServerParameters server, String fromEmail, String fromName, String toEmail,
			String toName, String subject, String message, EmailAttachment attachment) {
		try {
			MultiPartEmail email = new MultiPartEmail();
			email.setCharset("UTF-8");
			email.setHostName(server.getHost());
			if (server.getPort() != null && !server.getPort().trim().isEmpty())
				email.setSmtpPort(Integer.parseInt(server.getPort().trim()));
			if (server.isAuthentication())
				email.setAuthentication(server.getUser(), server.getPassword());
			email.setFrom(fromEmail, fromName);
			email.addTo(toEmail, toName);
			email.setSubject(subject);
			email.setMsg(message);

			org.apache.commons.mail.EmailAttachment part = new org.apache.commons.mail.EmailAttachment();
			part.setPath(attachment.getPath());
			part.setName(attachment.getName());
			part.setDescription(attachment.getDescription());
			part.setDisposition(org.apache.commons.mail.EmailAttachment.ATTACHMENT);
			email.attach(part);

			email.send();
			return true;
		} catch (EmailException | NumberFormatException e) {
			e.printStackTrace();
			return false;
		}
	}

}
