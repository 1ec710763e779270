/*
 * Imports Hico articles from a file uploaded as a multipart request. doGet logs the hit and checks
 * that the account has the REDACTOR role. It then parses the upload, takes the file_to_import item
 * and validates it in a fixed order. Only a valid file is passed whole to kiwa.importArticles,
 * after which the browser is redirected to the article list. Validation failures surface as
 * IllegalArgumentException and are shown by ErrorView with a link back to the admin page; other
 * exceptions get the generic error view. doPost delegates to doGet, which is where uploads arrive.
 */
package org.midelin.kiwa.website.hico;

import fr.devinsy.kiss4web.FileItemHelper;
import fr.devinsy.kiss4web.Redirector;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang3.StringUtils;
import org.midelin.kiwa.accounts.Account;
import org.midelin.kiwa.actilog.Log;
import org.midelin.kiwa.kernel.Kiwa;
import org.midelin.kiwa.kernel.KiwaRoles;
import org.midelin.kiwa.website.charter.ErrorView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*******************************************************************************
 * The servlet to import Hico articles from an uploaded file.
 ******************************************************************************/
public class Import_xhtml extends HttpServlet {
    private static final long serialVersionUID = 4492307319738030023L;
    private static Logger logger = LoggerFactory.getLogger(Import_xhtml.class);
    private static Kiwa kiwa = Kiwa.instance();

    /******************************************************************************
     * Doget method.
     * 
     * @param request
     * @param response
     * @throws IOException
     * @throws ServletException
     ******************************************************************************/
    @Override
    public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
	try {
	    logger.debug("Hico export starting...");
	    // Logged before the account check, so refused uploads are counted too.
	    kiwa.logPageHit("pages.hico.import", request);

	    Account account = kiwa.getAuthentifiedAccount(request, response);

	    // The role is checked before the body is parsed, so an anonymous request is redirected
	    // without its upload being read.
	    if ((account != null) && (account.isRole(KiwaRoles.REDACTOR))) {
		ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
		// The limit counts bytes, so it is 80,000,000 bytes, about 76.3 MiB. A larger request
		// makes parseRequest throw a FileUploadException, which falls into the generic error view.
		upload.setSizeMax(80000000); // 80 MB

		// A request that is not multipart also makes parseRequest throw a FileUploadException,
		// handled by the generic catch.
		List items = upload.parseRequest(request);

		// Returns null when no field named file_to_import is in the upload; the null case is only
		// logged here and rejected below.
		FileItem fileSource = FileItemHelper.getItem(items, "file_to_import");
		if (fileSource == null) {
		    logger.info("fileSource=[null]");
		} else {
		    logger.info("fileSource=[{}]", fileSource.getName());
		}

		// The checks run in order: missing item, then kiwa.isRedactor, then a blank file name or
		// zero size. The first failure picks the message shown to the user.
		if (fileSource == null) {
		    throw new IllegalArgumentException("Invalid upload.");
		} else if (!kiwa.isRedactor(account)) {
		    throw new IllegalArgumentException("Permission denied.");
		} else if (StringUtils.isBlank(fileSource.getName()) || fileSource.getSize() == 0) {
		    throw new IllegalArgumentException("Bad file.");
		} else {
		    logger.info("IMPORT HICO ARTICLES [name={}][size={}]", fileSource.getName(), fileSource.getSize());
		    // The import is recorded with account, file name and size before it runs, so the event
		    // is logged even if the import throws.
		    kiwa.log(Log.Level.INFO, "events.import_hico_articles", "[accountId={}][name={}][size={}]", account.getId(), fileSource.getName(), fileSource.getSize());

		    // get() hands over the whole file content as one byte array held in memory.
		    kiwa.importArticles(fileSource.get());

		    Redirector.redirect(response, "/hico/hico_admin.xhtml");
		}
	    } else {
		Redirector.redirect(response, "/");
	    }
	} catch (IllegalArgumentException exception) {
	    // The IllegalArgumentException message, such as "Bad file.", is shown with a link back to
	    // /hico/hico_admin.xhtml.
	    ErrorView.show(request, response, "Hico import issue", exception.getMessage(), "/hico/hico_admin.xhtml");
	} catch (Exception exception) {
	    // Other failures, including upload parsing errors, get the generic error view.
	    ErrorView.show(request, response, exception);
	}
    }

    /******************************************************************************
     * Dopost method.
     * 
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     ******************************************************************************/
    @Override
    public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
	// Uploads are sent by POST and are processed by doGet.
	doGet(request, response);
    }

    /******************************************************************************
     * Init method.
     * 
     * @throws ServletException
     ******************************************************************************/
    @Override
    public void init() throws ServletException {
    }
}
