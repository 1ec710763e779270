package org.midelin.kiwa.eucles;

/**
 * The queue of outgoing mails, oldest first.
 */
public class Eucles {

	private Mails mails;

	private int currentIndex;

	private long pauseTime;

	public Eucles() {
		this.mails = new Mails();
	}

	public long countOfMails() {
		long result = mails.size();

		return result;
	}

	/**
	 * The queue's index of the next mail to send.
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * The pause between two sendings, in seconds.
	 */
	public long getPauseTime() {
		return pauseTime;
	}

	public Mails mails() {
		return mails;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void setPauseTime(long pauseTime) {
		this.pauseTime = pauseTime;
	}

}
