/*
 * Holds an ordered, mutable list of Contributor objects and answers questions about all of them
 * together. The count methods add up the matching per-contributor counts. collections and datasets
 * merge the collections or personal datasets of every contributor into one new list. The last-id
 * methods return the highest id of the contributors, their collections or their personal datasets.
 * The sort and reverse methods reorder the list in place and return the same object for chaining.
 */
package org.midelin.kiwa.kidarep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.midelin.kiwa.accounts.Account;

public class Contributors implements Iterable<Contributor> {

	private List<Contributor> contributors;

	public Contributors() {
		this.contributors = new ArrayList<Contributor>();
	}

	public Contributors(int initialCapacity) {
		this.contributors = new ArrayList<Contributor>(initialCapacity);
	}

	public Contributor add(Contributor source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		contributors.add(source);

		Contributor result = source;

		return result;
	}

	public void clear() {
		contributors.clear();
	}

	/**
	 * Capacity comes from the total collection count, but addAll skips collections already
	 * present. A collection shared by two contributors therefore appears once, and the result can
	 * hold fewer than that total.
	 */
	public Collections collections() {
		Collections result = new Collections((int) countOfCollections());

		for ( Contributor contributor : contributors ) {
			result.addAll(contributor.collections());
		}

		return result;
	}

	/**
	 * Shallow copy: the contributors are shared, and only the list is new.
	 */
	public Contributors copy() {
		Contributors result = new Contributors(contributors.size());

		for ( Contributor contributor : contributors ) {
			result.add(contributor);
		}

		return result;
	}

	public long countOfAttachmentFiles() {
		long result = 0;

		for ( Contributor contributor : contributors ) {
			result += contributor.countOfAttachmentFiles();
		}

		return result;
	}

	public long countOfCollections() {
		long result = 0;

		for ( Contributor contributor : contributors ) {
			result += contributor.countOfCollections();
		}

		return result;
	}

	public long countOfContributors() {
		long result = contributors.size();

		return result;
	}

	public long countOfDatasetFiles() {
		long result = 0;

		for ( Contributor contributor : contributors ) {
			result += contributor.countOfDatasetFiles();
		}

		return result;
	}

	public long countOfDatasets() {
		long result = 0;

		for ( Contributor contributor : contributors ) {
			result += contributor.countOfDatasets();
		}

		return result;
	}

	public long countOfFiles() {
		long result = 0;

		for ( Contributor contributor : contributors ) {
			result += contributor.countOfFiles();
		}

		return result;
	}

	public long countOfPublishedDatasetFiles() {
		long result = 0;

		for ( Contributor contributor : this ) {
			result += contributor.countOfPublishedDatasetFiles();
		}

		return result;
	}

	public long countOfPublishedDatasets() {
		long result = 0;

		for ( Contributor contributor : this ) {
			result += contributor.countOfPublishedDatasets();
		}

		return result;
	}

	/**
	 * The new list is sized by the summed personal dataset count, then filled with each
	 * contributor's datasets in list order.
	 */
	public Datasets datasets() {
		Datasets result = new Datasets((int) countOfDatasets());

		for ( Contributor contributor : contributors ) {
			result.addAll(contributor.personalDatasets());
		}

		return result;
	}

	/**
	 * Matches the account status by identity. A null status returns an empty list.
	 */
	public Contributors findContributors(Account.Status status) {
		Contributors result = new Contributors();

		if ( status != null ) {
			for ( Contributor contributor : contributors ) {
				if ( contributor.account().getStatus() == status ) {
					result.add(contributor);
				}
			}
		}

		return result;
	}

	public Contributor getByIndex(int index) {
		Contributor result = contributors.get(index);

		return result;
	}

	public boolean isEmpty() {
		boolean result = contributors.isEmpty();

		return result;
	}

	public boolean isNotEmpty() {
		boolean result = !isEmpty();

		return result;
	}

	@Override
	public Iterator<Contributor> iterator() {
		Iterator<Contributor> result = contributors.iterator();

		return result;
	}

	/**
	 * Takes the maximum over each contributor's own last collection id, starting from 0, so it
	 * returns 0 when there are no contributors or no collections. For per-contributor maxima of 4
	 * and 9 it returns 9.
	 */
	public synchronized long lastCollectionId() {
		long result = 0;

		for ( Contributor contributor : contributors ) {
			long current = contributor.collections().lastId();

			if ( current > result ) {
				result = current;
			}
		}

		return result;
	}

	/**
	 * Highest contributor id, which is the account id, or 0 when the list is empty.
	 */
	public synchronized long lastId() {
		long result = 0;

		for ( Contributor contributor : contributors ) {
			if ( contributor.getId() > result ) {
				result = contributor.getId();
			}
		}

		return result;
	}

	/**
	 * Uses the same maximum pattern over each contributor's last personal dataset id.
	 */
	public synchronized long lastPersonalDatasetId() {
		long result = 0;

		for ( Contributor contributor : contributors ) {
			long current = contributor.lastPersonalDatasetId();

			if ( current > result ) {
				result = current;
			}
		}

		return result;
	}

	/**
	 * Removes the first element equal to the given contributor, if any.
	 */
	public synchronized void remove(Contributor contributor) {
		contributors.remove(contributor);
	}

	public Contributors reverse() {
		java.util.Collections.reverse(this.contributors);

		Contributors result = this;

		return result;
	}

	public int size() {
		int result = this.contributors.size();

		return result;
	}

	/**
	 * java.util.Collections.sort is stable, so contributors with equal first names keep their
	 * current relative order. Sorting by first names and then by last name groups contributors by
	 * last name, with first names ordered inside each group.
	 */
	public Contributors sortByFirstNames() {
		java.util.Collections.sort(this.contributors, new ContributorComparator(ContributorComparator.Criteria.FIRST_NAMES));

		Contributors result = this;

		return result;
	}

	public Contributors sortByFullName() {
		java.util.Collections.sort(this.contributors, new ContributorComparator(ContributorComparator.Criteria.FULLNAME));

		Contributors result = this;

		return result;
	}

	public Contributors sortById() {
		java.util.Collections.sort(this.contributors, new ContributorComparator(ContributorComparator.Criteria.ID));

		Contributors result = this;

		return result;
	}

	public Contributors sortByLastName() {
		java.util.Collections.sort(this.contributors, new ContributorComparator(ContributorComparator.Criteria.LAST_NAME));

		Contributors result = this;

		return result;
	}

}
