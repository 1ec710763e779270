/*
 * Serves the terms of use page: the request is logged as a hit, its locale and authenticated
 * account id are resolved, a shared AboutView renders the page, and the XHTML is written to the
 * response. Any exception goes to ErrorView.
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

public class Terms_of_use_xhtml extends HttpServlet 
{
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Terms_of_use_xhtml.class);
	private static Kiwa kiwa = Kiwa.instance();
	
	/**
	 * The TERMS_OF_USE view is static, so it is created once at class load and shared by
	 * concurrent requests.
	 */
	private static AboutView editorial = new AboutView(AboutView.MenuItem.TERMS_OF_USE);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
		try {
			logger.debug("doGet starting...");
			kiwa.logPageHit("pages.editorial.terms_of_use", request);
			Locale locale = kiwa.getUserLocale(request);
			Long authentifiedAccountId = kiwa.getAuthentifiedAccountId(request, response);
			
			StringBuffer page = editorial.getHtml( authentifiedAccountId, locale );
			response.setContentType("application/xhtml+xml; charset=UTF-8");
		    // This runs only if rendering succeeded and the content type has been set, which keeps
		    // partial output off the error path.
		    response.getWriter().println(page);
		} catch (Exception e) {
			ErrorView.show(request, response, e);
		}
		
		logger.debug("doGet done.");
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
    	doGet(request, response);
    }
}
