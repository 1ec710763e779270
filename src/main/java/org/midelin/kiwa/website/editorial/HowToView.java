package org.midelin.kiwa.website.editorial;

import fr.devinsy.xidyn.presenters.URLPresenter;

import java.util.Locale;

/**
 * A How-to page: the How-to side menu and the page of one of its items.
 */
public class HowToView {

	/**
	 * Each item is the id of its link in the side menu and the name of its page's template.
	 */
	public enum MenuItem {
		DATASET_FORMATS,
		HOW_TO_CHOOSE_A_LICENSE,
		HOW_TO_SUBMIT_A_DATASET,
		HOW_TO_USE_MIDELIN,
		TOOLS
	}

	private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/editorial/how_to.html");

	private MenuItem menuItem;

	public HowToView(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	public StringBuffer getHtml(Long accountId, Locale locale) throws Exception {
		StringBuffer result = AboutView.getHtml(xidyn, menuItem, accountId, locale);

		return result;
	}

}
