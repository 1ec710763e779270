/*
 * Serves the webmaster confirmation page shown before removing all Hico articles. It only renders
 * the confirmation_of_remove_all.html template and removes nothing itself. doGet logs the hit and
 * resolves locale and account. For a WEBMASTER account it wraps the template in WebmasterView and
 * the charter view and writes XHTML; otherwise it redirects to the root. doPost reuses doGet.
 */
package org.midelin.kiwa.website.hico;

import fr.devinsy.kiss4web.Redirector;
import fr.devinsy.xidyn.presenters.URLPresenter;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.midelin.kiwa.accounts.Account;
import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.kernel.KiwaRoles;
import org.midelin.kiwa.website.charter.ErrorView;
import org.midelin.kiwa.website.webmaster.WebmasterView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Confirmation_of_remove_all_xhtml class is the Java servlet to display the
 * confirmation page before removing all articles.
 * 
 */
public class Confirmation_of_remove_all_xhtml extends HttpServlet {
    private static final long serialVersionUID = -8903536311059605390L;
    private static Logger logger = LoggerFactory.getLogger(Confirmation_of_remove_all_xhtml.class);
    private static Kiwa kiwa = Kiwa.instance();
    private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/hico/confirmation_of_remove_all.html");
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

	    // Logged before the role check, so refused requests are counted too.
	    kiwa.logPageHit("pages.hico.confirmation_of_remove_all", request);

	    Locale locale = kiwa.getUserLocale(request);
	    Account userAccount = kiwa.getAuthentifiedAccount(request, response);

	    // Null is tested first so isRole is never reached for an anonymous request.
	    if ((userAccount != null) && (userAccount.isRole(KiwaRoles.WEBMASTER))) {
		// No TagDataManager is passed, so nothing in the template is filled from data.
		String content = xidyn.dynamize().toString();

		// The WebmasterView output is nested inside the charter page, which also receives the
		// account id and locale.
		StringBuffer html = kiwa.getCharterView().getHtml(userAccount.getId(), locale, view.getHtml(content));

		// The XHTML content type makes the browser parse the page as XML.
		response.setContentType("application/xhtml+xml; charset=UTF-8");
		response.getWriter().println(html);
	    } else {
		Redirector.redirect(response, "/");
	    }
	} catch (Exception exception) {
	    // Exceptions are rendered by ErrorView rather than reaching the container.
	    ErrorView.show(request, response, exception);
	}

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
	// POST is answered exactly as GET.
	doGet(request, response);
    }
}
