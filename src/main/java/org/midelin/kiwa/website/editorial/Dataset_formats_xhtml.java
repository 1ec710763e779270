/*
 * Serves the dataset formats page through a shared HowToView. Each request logs a hit, reads the
 * locale and account id, renders the whole page with the view, and writes it as UTF-8 XHTML.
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

public class Dataset_formats_xhtml extends HttpServlet {
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Dataset_formats_xhtml.class);

	// Model
	private static Kiwa kiwa = Kiwa.instance();
	/**
	 * HowToView is used here, not AboutView. The instance is static, so it is created once and
	 * every request uses it.
	 */
	private static HowToView editorial = new HowToView(HowToView.MenuItem.DATASET_FORMATS);

	@Override
	public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		try {
			logger.debug("doGet starting...");

			// Log page hit.
			kiwa.logPageHit("pages.editorial.dataset_formats", request);

			// Get user's preferences.
			Locale locale = kiwa.getUserLocale(request);
			// The locale and account id read here are the only input the view gets.
			Long accountId = kiwa.getAuthentifiedAccountId(request, response);

			StringBuffer html = editorial.getHtml(accountId, locale);

			// This is set before getWriter so that the body is encoded as UTF-8.
			response.setContentType("application/xhtml+xml; charset=UTF-8");

			// Send result to browser.
			response.getWriter().println(html);
		} catch (Exception exception) {
			// Exceptions from any step are shown through ErrorView, and doGet still returns
			// normally.
			ErrorView.show(request, response, exception);
		}

		logger.debug("doGet done.");
	}

	@Override
	public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		// POST is served the same way as GET.
		doGet(request, response);
	}

}
