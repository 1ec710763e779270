/*
 * Handles the editorial index. It logs a hit and calls Kiwa for the user's locale and account,
 * then redirects to the take-a-tour page instead of rendering a page of its own. Errors go to
 * ErrorView.
 */
package org.midelin.kiwa.website.editorial;

import fr.devinsy.kiss4web.Redirector;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.website.charter.ErrorView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Editorial_xhtml extends HttpServlet {
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Editorial_xhtml.class);

	// Model
	private static Kiwa kiwa = Kiwa.instance();

	@Override
	public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		try {
			logger.debug("doGet starting...");

			// Log page hit.
			kiwa.logPageHit("pages.editorial.index", request);

			// Get user's preferences.
			kiwa.getUserLocale(request);
			kiwa.getAuthentifiedAccountId(request, response);

			// No body or content type is written here. The response is only a redirect to this
			// fixed path.
			Redirector.redirect(response, "/editorial/take_a_tour.xhtml");
		} catch (Exception exception) {
			// If logging, the Kiwa calls or the redirect fail, ErrorView shows the error instead
			// of it being thrown.
			ErrorView.show(request, response, exception);
		}

		logger.debug("doGet done.");
	}

	@Override
	public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		// POST is redirected in the same way as GET.
		doGet(request, response);
	}

}
