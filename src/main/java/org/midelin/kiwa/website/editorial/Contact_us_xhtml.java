/*
 * Serves the contact page. A hit is logged, the user's locale and account id are fetched, and one
 * static AboutView turns them into the full page, which is written as XHTML. Any error on the way
 * produces an error page.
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

public class Contact_us_xhtml extends HttpServlet {
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Contact_us_xhtml.class);

	// Model
	private static Kiwa kiwa = Kiwa.instance();
	/**
	 * The view is built once and shared by all requests; only its menu item differs from the other
	 * AboutView servlets.
	 */
	private static AboutView editorial = new AboutView(AboutView.MenuItem.CONTACT_US);

	@Override
	public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		try {
			logger.debug("doGet starting...");

			// Log page hit.
			kiwa.logPageHit("pages.editorial.contact_us", request);

			// Get user's preferences.
			Locale locale = kiwa.getUserLocale(request);
			// This runs before any output is written, and its result is passed to the view.
			Long accountId = kiwa.getAuthentifiedAccountId(request, response);

			StringBuffer html = editorial.getHtml(accountId, locale);

			// The charset must be in place before getWriter, or UTF-8 would not apply to the body.
			response.setContentType("application/xhtml+xml; charset=UTF-8");

			// Send result to browser.
			response.getWriter().println(html);
		} catch (Exception exception) {
			// Failures from logging, rendering or writing all end here and are not thrown back.
			ErrorView.show(request, response, exception);
		}

		logger.debug("doGet done.");
	}

	@Override
	public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		// POST goes through the same steps as GET.
		doGet(request, response);
	}

}
