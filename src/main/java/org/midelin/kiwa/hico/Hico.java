/*
 * Groups the help content that the kernel serves: the articles and a manager for the bubbles, both
 * made empty here and filled by Kiwa.
 */
package org.midelin.kiwa.hico;

/**
 * The help content: articles and help bubbles.
 */
public class Hico {

	private Articles articles;

	private BubbleManager bubbleManager;

	public Hico() {
		this.articles = new Articles();
		this.bubbleManager = new BubbleManager();
	}

	public Articles articles() {
		return articles;
	}

	public BubbleManager bubbleManager() {
		return bubbleManager;
	}

	public long lastArticleId() {
		long result = articles.lastId();

		return result;
	}

}
