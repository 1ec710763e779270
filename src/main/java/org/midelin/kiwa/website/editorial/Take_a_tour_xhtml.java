/*
 * Serves the take-a-tour page. Each call records a hit, reads locale and account from the request,
 * has the static AboutView produce the page, and writes it as XHTML. Exceptions are handed to
 * ErrorView.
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

public class Take_a_tour_xhtml extends HttpServlet 
{

	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Take_a_tour_xhtml.class);
	private static Kiwa kiwa = Kiwa.instance();
	
	/**
	 * One static AboutView with the TAKE_A_TOUR menu item, built once and reused by every request.
	 */
	private static AboutView editorial = new AboutView(AboutView.MenuItem.TAKE_A_TOUR);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
		try {
			logger.debug("doGet starting...");
			kiwa.logPageHit("pages.editorial.take_a_tour", request);
			Locale locale = kiwa.getUserLocale(request);
			Long authentifiedAccountId = kiwa.getAuthentifiedAccountId(request, response);
			
			StringBuffer page = editorial.getHtml( authentifiedAccountId, locale );
			response.setContentType("application/xhtml+xml; charset=UTF-8");
		    response.getWriter().println(page);
		} catch (Exception e) {
			ErrorView.show(request, response, e);
		}
		
		logger.debug("doGet done.");
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
    	// POST is answered exactly like GET, so both methods log a hit and produce the same page.
    	doGet(request, response);
    }
}
