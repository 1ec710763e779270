/*
 * Serves the webmaster page that lists the mails held by kiwa.eucles(), together with their total
 * count, the current index and the pause time. doGet logs the hit and resolves the locale and
 * account. Only for an account with the WEBMASTER role does it fill a TagDataManager, merge it
 * into the eucles_admin.html template through the shared URLPresenter, wrap the result in
 * WebmasterView and then the charter view, and write it as XHTML. Any other caller is redirected
 * to the site root, and an exception is rendered by ErrorView. doPost reuses doGet.
 */
package org.midelin.kiwa.website.eucles;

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
import org.midelin.kiwa.eucles.Mail;
import org.midelin.kiwa.eucles.Mails;
import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.kernel.KiwaRoles;
import org.midelin.kiwa.website.charter.ErrorView;
import org.midelin.kiwa.website.webmaster.WebmasterView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Eucles_admin_xhtml class is the Java servlet to display the mail list.
 * 
 */
public class Eucles_admin_xhtml extends HttpServlet {
    private static final long serialVersionUID = -8903536311059605390L;
    private static Logger logger = LoggerFactory.getLogger(Eucles_admin_xhtml.class);
    private static Kiwa kiwa = Kiwa.instance();
    /**
     * Built once when the class loads and reused by every request; each doGet call passes it fresh
     * data.
     */
    private static URLPresenter xidyn = new URLPresenter("/org/midelin/kiwa/website/eucles/eucles_admin.html");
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

	    // The hit is logged before the account check, so redirected and failing requests are
	    // counted too.
	    kiwa.logPageHit("pages.eucles.eucles_admin", request);

	    Locale locale = kiwa.getUserLocale(request);
	    Account userAccount = kiwa.getAuthentifiedAccount(request, response);

	    // A null account and an account without WEBMASTER both take the redirect branch; the null
	    // test comes first so isRole is never called on null.
	    if ((userAccount != null) && (userAccount.isRole(KiwaRoles.WEBMASTER))) {
		TagDataManager data = new TagDataManager();
		data.setContent("total_mail_count", kiwa.eucles().countOfMails());
		data.setContent("current_index", kiwa.eucles().getCurrentIndex());
		data.setContent("pause_time", kiwa.eucles().getPauseTime());

		// Rows appear in the reverse of the order held by eucles().mails(); the reversal is
		// applied to the copy rather than to the list obtained from eucles().
		Mails mails = kiwa.eucles().mails().copy().reverse();
		if (mails.isEmpty()) {
		    // With no mail, the mail tag gets one cell spanning ten columns instead of per-row
		    // data.
		    data.setContent("mail", "<td colspan=\"10\">No mail.</td>");
		} else {
		    // lineIndex selects the template row each mail fills: the first mail fills row 0, the
		    // second row 1, and so on.
		    int lineIndex = 0;
		    for (Mail mail : mails) {
			data.setContent("mail", lineIndex, "mail_id", mail.getId());
			// Recipient and subject are XML-escaped because the page is served as
			// application/xhtml+xml, where a raw & or < would make the document unparsable.
			data.setContent("mail", lineIndex, "mail_to", StringEscapeUtils.escapeXml(mail.getTo()));
			data.setContent("mail", lineIndex, "mail_subject", StringEscapeUtils.escapeXml(mail.getSubject()));
			// Date and time are split by a line break; a time of 9:05 renders as 09h05, with the
			// quoted h as literal text.
			data.setContent("mail", lineIndex, "mail_creation_date", mail.getCreationDate().toString("dd/MM/yyyy") + "<br/>" + mail.getCreationDate().toString("HH'h'mm"));
			// A mail without a dispatch date gets no content set for that cell.
			if (mail.getDispatchDate() != null) {
			    data.setContent("mail", lineIndex, "mail_dispatch_date", mail.getDispatchDate().toString("dd/MM/yyyy") + "<br/>" + mail.getDispatchDate().toString("HH'h'mm"));
			}
			data.setContent("mail", lineIndex, "mail_status", mail.getStatus().toString());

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
	    // Exceptions from any step, including writing the response, are rendered by ErrorView
	    // instead of reaching the container.
	    ErrorView.show(request, response, exception);
	}

	// Reached on every path, after a redirect or an error as well.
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
	// A POST gets exactly the GET behaviour.
	doGet(request, response);
    }
}
