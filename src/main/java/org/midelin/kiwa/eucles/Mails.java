/*
 * Keeps Mail objects in an ArrayList in insertion order. add rejects null, copy builds a second
 * list holding the same objects, and reverse reorders this list itself and returns it, so a
 * chained call changes every holder's view.
 */
package org.midelin.kiwa.eucles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of {@link Mail mails}.
 */
public class Mails implements Iterable<Mail> {

	private List<Mail> mails;

	public Mails() {
		this.mails = new ArrayList<Mail>();
	}

	public Mails(int initialCapacity) {
		this.mails = new ArrayList<Mail>(initialCapacity);
	}

	public Mail add(Mail source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		mails.add(source);

		Mail result = source;

		return result;
	}

	/**
	 * Makes a new list that holds the same Mail objects.
	 */
	public Mails copy() {
		Mails result = new Mails(mails.size());

		for ( Mail mail : mails ) {
			result.add(mail);
		}

		return result;
	}

	public boolean isEmpty() {
		boolean result = mails.isEmpty();

		return result;
	}

	@Override
	public Iterator<Mail> iterator() {
		// The backing list's own iterator, so its remove deletes from this list.
		Iterator<Mail> result = mails.iterator();

		return result;
	}

	public Mails reverse() {
		java.util.Collections.reverse(this.mails);

		Mails result = this;

		return result;
	}

	public int size() {
		int result = this.mails.size();

		return result;
	}

}
