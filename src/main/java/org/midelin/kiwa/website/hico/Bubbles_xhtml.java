/*
 * Serves the webmaster page listing the bubbles held by kiwa.hico().bubbleManager(), with their
 * total count and last id. doGet logs the hit and resolves locale and account. For a WEBMASTER
 * account it fills one template row per bubble in name order, merges the data into bubbles.html,
 * wraps it in WebmasterView and the charter view, and writes XHTML. Other callers are redirected
 * to the root, and exceptions go to ErrorView. doPost delegates to doGet.
 */
package org.midelin.kiwa.website.hico;

import fr.devinsy.kiss4web.Redirector;
import fr.devinsy.xidyn.data.TagDataManager;
import fr.devinsy.xidyn.presenters.URLPresenter;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.midelin.kiwa.accounts.Account;
import org.midelin.kiwa.hico.Bubble;
import org.midelin.kiwa.hico.Bubbles;
import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.kernel.KiwaRoles;
import org.midelin.kiwa.website.charter.ErrorView;
import org.midelin.kiwa.website.webmaster.WebmasterView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bubbles_xhtml class is the Java servlet to display bubble list.
 * 
 */
public class Bubbles_xhtml extends HttpServlet {
    private static final long serialVersionUID = -8903536311059605390L;
    private static Logger logger = LoggerFactory.getLogger(Bubbles_xhtml.class);
    private static Kiwa kiwa = Kiwa.instance();
    private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/hico/bubbles.html");
    private static WebmasterView view = new WebmasterView();

    /***************************************************************************
     * Doget method.
     * 
     * @param request
     * @param response
     * @throws IOException
     * @throws ServletException
     */
    @Override
    public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
	try {
	    logger.debug("doGet starting...");

	    // Logged before authentication, so every request counts, whether it is served or not.
	    kiwa.logPageHit("pages.hico.bubbles", request);

	    Locale locale = kiwa.getUserLocale(request);
	    Account userAccount = kiwa.getAuthentifiedAccount(request, response);

	    // The null check must come first; otherwise an anonymous request would call isRole on
	    // null.
	    if ((userAccount != null) && (userAccount.isRole(KiwaRoles.WEBMASTER))) {
		TagDataManager data = new TagDataManager();
		data.setContent("total_bubble_count", kiwa.hico().bubbleManager().countOfBubbles());
		data.setContent("last_id", kiwa.hico().bubbleManager().lastBubbleId());

		// The sort is applied to the copy, so rows follow bubble names rather than the manager's
		// own order.
		Bubbles bubbles = kiwa.hico().bubbleManager().bubbles().copy().sortByName();
		if (bubbles.isEmpty()) {
		    // When there are no bubbles, a single ten-column cell replaces the repeated rows.
		    data.setContent("bubble", "<td colspan=\"10\">No bubble.</td>");
		} else {
		    // Each bubble fills the row given by lineIndex, starting at 0.
		    int lineIndex = 0;
		    for (Bubble bubble : bubbles) {
			data.setContent("bubble", lineIndex, "bubble_id", bubble.getId());
			// Name and text are XML-escaped because the response is parsed as XHTML, where an
			// unescaped & or < breaks the whole page.
			data.setContent("bubble", lineIndex, "bubble_name", StringEscapeUtils.escapeXml(bubble.getName()));
			// The language is named in the viewer's locale; a French bubble shown to a user with
			// an English locale reads "French".
			data.setContent("bubble", lineIndex, "bubble_locale", bubble.getLocale().getDisplayLanguage(locale));
			// Only the day is shown here, without the time of edition.
			data.setContent("bubble", lineIndex, "bubble_date", bubble.getEditionDate().toString("dd/MM/yyyy"));
			data.setContent("bubble", lineIndex, "bubble_text", StringEscapeUtils.escapeXml(bubble.getText()));

			lineIndex++;
		    }
		}

		String content = xidyn.dynamize(data).toString();

		StringBuffer html = kiwa.getCharterView().getHtml(userAccount.getId(), locale, view.getHtml(content));

		response.setContentType("application/xhtml+xml; charset=UTF-8");
		response.getWriter().println(html);
	    } else {
		Redirector.redirect(response, "/");
	    }
	} catch (Exception exception) {
	    // Any exception is rendered by ErrorView instead of propagating.
	    ErrorView.show(request, response, exception);
	}

	// Runs after the redirect and error paths as well.
	logger.debug("doGet done.");
    }

    /***************************************************************************
     * Dopost method.
     * 
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    @Override
    public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
	// POST requests are handled exactly like GET.
	doGet(request, response);
    }
}
