/*
 * Builds the browse page on each GET or POST. It logs a hit, reads the caller's locale and account
 * id from Kiwa, and fills the browse.html template with an empty TagDataManager. It then wraps
 * that fragment in the charter page with the BROWSER menu and writes the result as XHTML. The
 * presenter and the Kiwa handle are static, so all requests share them.
 */
package org.midelin.kiwa.website.browser;

import fr.devinsy.xidyn.data.TagDataManager;
import fr.devinsy.xidyn.presenters.URLPresenter;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.website.charter.ErrorView;
import org.midelin.kiwa.website.charter.KiwaCharterView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Browse_xhtml extends HttpServlet {
	private static final long serialVersionUID = 3523141827401383261L;
	static private Logger logger = LoggerFactory.getLogger(Browse_xhtml.class);
	/** Model **/
	private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/browser/browse.html");
	private static final Kiwa kiwa = Kiwa.instance();

	public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		logger.debug("doGet starting...");

		try {
			logger.debug("doGet starting...");

			kiwa.logPageHit("pages.browser.browse", request);

			// Get user's preferences.
			Locale locale = kiwa.getUserLocale(request);
			Long accountId = kiwa.getAuthentifiedAccountId(request, response);

			// Nothing is put into this manager, so the template is rendered with no tag data.
			TagDataManager data = new TagDataManager();

			StringBuffer content = xidyn.dynamize(data);

			// The charter view places the fragment inside the common page, using the BROWSER menu
			// and the locale and account id read above.
			StringBuffer html = kiwa.getCharterView().getHtml(KiwaCharterView.Menu.BROWSER, accountId, locale, content);

			// The charset has to be set before getWriter is called, otherwise the writer would not
			// use UTF-8.
			response.setContentType("application/xhtml+xml; charset=UTF-8");

			// Send result to browser.
			response.getWriter().println(html);
		} catch (Exception exception) {
			// Every exception raised in the try block, including one from writing, ends here, so
			// doGet still returns normally and logs its end.
			ErrorView.show(request, response, exception);
		}

		logger.debug("doGet done.");
	}

	@Override
	public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		// POST gives the same page as GET.
		this.doGet(request, response);
	}

	@Override
	public void init() throws ServletException {
	}
}
