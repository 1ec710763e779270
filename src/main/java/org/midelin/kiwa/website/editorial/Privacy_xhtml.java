/*
 * Serves the privacy page: each request logs a page hit, resolves the user's locale and
 * authenticated account id, has the shared AboutView render the page, and writes it out as XHTML.
 * Any exception on that path goes to ErrorView instead of reaching the container.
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

public class Privacy_xhtml extends HttpServlet 
{
	private static final long serialVersionUID = -8903536311059605390L;
	private static Logger logger = LoggerFactory.getLogger(Privacy_xhtml.class);
	private static Kiwa kiwa = Kiwa.instance();
	
	/**
	 * Created once at class load with the PRIVACY menu item, and reused by every request the
	 * container handles, including concurrent ones.
	 */
	private static AboutView editorial = new AboutView(AboutView.MenuItem.PRIVACY);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
		try {
			logger.debug("doGet starting...");
			kiwa.logPageHit("pages.editorial.privacy", request);
			Locale locale = kiwa.getUserLocale(request);
			Long authentifiedAccountId = kiwa.getAuthentifiedAccountId(request, response);
			
			StringBuffer page = editorial.getHtml( authentifiedAccountId, locale );
			// The charset is set before getWriter is called, because the servlet API applies it to
			// the writer only when it is set first.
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
    	doGet(request, response);
    }
}
