/*
 * Keeps collaborations in insertion order. Duplicates are allowed, but add rejects null and
 * returns its argument; the class offers only adding and counting.
 */
package org.midelin.kiwa.kidarep;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of {@link Collaboration collaborations}.
 */
public class Collaborations {

	private List<Collaboration> collaborations;

	public Collaborations() {
		this.collaborations = new ArrayList<Collaboration>();
	}

	public Collaboration add(Collaboration source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		collaborations.add(source);

		Collaboration result = source;

		return result;
	}

	public int size() {
		int result = this.collaborations.size();

		return result;
	}

}
