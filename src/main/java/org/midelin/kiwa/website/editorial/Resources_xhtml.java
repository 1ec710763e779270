/*
 * Serves the resources page by logging a hit, looking up locale and account from the request, and
 * printing the XHTML that the shared AboutView builds for them. Any failure during these steps is
 * reported through ErrorView.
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

public class Resources_xhtml extends HttpServlet 
{
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Resources_xhtml.class);
	private static Kiwa kiwa = Kiwa.instance();
	
	/**
	 * One AboutView with the RESOURCES menu item is shared by all requests to this servlet, since
	 * the field is static.
	 */
	private static AboutView editorial = new AboutView(AboutView.MenuItem.RESOURCES);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
		try {
			logger.debug("doGet starting...");
			kiwa.logPageHit("pages.editorial.resources", request);
			Locale locale = kiwa.getUserLocale(request);
			Long authentifiedAccountId = kiwa.getAuthentifiedAccountId(request, response);
			
			StringBuffer page = editorial.getHtml( authentifiedAccountId, locale );
			response.setContentType("application/xhtml+xml; charset=UTF-8");
		    response.getWriter().println(page);
		} catch (Exception e) {
			// Rendering happens before anything is written, so a failure in getHtml leaves the
			// response untouched for ErrorView to fill.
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
