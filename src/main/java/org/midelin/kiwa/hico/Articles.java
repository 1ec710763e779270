package org.midelin.kiwa.hico;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of {@link Article articles}.
 */
public class Articles implements Iterable<Article> {

	private List<Article> articles;

	public Articles() {
		this.articles = new ArrayList<Article>();
	}

	public Articles(int initialCapacity) {
		this.articles = new ArrayList<Article>(initialCapacity);
	}

	public Article add(Article source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		articles.add(source);

		Article result = source;

		return result;
	}

	public void clear() {
		articles.clear();
	}

	/**
	 * Makes a new list that holds the same Article objects.
	 */
	public Articles copy() {
		Articles result = new Articles(articles.size());

		for ( Article article : articles ) {
			result.add(article);
		}

		return result;
	}

	/**
	 * Returns the first article with that id, or null.
	 */
	public Article getById(long id) {
		Article result = null;

		for ( Article article : articles ) {
			if ( (result == null) && (article.getId() == id) ) {
				result = article;
			}
		}

		return result;
	}

	public boolean isEmpty() {
		boolean result = articles.isEmpty();

		return result;
	}

	@Override
	public Iterator<Article> iterator() {
		Iterator<Article> result = articles.iterator();

		return result;
	}

	/**
	 * Returns 0 when the list is empty or every id is at most 0.
	 */
	public synchronized long lastId() {
		long result = 0;

		for ( Article article : articles ) {
			if ( article.getId() > result ) {
				result = article.getId();
			}
		}

		return result;
	}

	public synchronized void remove(Article article) {
		articles.remove(article);
	}

	/**
	 * Reorders this list in place and returns this, not a copy.
	 */
	public Articles reverse() {
		java.util.Collections.reverse(this.articles);

		Articles result = this;

		return result;
	}

	public int size() {
		int result = this.articles.size();

		return result;
	}

	/**
	 * Sorts in place and returns this.
	 */
	public Articles sortByName() {
		java.util.Collections.sort(this.articles, new ArticleComparator(ArticleComparator.Criteria.NAME));

		Articles result = this;

		return result;
	}

}
