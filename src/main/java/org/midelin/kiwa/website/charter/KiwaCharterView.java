package org.midelin.kiwa.website.charter;

import fr.devinsy.xidyn.data.TagDataManager;
import fr.devinsy.xidyn.presenters.URLPresenter;

import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.midelin.kiwa.kernel.Kiwa;

/**
 * The site's page: a header with the site's menu and the signed-in account, the content, a footer.
 */
public class KiwaCharterView {

	/**
	 * Each item is the id of its link in the charter's menu.
	 */
	public enum Menu {
		BROWSER
	}

	private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/charter/charter.html");

	public StringBuffer getHtml(Long accountId, Locale locale, CharSequence content) throws Exception {
		StringBuffer result = getHtml(null, accountId, locale, content);

		return result;
	}

	/**
	 * A null menu marks no item as current; a null accountId shows no account.
	 */
	public StringBuffer getHtml(Menu menu, Long accountId, Locale locale, CharSequence content) throws Exception {
		TagDataManager data = new TagDataManager();
		data.setAttribute("page", "lang", locale.getLanguage());
		if ( menu != null ) {
			data.setAttribute(menu.name().toLowerCase(Locale.ROOT), "class", "current");
		}
		if ( accountId != null ) {
			data.setContent("account", StringEscapeUtils.escapeXml10(Kiwa.instance().getAccountById(accountId).getFullName()));
		}
		data.setContent("content", content);

		StringBuffer result = xidyn.dynamize(data);

		return result;
	}

}
