/*
 * Indexes Collection objects by id in a HashMap for direct lookup. put and rebuild fill it;
 * getById, keys and the iterator read it; remove drops an entry by its id.
 */
package org.midelin.kiwa.kidarep;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class CollectionIdIndex implements Iterable<Collection> {

	private HashMap<Long, Collection> index;

	public CollectionIdIndex() {
		index = new HashMap<Long, Collection>();
	}

	public void clear() {
		index.clear();
	}

	public Collection getById(long value) {
		Collection result = index.get(value);

		return result;
	}

	public boolean isEmpty() {
		boolean result = index.isEmpty();

		return result;
	}

	public boolean isNotEmpty() {
		boolean result = !isEmpty();

		return result;
	}

	@Override
	public Iterator<Collection> iterator() {
		Iterator<Collection> result = index.values().iterator();

		return result;
	}

	/**
	 * This is the map's live key view, so later puts and removes show through it.
	 */
	public Set<Long> keys() {
		Set<Long> result = index.keySet();

		return result;
	}

	/**
	 * A second collection with an id already present replaces the first, so the index holds at
	 * most one collection per id.
	 */
	public synchronized Collection put(Collection source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		index.put(source.getId(), source);

		Collection result = source;

		return result;
	}

	/**
	 * Clears first, so collections absent from the source disappear. When the source repeats an
	 * id, the later collection wins.
	 */
	public void rebuild(Collections source) {
		index.clear();

		for ( Collection collection : source ) {
			put(collection);
		}
	}

	public void remove(Collection collection) {
		index.remove(collection.getId());
	}

	public int size() {
		int result = index.size();

		return result;
	}

}
