/*
 * Holds one outgoing mail of the queue: recipient, subject, creation and dispatch dates, and
 * status. It has only accessors, so a new status needs a new Mail.
 */
package org.midelin.kiwa.eucles;

import org.joda.time.DateTime;

public class Mail {

	/**
	 * Kiwa reads these by name from the status field of mails.xml through valueOf, so renaming one
	 * breaks loading.
	 */
	public enum Status {
		WAITING,
		SENT
	}

	private long id;
	private String to;
	private String subject;
	private DateTime creationDate;
	private DateTime dispatchDate;
	private Status status;

	/**
	 * dispatchDate is null until the mail is sent.
	 */
	public Mail(long id, String to, String subject, DateTime creationDate, DateTime dispatchDate, Status status) {
		this.id = id;
		this.to = to;
		this.subject = subject;
		this.creationDate = creationDate;
		this.dispatchDate = dispatchDate;
		this.status = status;
	}

	public DateTime getCreationDate() {
		return creationDate;
	}

	public DateTime getDispatchDate() {
		return dispatchDate;
	}

	public long getId() {
		return id;
	}

	public Status getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	public String getTo() {
		return to;
	}

}
