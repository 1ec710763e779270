/*
 * Orders Collection objects by a chosen criterion. The instance compare applies the criterion
 * fixed at construction through the static compare, which passes both ids to KiwaUtils.compare.
 */
package org.midelin.kiwa.kidarep;

import java.util.Comparator;

import org.midelin.kiwa.utils.KiwaUtils;

public class CollectionComparator implements Comparator<Collection> {

	public enum Criteria {
		ID
	}

	private Criteria criteria;

	public CollectionComparator(Criteria criteria) {
		this.criteria = criteria;
	}

	@Override
	public int compare(Collection alpha, Collection bravo) {
		int result = compare(alpha, bravo, criteria);

		return result;
	}

	/**
	 * A null collection contributes a null id instead of failing here. A null criterion throws
	 * NullPointerException at the switch, before the default branch is reached.
	 */
	public static int compare(Collection alpha, Collection bravo, Criteria criteria) {
		switch ( criteria ) {
			case ID: {
				Long alphaValue = (alpha == null) ? null : alpha.getId();
				Long bravoValue = (bravo == null) ? null : bravo.getId();

				int result = KiwaUtils.compare(alphaValue, bravoValue);

				return result;
			}

			default: {
				throw new IllegalStateException("Unknown criteria [" + criteria + "]");
			}
		}
	}

}
