/*
 * Is the single kernel object, made lazily by instance(), that loads accounts, help bubbles and
 * the mail queue from XML at startup and serves them to the web views. Each file goes through
 * read, then records flattens it into one field map per child element, and the strings become
 * domain objects; any parse error aborts startup. Request helpers match the container's signed-in
 * user name to an account's email. importArticles and the remove methods change the article list
 * held by Hico.
 */
package org.midelin.kiwa.kernel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.midelin.kiwa.accounts.Account;
import org.midelin.kiwa.actilog.Log;
import org.midelin.kiwa.eucles.Eucles;
import org.midelin.kiwa.eucles.Mail;
import org.midelin.kiwa.hico.Article;
import org.midelin.kiwa.hico.Articles;
import org.midelin.kiwa.hico.Bubble;
import org.midelin.kiwa.hico.Hico;
import org.midelin.kiwa.website.charter.KiwaCharterView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The kernel. Its data is read, when it is made, from the folder named by the system property
 * kiwa.home: accounts.xml, bubbles.xml and mails.xml.
 */
public class Kiwa {
	private static Logger logger = LoggerFactory.getLogger(Kiwa.class);
	/**
	 * Activity events go to a separate logger named after Log, so they can be routed apart from
	 * this class's diagnostics.
	 */
	private static Logger activityLogger = LoggerFactory.getLogger(Log.class);
	private static Kiwa instance;

	private List<Account> accounts;
	private KiwaCharterView charterView;
	private Eucles eucles;
	private Hico hico;

	private Kiwa() {
		this.accounts = new ArrayList<Account>();
		this.charterView = new KiwaCharterView();
		this.eucles = new Eucles();
		this.hico = new Hico();

		// With no kiwa.home property the kernel starts with no accounts, bubbles or mails instead
		// of failing.
		String home = System.getProperty("kiwa.home");
		logger.info("Data folder [{}]", home);
		if ( home != null ) {
			try {
				// A missing accounts.xml gives a null root, which records turns into no rows, so
				// each of the three files is optional.
				for ( Map<String, String> record : records(read(new File(home, "accounts.xml"))) ) {
					List<KiwaRoles> roles = new ArrayList<KiwaRoles>();
					// roles is split on whitespace, so "WEBMASTER REDACTOR" gives both roles. A
					// missing field gives none, and an unknown name throws in valueOf and stops
					// startup.
					for ( String role : StringUtils.split(StringUtils.defaultString(record.get("roles"))) ) {
						roles.add(KiwaRoles.valueOf(role));
					}
					// A missing id fails in parseLong and a missing status in valueOf, while a
					// blank last_connection becomes null through date.
					accounts.add(new Account(Long.parseLong(record.get("id")), record.get("email"), record.get("first_names"), record.get("last_name"), date(record.get("last_connection")), Account.Status.valueOf(record.get("status")), roles.toArray(new KiwaRoles[0])));
				}

				for ( Map<String, String> record : records(read(new File(home, "bubbles.xml"))) ) {
					// A bubble without a locale fails startup, since Locale.forLanguageTag rejects
					// null.
					hico.bubbleManager().bubbles().add(new Bubble(Long.parseLong(record.get("id")), record.get("name"), Locale.forLanguageTag(record.get("locale")), DateTime.parse(record.get("edition_date")), record.get("text")));
				}

				Element queue = read(new File(home, "mails.xml"));
				if ( queue != null ) {
					// The queue's settings are attributes of the root element; a missing one makes
					// parseInt or parseLong throw.
					eucles.setCurrentIndex(Integer.parseInt(queue.getAttribute("current_index")));
					eucles.setPauseTime(Long.parseLong(queue.getAttribute("pause_time")));
				}
				for ( Map<String, String> record : records(queue) ) {
					eucles.mails().add(new Mail(Long.parseLong(record.get("id")), record.get("to"), record.get("subject"), DateTime.parse(record.get("creation_date")), date(record.get("dispatch_date")), Mail.Status.valueOf(record.get("status"))));
				}
			} catch (Exception exception) {
				// The exception leaves instance null, so instance() fails now and tries to load
				// again on its next call.
				throw new IllegalStateException("Unreadable data in [" + home + "]", exception);
			}
		}
	}

	public Eucles eucles() {
		return eucles;
	}

