package org.midelin.kiwa.utils;

public class KiwaUtils {

	/**
	 * A null comes before any value and two nulls are equal; else the natural order.
	 */
	public static <T extends Comparable<? super T>> int compare(T alpha, T bravo) {
		int result;

		if ( alpha == null ) {
			result = (bravo == null) ? 0 : -1;
		} else if ( bravo == null ) {
			result = 1;
		} else {
			result = alpha.compareTo(bravo);
		}

		return result;
	}

}
