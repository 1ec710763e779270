/*
 * Orders bubbles by a chosen criterion. With NAME it compares names through KiwaUtils.compare,
 * where null comes first and two nulls are equal.
 */
package org.midelin.kiwa.hico;

import java.util.Comparator;

import org.midelin.kiwa.utils.KiwaUtils;

public class BubbleComparator implements Comparator<Bubble> {

	public enum Criteria {
		NAME
	}

	private Criteria criteria;

	public BubbleComparator(Criteria criteria) {
		this.criteria = criteria;
	}

	@Override
	public int compare(Bubble alpha, Bubble bravo) {
		int result = compare(alpha, bravo, criteria);

		return result;
	}

	public static int compare(Bubble alpha, Bubble bravo, Criteria criteria) {
		switch ( criteria ) {
			case NAME: {
				// A null bubble maps to a null name, so compare(null, b) is 0 when b's name is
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