	/**
	 * The container signs the user in; this is the account whose email is the user's name, or null.
	 */
	public Account getAuthentifiedAccount(final HttpServletRequest request, final HttpServletResponse response) {
		Account result = null;

		String email = request.getRemoteUser();
		// The scan does not stop at a match, so if two accounts share an email the last one wins;
		// a request with no signed-in user gets null.
		for ( Account account : accounts ) {
			if ( (email != null) && email.equals(account.getEmail()) ) {
				result = account;
			}
		}

		return result;
	}

	public Long getAuthentifiedAccountId(final HttpServletRequest request, final HttpServletResponse response) {
		Account account = getAuthentifiedAccount(request, response);

		Long result = (account == null) ? null : account.getId();

		return result;
	}

	public Account getAccountById(long id) {
		Account result = null;

		for ( Account account : accounts ) {
			if ( account.getId() == id ) {
				result = account;
			}
		}

		return result;
	}

	public KiwaCharterView getCharterView() {
		return charterView;
	}

	public Locale getUserLocale(final HttpServletRequest request) {
		Locale result = request.getLocale();

		return result;
	}

	public Hico hico() {
		return hico;
	}

	/**
	 * Adds the articles of source, an XML file in the data folder's form. A file that cannot be
	 * read adds none and throws IllegalArgumentException.
	 */
	public void importArticles(byte[] source) {
		// Articles are collected apart and added to hico only after the whole file has parsed, so
		// a failure midway leaves the stored articles unchanged.
		Articles articles = new Articles();

		try {
			Element root = read(new ByteArrayInputStream(source));
			for ( Map<String, String> record : records(root) ) {
				// parseBoolean gives true only for "true" in any case, so a missing or other
				// visible value makes the article hidden.
				articles.add(new Article(Long.parseLong(record.get("id")), record.get("name"), Locale.forLanguageTag(record.get("locale")), DateTime.parse(record.get("edition_date")), Boolean.parseBoolean(record.get("visible")), record.get("text")));
			}
		} catch (Exception exception) {
			throw new IllegalArgumentException("Unreadable file: " + exception.getMessage(), exception);
		}

		for ( Article article : articles ) {
			hico.articles().add(article);
		}
	}

	public boolean isRedactor(Account account) {
		boolean result = account.isRole(KiwaRoles.REDACTOR);

		return result;
	}

	public void log(Log.Level level, String event, String format, Object... arguments) {
		// The slf4j level is looked up by the enum's name. The event is put before the format, so
		// event "home" with format "[ip={}]" logs "home [ip=…]" with the address filled in.
		activityLogger.atLevel(Level.valueOf(level.name())).log(event + " " + format, arguments);
	}

	public void logPageHit(String page, HttpServletRequest request) {
		log(Log.Level.INFO, page, "[ip={}]", request.getRemoteAddr());
	}

	public void removeAllArticles() {
		hico.articles().clear();
	}

	public void removeArticle(long id) {
		Article article = hico.articles().getById(id);

		if ( article != null ) {
			hico.articles().remove(article);
		}
	}

	private static DateTime date(String value) {
		DateTime result = StringUtils.isBlank(value) ? null : DateTime.parse(value);

		return result;
	}

	public static synchronized Kiwa instance() {
		if ( instance == null ) {
			instance = new Kiwa();
		}

		return instance;
	}

	/**
	 * Returns the root element of file, or null when there is no such file.
	 */
	private static Element read(File file) throws Exception {
		Element result = file.isFile() ? read(new ByteArrayInputStream(Files.readAllBytes(file.toPath()))) : null;

		return result;
	}

	private static Element read(ByteArrayInputStream source) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Forbidding DOCTYPE declarations makes parse reject any document that has one, so no
		// external entities are loaded.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

		Element result = factory.newDocumentBuilder().parse(source).getDocumentElement();

		return result;
	}

	/**
	 * One map per child element of root, from its own child elements' names to their text. A null
	 * root has none.
	 */
	private static List<Map<String, String>> records(Element root) {
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();

		for ( Node node = (root == null) ? null : root.getFirstChild(); node != null; node = node.getNextSibling() ) {
			if ( node instanceof Element ) {
				Map<String, String> record = new HashMap<String, String>();
				for ( Node field = node.getFirstChild(); field != null; field = field.getNextSibling() ) {
					if ( field instanceof Element ) {
						// Values are trimmed and nested markup is flattened to its text, so <name>
						// Foo </name> gives "Foo"; a repeated field name keeps its last value.
						record.put(field.getNodeName(), field.getTextContent().trim());
					}
				}
				result.add(record);
			}
		}

		return result;
	}

}
