/*
 * Each request logs a hit under its own page key and asks Kiwa for the user's locale and account
 * id. It then has one shared AboutView render the whole page and writes it out as UTF-8 XHTML.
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

/**
 * Serves the ANR Midelin editorial page.
 */
public class ANR_Midelin_xhtml extends HttpServlet {
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(ANR_Midelin_xhtml.class);

	// Model
	private static Kiwa kiwa = Kiwa.instance();
	/**
	 * This is static, so it is built once when the class loads and every request renders through
	 * the same instance.
	 */
	private static AboutView editorial = new AboutView(AboutView.MenuItem.ANR_MIDELIN);

	@Override
	public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		try {
			logger.debug("doGet starting...");

			// Log page hit.
			kiwa.logPageHit("pages.editorial.anr_midelin", request);

			// Get user's preferences.
			Locale locale = kiwa.getUserLocale(request);
			// Both values are read before anything is written, and both are passed to the view.
			Long accountId = kiwa.getAuthentifiedAccountId(request, response);

			// The view returns the complete page, so nothing is added around it before writing.
			StringBuffer html = editorial.getHtml(accountId, locale);

			// This must come before getWriter so that the writer encodes in UTF-8.
			response.setContentType("application/xhtml+xml; charset=UTF-8");

			// Send result to browser.
			response.getWriter().println(html);
		} catch (Exception exception) {
			// Any failure, from the hit log through writing, is shown by ErrorView and is not
			// thrown to the container.
			ErrorView.show(request, response, exception);
		}

		logger.debug("doGet done.");
	}

	@Override
	public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

}
