/*
 * Orders Contributor objects by one of six properties read through the contributor's account: id,
 * email, first names, full name, last name or last connection time. The instance compare applies
 * the criterion chosen at construction through the static compare. That method extracts the
 * property from both sides and passes the pair to KiwaUtils.compare.
 */
package org.midelin.kiwa.kidarep;

import java.util.Comparator;

import org.joda.time.DateTime;
import org.midelin.kiwa.utils.KiwaUtils;

public class ContributorComparator implements Comparator<Contributor> {

	public enum Criteria {
		ID,
		EMAIL,
		FIRST_NAMES,
		FULLNAME,
		LAST_NAME, LASTCONNECTION
	}

	private Criteria criteria;

	public ContributorComparator(Criteria criteria) {
		this.criteria = criteria;
	}

	@Override
	public int compare(Contributor alpha, Contributor bravo) {
		int result = compare(alpha, bravo, criteria);

		return result;
	}

	/**
	 * A null contributor yields a null value for the chosen property instead of failing here, so
	 * how nulls rank is left to KiwaUtils.compare. Every enum constant has its own case, so the
	 * default branch fires only for a constant added to Criteria without a matching case. A null
	 * criterion throws NullPointerException at the switch.
	 */
	public static int compare(Contributor alpha, Contributor bravo, Criteria criteria) {
		int result = 0;

		switch ( criteria ) {
			case ID: {
				Long alphaValue = (alpha == null) ? null : alpha.getId();
				Long bravoValue = (bravo == null) ? null : bravo.getId();

				result = KiwaUtils.compare(alphaValue, bravoValue);

				break;
			}

			case EMAIL: {
				String alphaValue = (alpha == null) ? null : alpha.getEmail();
				String bravoValue = (bravo == null) ? null : bravo.getEmail();

				result = KiwaUtils.compare(alphaValue, bravoValue);

				break;
			}

			case FULLNAME: {
				String alphaValue = (alpha == null) ? null : alpha.getFullName();
				String bravoValue = (bravo == null) ? null : bravo.getFullName();

				result = KiwaUtils.compare(alphaValue, bravoValue);

				break;
			}

			case FIRST_NAMES: {
				String alphaValue = (alpha == null) ? null : alpha.getFirstNames();
				String bravoValue = (bravo == null) ? null : bravo.getFirstNames();

				result = KiwaUtils.compare(alphaValue, bravoValue);

				break;
			}

			case LASTCONNECTION: {
				DateTime alphaValue = (alpha == null) ? null : alpha.getLastConnection();
				DateTime bravoValue = (bravo == null) ? null : bravo.getLastConnection();

				result = KiwaUtils.compare(alphaValue, bravoValue);

				break;
			}

			case LAST_NAME: {
				String alphaValue = (alpha == null) ? null : alpha.getLastName();
				String bravoValue = (bravo == null) ? null : bravo.getLastName();

				result = KiwaUtils.compare(alphaValue, bravoValue);

				break;
			}

			default: {
				throw new IllegalStateException("Unknown criteria [" + criteria + "]");
			}
		}

		return result;
	}

}
