/*
 * Holds an ordered, mutable list of Collection objects; add accepts duplicates, while addAll
 * merges without repeats. findCollectionsWith filters by dataset membership, and copy makes a
 * separate list. reverse and sortById reorder this list in place and return the same object so
 * calls can be chained.
 */
package org.midelin.kiwa.kidarep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of {@link Collection collections}.
 */
public class Collections implements Iterable<Collection> {

	private List<Collection> collections;

	public Collections() {
		this.collections = new ArrayList<Collection>();
	}

	public Collections(int initialCapacity) {
		this.collections = new ArrayList<Collection>(initialCapacity);
	}

	public Collection add(Collection source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		collections.add(source);

		Collection result = source;

		return result;
	}

	/**
	 * Membership is tested with contains, which uses equals, so a collection already held or
	 * repeated within the source is added only once. A null source is ignored.
	 */
	public void addAll(Collections source) {
		if ( source != null ) {
			for ( Collection collection : source ) {
				if ( !collections.contains(collection) ) {
					add(collection);
				}
			}
		}
	}

	public void clear() {
		collections.clear();
	}

	/**
	 * Shallow copy: the new list shares the same Collection objects, but adding to or removing
	 * from it leaves this list unchanged.
	 */
	public Collections copy() {
		Collections result = new Collections(collections.size());

		for ( Collection collection : collections ) {
			result.add(collection);
		}

		return result;
	}

	/**
	 * Returns the collections of this list that contain the specified Dataset.
	 */
	public Collections findCollectionsWith(Dataset criteria) {
		Collections result = new Collections();

		for ( Collection collection : collections ) {
			if ( collection.contains(criteria) ) {
				result.add(collection);
			}
		}

		return result;
	}

	public Collection getByIndex(int index) {
		Collection result = collections.get(index);

		return result;
	}

	public boolean isEmpty() {
		boolean result = collections.isEmpty();

		return result;
	}

	public boolean isNotEmpty() {
		boolean result = !isEmpty();

		return result;
	}

	@Override
	public Iterator<Collection> iterator() {
		Iterator<Collection> result = collections.iterator();

		return result;
	}

	/**
	 * Returns the largest id in the list, or 0 when it is empty. For ids 3, 7 and 5 the loop keeps
	 * 3, then 7, and returns 7.
	 */
	public synchronized long lastId() {
		long result = 0;

		for ( Collection collection : collections ) {
			if ( collection.getId() > result ) {
				result = collection.getId();
			}
		}

		return result;
	}

	public synchronized void remove(Collection collection) {
		collections.remove(collection);
	}

	public Collections reverse() {
		java.util.Collections.reverse(this.collections);

		Collections result = this;

		return result;
	}

	public int size() {
		int result = this.collections.size();

		return result;
	}

	/**
	 * Sorts this list itself, not a copy.
	 */
	public Collections sortById() {
		java.util.Collections.sort(this.collections, new CollectionComparator(CollectionComparator.Criteria.ID));

		Collections result = this;

		return result;
	}

}
