/*
 * Serves the webmaster page listing all Hico articles, with their total count and last id. doGet
 * logs the hit and resolves locale and account. For a WEBMASTER account it fills one template row
 * per article, including a link to its edition page, merges the data into hico_admin.html, wraps
 * it in WebmasterView and the charter view, and writes XHTML. Other callers are redirected to the
 * root, and exceptions go to ErrorView. doPost delegates to doGet.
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
import org.midelin.kiwa.hico.Article;
import org.midelin.kiwa.hico.Articles;
import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.kernel.KiwaRoles;
import org.midelin.kiwa.website.charter.ErrorView;
import org.midelin.kiwa.website.webmaster.WebmasterView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hico_admin_xhtml class is the Java servlet to display the article list.
 * 
 */
public class Hico_admin_xhtml extends HttpServlet {
    private static final long serialVersionUID = -8903536311059605390L;
    private static Logger logger = LoggerFactory.getLogger(Hico_admin_xhtml.class);
    private static Kiwa kiwa = Kiwa.instance();
    private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/hico/hico_admin.html");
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

	    // Logged before authentication, so refused requests are counted too.
	    kiwa.logPageHit("pages.hico.hico_admin", request);

	    Locale locale = kiwa.getUserLocale(request);
	    Account userAccount = kiwa.getAuthentifiedAccount(request, response);

	    // The null test comes first so isRole is never called on null.
	    if ((userAccount != null) && (userAccount.isRole(KiwaRoles.WEBMASTER))) {
		TagDataManager data = new TagDataManager();
		// The count is read from kiwa.hico().articles() itself, not from the sorted copy below.
		data.setContent("total_article_count", kiwa.hico().articles().size());
		data.setContent("last_id", kiwa.hico().lastArticleId());

		// Sorting by name and then reversing gives descending name order: articles named alpha and
		// beta are listed beta first.
		Articles articles = kiwa.hico().articles().copy().sortByName().reverse();
		if (articles.isEmpty()) {
		    // An empty list is shown as one cell spanning ten columns in place of the rows.
		    data.setContent("article", "<td colspan=\"10\">No article.</td>");
		} else {
		    // lineIndex is the template row for the current article, counting from 0.
		    int lineIndex = 0;
		    for (Article article : articles) {
			data.setContent("article", lineIndex, "article_id", article.getId());
			// The name is XML-escaped because the response is parsed as XHTML.
			data.setContent("article", lineIndex, "article_name", StringEscapeUtils.escapeXml(article.getName()));
			// The link is relative, so from /hico/hico_admin.xhtml an article with id 42 points to
			// /hico/article_edition.xhtml?target_id=42.
			data.setAttribute("article", lineIndex, "article_name", "href", "article_edition.xhtml?target_id=" + article.getId());
			// The language is named in the viewer's locale, not the article's.
			data.setContent("article", lineIndex, "article_language", article.getLocale().getDisplayLanguage(locale));
			data.setContent("article", lineIndex, "article_date", article.getEditionDate().toString("dd/MM/yyyy"));
			// Visibility is shown as the literal text true or false.
			data.setContent("article", lineIndex, "article_visibility", Boolean.toString(article.isVisible()));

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

	// Runs on the redirect and error paths too.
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
	// A POST gets the GET behaviour.
	doGet(request, response);
    }
}
