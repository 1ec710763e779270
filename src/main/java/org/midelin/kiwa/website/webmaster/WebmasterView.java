/*
 * Renders the webmaster page template with the given content set as the content of its element
 * whose id is webmaster_content, and returns the filled page.
 */
package org.midelin.kiwa.website.webmaster;

import fr.devinsy.xidyn.data.TagDataManager;
import fr.devinsy.xidyn.presenters.URLPresenter;

/**
 * Puts content under the webmaster menu.
 */
public class WebmasterView {
	private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/webmaster/webmaster.html");

	public StringBuffer getHtml(CharSequence content) throws Exception {
		TagDataManager data = new TagDataManager();
		data.setContent("webmaster_content", content);

		StringBuffer result = xidyn.dynamize(data);

		return result;
	}

}
