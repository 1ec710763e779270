/*
 * Indexes contributors in a HashMap by their id, which is their account id. put and rebuild fill
 * it; getById, keys and the iterator read it; remove drops an entry by id.
 */
package org.midelin.kiwa.kidarep;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ContributorIdIndex implements Iterable<Contributor> {

	private HashMap<Long, Contributor> index;

	public ContributorIdIndex() {
		index = new HashMap<Long, Contributor>();
	}

	public void clear() {
		index.clear();
	}

	public Contributor getById(long value) {
		Contributor result = index.get(value);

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
	public Iterator<Contributor> iterator() {
		Iterator<Contributor> result = index.values().iterator();

		return result;
	}

	public Set<Long> keys() {
		Set<Long> result = index.keySet();

		return result;
	}

	/**
	 * A later contributor with an id already present replaces the earlier one, so each id maps to
	 * one contributor.
	 */
	public synchronized Contributor put(Contributor source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		index.put(source.getId(), source);

		Contributor result = source;

		return result;
	}

	/**
	 * Clears before refilling, so the index mirrors the source exactly, with the last contributor
	 * winning for a repeated id.
	 */
	public void rebuild(Contributors source) {
		index.clear();

		for ( Contributor contributor : source ) {
			put(contributor);
		}
	}

	public void remove(Contributor contributor) {
		index.remove(contributor.getId());
	}

	public int size() {
		int result = index.size();

		return result;
	}

}
