package org.midelin.kiwa.website.editorial;

import fr.devinsy.xidyn.data.TagDataManager;
import fr.devinsy.xidyn.presenters.URLPresenter;

import java.util.Locale;

import org.midelin.kiwa.kernel.Kiwa;

/**
 * An About page: the About side menu and the page of one of its items.
 */
public class AboutView {

	/**
	 * Each item is the id of its link in the side menu and the name of its page's template.
	 */
	public enum MenuItem {
		ABOUT_MIDELIN,
		ANR_MIDELIN,
		COMMUNITY,
		CONTACT_US,
		LEGAL,
		LITERATURE,
		PARTNERS,
		PRIVACY,
		RESOURCES,
		RSS,
		SCIENTIFIC_BOARD,
		SITEMAP,
		TAKE_A_TOUR,
		TERMS_OF_USE,
		THE_MIDELIN_LOGO
	}

	private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/editorial/about.html");

	private MenuItem menuItem;

	public AboutView(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	public StringBuffer getHtml(Long accountId, Locale locale) throws Exception {
		StringBuffer result = getHtml(xidyn, menuItem, accountId, locale);

		return result;
	}

	/**
	 * The charter page holding the side menu, its link of id name marked, and the item's page, the
	 * template named name, where name is the item's name in lower case. HowToView builds its pages
	 * here too.
	 */
	static StringBuffer getHtml(URLPresenter menu, Enum<?> menuItem, Long accountId, Locale locale) throws Exception {
		String item = menuItem.name().toLowerCase(Locale.ROOT);

		TagDataManager data = new TagDataManager();
		data.setAttribute(item, "class", "current");
		data.setContent("editorial_page", new URLPresenter("/org/midelin/kiwa/website/editorial/" + item + ".html").dynamize());

		StringBuffer result = Kiwa.instance().getCharterView().getHtml(accountId, locale, menu.dynamize(data));

		return result;
	}

}
