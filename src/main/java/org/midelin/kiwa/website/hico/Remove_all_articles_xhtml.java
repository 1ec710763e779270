/*
 * Removes every Hico article when requested by a WEBMASTER account, then redirects to the article
 * list. Any other caller is redirected to the site root. It performs the removal directly on
 * request; it does not show a confirmation page itself. An IllegalArgumentException is shown by
 * ErrorView with a link back to the admin page. doPost delegates to doGet.
 */
package org.midelin.kiwa.website.hico;

import fr.devinsy.kiss4web.Redirector;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.midelin.kiwa.accounts.Account;
import org.midelin.kiwa.actilog.Log;
import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.kernel.KiwaRoles;
import org.midelin.kiwa.website.charter.ErrorView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Remove_all_articles_xhtml class is the Java servlet to remove all Hico
 * articles.
 * 
 */
public class Remove_all_articles_xhtml extends HttpServlet {
    private static final long serialVersionUID = -8988256363597317696L;
    private static Logger logger = LoggerFactory.getLogger(Remove_all_articles_xhtml.class);
    private static Kiwa kiwa = Kiwa.instance();

    /**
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
	    // Logged before the role check, so refused requests are counted too.
	    kiwa.logPageHit("pages.hico.remove_all_articles", request);

	    Account account = kiwa.getAuthentifiedAccount(request, response);

	    // The null test comes first so isRole is never called for an anonymous request.
	    if ((account != null) && (account.isRole(KiwaRoles.WEBMASTER))) {
		logger.info("REMOVE ALL ARTICLES [{}]", account.getId());
		// The event is recorded before the removal, so it stays in the log even if removal throws.
		kiwa.log(Log.Level.INFO, "events.hico.remove_all_articles", "[accountId={}]", account.getId());

		// Removal runs on GET as well as POST; merely requesting this URL as a webmaster clears
		// all articles.
		kiwa.removeAllArticles();

		Redirector.redirect(response, "/hico/hico_admin.xhtml");
	    } else {
		Redirector.redirect(response, "/");
	    }
	} catch (IllegalArgumentException exception) {
	    // An IllegalArgumentException from the removal gets a titled error page with a link back
	    // to /hico/hico_admin.xhtml; other exceptions use the generic view.
	    ErrorView.show(request, response, "Hico remove all issue", exception.getMessage(), "/hico/hico_admin.xhtml");
	} catch (Exception exception) {
	    ErrorView.show(request, response, exception);
	}
    }

    /**
     * Dopost method.
     * 
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    @Override
    public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
	// POST is handled exactly like GET.
	doGet(request, response);
    }

    /**
     * Init method.
     * 
     * @throws ServletException
     */
    @Override
    public void init() throws ServletException {
    }
}
