/*
 * Renders an error page inside the site's charter. The exception form logs the error and shows its
 * message with a link back to the root. The general form fills the error template with an escaped
 * title and message and a back link, wraps it in the charter page for the signed-in account and
 * user locale, and writes it as XHTML.
 */
package org.midelin.kiwa.website.charter;

import fr.devinsy.xidyn.data.TagDataManager;
import fr.devinsy.xidyn.presenters.URLPresenter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.midelin.kiwa.kernel.Kiwa;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorView {
	private static Logger logger = LoggerFactory.getLogger(ErrorView.class);
	private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/charter/error.html");

	public static void show(final HttpServletRequest request, final HttpServletResponse response, final Exception exception) throws IOException, ServletException {
		logger.error("Page failed.", exception);

		// An exception without a message passes null, which escapeXml10 returns unchanged as null.
		show(request, response, "Error", exception.getMessage(), "/");
	}

	public static void show(final HttpServletRequest request, final HttpServletResponse response, final String title, final String message, final String backUrl) throws IOException, ServletException {
		Kiwa kiwa = Kiwa.instance();

		TagDataManager data = new TagDataManager();
		// Escaping makes any markup characters in an exception message show as text instead of
		// being parsed into the page.
		data.setContent("error_title", StringEscapeUtils.escapeXml10(title));
		data.setContent("error_message", StringEscapeUtils.escapeXml10(message));
		data.setAttribute("error_back", "href", backUrl);

		StringBuffer html;
		try {
			// Any failure while building the page, including an account lookup that fails, is
			// wrapped in ServletException for the container.
			html = kiwa.getCharterView().getHtml(kiwa.getAuthentifiedAccountId(request, response), kiwa.getUserLocale(request), xidyn.dynamize(data));
		} catch (Exception exception) {
			throw new ServletException(exception);
		}

		// The content type is set before getWriter is called, so the writer encodes the page in
		// UTF-8.
		response.setContentType("application/xhtml+xml; charset=UTF-8");
		response.getWriter().println(html);
	}

}
