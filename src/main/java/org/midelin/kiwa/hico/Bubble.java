/*
 * Holds one help bubble in one locale, with its name, text and edition date. Kiwa reads these from
 * bubbles.xml into BubbleManager, and unlike an article a bubble has no visibility flag.
 */
package org.midelin.kiwa.hico;

import java.util.Locale;

import org.joda.time.DateTime;

public class Bubble {

	private long id;
	private String name;
	private Locale locale;
	private DateTime editionDate;
	private String text;

	public Bubble(long id, String name, Locale locale, DateTime editionDate, String text) {
		this.id = id;
		this.name = name;
		this.locale = locale;
		this.editionDate = editionDate;
		this.text = text;
	}

	public DateTime getEditionDate() {
		return editionDate;
	}

	public long getId() {
		return id;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}

}
