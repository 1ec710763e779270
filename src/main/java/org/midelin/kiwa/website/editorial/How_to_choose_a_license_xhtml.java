/*
 * Serves the license-choice page. A hit is logged, the user's locale and account id come from
 * Kiwa, and a static HowToView renders the full page, which is written as UTF-8 XHTML.
 */
package org.midelin.kiwa.website.editorial;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.website.charter.ErrorView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class How_to_choose_a_license_xhtml extends HttpServlet {
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(How_to_choose_a_license_xhtml.class);

	// Model
	private static Kiwa kiwa = Kiwa.instance();
	/**
	 * Built once at class load; all requests share this view.
	 */
	private static HowToView editorial = new HowToView(HowToView.MenuItem.HOW_TO_CHOOSE_A_LICENSE);

	@Override
	public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		try {
			logger.debug("doGet starting...");

			// Log page hit.
			kiwa.logPageHit("pages.editorial.how_to_choose_a_license", request);

			// Get user's preferences.
			Locale locale = kiwa.getUserLocale(request);
			// Both values are read before any output and are handed straight to the view.
			Long accountId = kiwa.getAuthentifiedAccountId(request, response);

			// The returned buffer is the whole page; nothing is added to it.
			StringBuffer html = editorial.getHtml(accountId, locale);

			// The content type comes before getWriter, since a charset set later would be ignored
			// by the writer.
			response.setContentType("application/xhtml+xml; charset=UTF-8");

			// Send result to browser.
			response.getWriter().println(html);
		} catch (Exception exception) {
			// Every failure in the try block ends as an error page and is never thrown to the
			// container.
			ErrorView.show(request, response, exception);
		}

		logger.debug("doGet done.");
	}

	@Override
	public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		// POST behaves exactly as GET.
		doGet(request, response);
	}

}
