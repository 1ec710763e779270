/*
 * Orders articles by a chosen criterion. With NAME it compares names through KiwaUtils.compare, so
 * a null article or a null name sorts first.
 */
package org.midelin.kiwa.hico;

import java.util.Comparator;

import org.midelin.kiwa.utils.KiwaUtils;

public class ArticleComparator implements Comparator<Article> {

	public enum Criteria {
		NAME
	}

	private Criteria criteria;

	public ArticleComparator(Criteria criteria) {
		this.criteria = criteria;
	}

	@Override
	public int compare(Article alpha, Article bravo) {
		int result = compare(alpha, bravo, criteria);

		return result;
	}

	public static int compare(Article alpha, Article bravo, Criteria criteria) {
		switch ( criteria ) {
			case NAME: {
				// A null article maps to a null name, so compare(null, a) is 0 when a's name is
				// null.
				String alphaValue = (alpha == null) ? null : alpha.getName();
				String bravoValue = (bravo == null) ? null : bravo.getName();

				int result = KiwaUtils.compare(alphaValue, bravoValue);

				return result;
			}

			default: {
				throw new IllegalStateException("Unknown criteria [" + criteria + "]");
			}
		}
	}

}
