package org.midelin.kiwa.hico;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of {@link Bubble bubbles}.
 */
public class Bubbles implements Iterable<Bubble> {

	private List<Bubble> bubbles;

	public Bubbles() {
		this.bubbles = new ArrayList<Bubble>();
	}

	public Bubbles(int initialCapacity) {
		this.bubbles = new ArrayList<Bubble>(initialCapacity);
	}

	public Bubble add(Bubble source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		bubbles.add(source);

		Bubble result = source;

		return result;
	}

	/**
	 * Makes a new list that holds the same Bubble objects.
	 */
	public Bubbles copy() {
		Bubbles result = new Bubbles(bubbles.size());

		for ( Bubble bubble : bubbles ) {
			result.add(bubble);
		}

		return result;
	}

	public boolean isEmpty() {
		boolean result = bubbles.isEmpty();

		return result;
	}

	@Override
	public Iterator<Bubble> iterator() {
		Iterator<Bubble> result = bubbles.iterator();

		return result;
	}

	/**
	 * Returns 0 when the list is empty or every id is at most 0.
	 */
	public synchronized long lastId() {
		long result = 0;

		for ( Bubble bubble : bubbles ) {
			if ( bubble.getId() > result ) {
				result = bubble.getId();
			}
		}

		return result;
	}

	public int size() {
		int result = this.bubbles.size();

		return result;
	}

	/**
	 * Sorts in place and returns this.
	 */
	public Bubbles sortByName() {
		java.util.Collections.sort(this.bubbles, new BubbleComparator(BubbleComparator.Criteria.NAME));

		Bubbles result = this;

		return result;
	}

}
