/*
 * Holds one help article in one locale, with its name, text, edition date and a visibility flag.
 * Kiwa builds these from an imported XML file and Hico keeps them in its Articles list.
 */
package org.midelin.kiwa.hico;

import java.util.Locale;

import org.joda.time.DateTime;

public class Article {

	private long id;
	private String name;
	private Locale locale;
	private DateTime editionDate;
	private boolean visible;
	private String text;

	public Article(long id, String name, Locale locale, DateTime editionDate, boolean visible, String text) {
		this.id = id;
		this.name = name;
		this.locale = locale;
		this.editionDate = editionDate;
		this.visible = visible;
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

	public boolean isVisible() {
		return visible;
	}

}
