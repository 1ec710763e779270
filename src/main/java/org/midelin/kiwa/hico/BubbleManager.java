package org.midelin.kiwa.hico;

/**
 * The help bubbles, read from the data folder when the kernel starts.
 */
public class BubbleManager {

	private Bubbles bubbles;

	public BubbleManager() {
		this.bubbles = new Bubbles();
	}

	public Bubbles bubbles() {
		return bubbles;
	}

	public long countOfBubbles() {
		long result = bubbles.size();

		return result;
	}

	public long lastBubbleId() {
		long result = bubbles.lastId();

		return result;
	}

}
