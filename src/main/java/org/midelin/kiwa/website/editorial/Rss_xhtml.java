/*
 * Serves the RSS page: it records the hit, derives the locale and the authenticated account id,
 * renders through a shared AboutView, and writes the result with an XHTML content type. Exceptions
 * are passed to ErrorView.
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

public class Rss_xhtml extends HttpServlet 
{
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Rss_xhtml.class);
	private static Kiwa kiwa = Kiwa.instance();
	
	/**
	 * Built once per class load with the RSS menu item, and then used by every request thread.
	 */
	private static AboutView editorial = new AboutView(AboutView.MenuItem.RSS);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
		try {
			logger.debug("doGet starting...");
			kiwa.logPageHit("pages.editorial.rss", request);
			Locale locale = kiwa.getUserLocale(request);
			Long authentifiedAccountId = kiwa.getAuthentifiedAccountId(request, response);
			
			StringBuffer page = editorial.getHtml( authentifiedAccountId, locale );
			response.setContentType("application/xhtml+xml; charset=UTF-8");
		    response.getWriter().println(page);
		} catch (Exception e) {
			ErrorView.show(request, response, e);
		}
		
		// This line sits outside the try block, so it is logged after both a normal page and an
		// error page.
		logger.debug("doGet done.");
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
    	doGet(request, response);
    }
}
