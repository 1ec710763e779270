/*
 * Serves the scientific board page. A request is counted under its page key, then the locale and
 * authenticated account id taken from it are given to a shared AboutView, whose output is printed
 * as UTF-8 XHTML. Errors are routed to ErrorView.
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

public class Scientific_board_xhtml extends HttpServlet 
{
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Scientific_board_xhtml.class);
	private static Kiwa kiwa = Kiwa.instance();
	
	/**
	 * A static view set to the SCIENTIFIC_BOARD menu item, created once and shared by every
	 * request.
	 */
	private static AboutView editorial = new AboutView(AboutView.MenuItem.SCIENTIFIC_BOARD);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
		try {
			logger.debug("doGet starting...");
			kiwa.logPageHit("pages.editorial.scientific_board", request);
			Locale locale = kiwa.getUserLocale(request);
			Long authentifiedAccountId = kiwa.getAuthentifiedAccountId(request, response);
			
			StringBuffer page = editorial.getHtml( authentifiedAccountId, locale );
			response.setContentType("application/xhtml+xml; charset=UTF-8");
		    // println writes the StringBuffer's text and a trailing line separator to the response
		    // writer.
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
