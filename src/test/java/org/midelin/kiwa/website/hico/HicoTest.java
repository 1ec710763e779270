/*
 * Exercises the hico article pages on the shared test server. A redactor imports articles as an
 * uploaded XML file or removes one, and the webmaster lists articles and bubbles or removes them
 * all. Each test that imports uses its own ids, from 9101 up, because all tests share the server
 * and the articles it keeps. The error cases check the issue page rather than the status.
 */
package org.midelin.kiwa.website.hico;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.midelin.kiwa.TestSite;

public class HicoTest {

	/**
	 * Builds two articles that differ only in id and name. Each loop string closes the id and
	 * opens the name, so articles(1, "A", 2, "B") starts
	 * <articles><article><id>1</id><name>A</name><locale>fr</locale>. Names go in unescaped, so
	 * they must already be valid XML text.
	 */
	private static String articles(long id, String name, long otherId, String otherName) {
		String result = "<articles>";
		for ( String article : new String[] { id + "</id><name>" + name, otherId + "</id><name>" + otherName } ) {
			result += "<article><id>" + article + "</name><locale>fr</locale><edition_date>2026-12-03</edition_date><visible>true</visible><text>Texte</text></article>";
		}
		result += "</articles>";

		return result;
	}

	private static void importArticles(long id, String name, long otherId, String otherName) throws Exception {
		TestSite.upload("/hico/import.xhtml", "redactor", "file_to_import", articles(id, name, otherId, otherName));
	}

	@Test
	public void theWebmasterSeesTheArticles() throws Exception {
		// The file holds Ab &amp; c, which reads as Ab & c and is escaped again on the page.
		importArticles(9101, "Aardvark", 9102, "Ab &amp; c");

		TestSite page = TestSite.get("/hico/hico_admin.xhtml", "webmaster");

		assertEquals(200, page.status);
		assertTrue(page.body.contains("<td id=\"article_id\">9102</td><td><a href=\"article_edition.xhtml?target_id=9102\" id=\"article_name\">Ab &amp; c</a></td>"
				+ "<td id=\"article_language\">French</td><td id=\"article_date\">03/12/2026</td><td id=\"article_visibility\">true</td>"));
		// 9102 is listed above 9101, though Aardvark comes first by name.
		assertTrue(page.body.indexOf(">Ab &amp; c<") < page.body.indexOf(">Aardvark<"));
		// Any four-digit id starting with 9 passes, as the last id depends on which tests ran
		// before.
		assertTrue(page.body.matches("(?s).*<span id=\"last_id\">9[0-9]{3}</span>.*"));
	}

	@Test
	public void theWebmasterSeesTheBubbles() throws Exception {
		TestSite page = TestSite.get("/hico/bubbles.xhtml", "webmaster");

		assertEquals(200, page.status);
		assertTrue(page.body.contains("<span id=\"total_bubble_count\">2</span>, last id: <span id=\"last_id\">2</span>"));
		assertTrue(page.body.contains("<td id=\"bubble_id\">1</td><td id=\"bubble_name\">dataset_file</td><td id=\"bubble_locale\">English</td><td id=\"bubble_date\">02/11/2026</td>"));
		assertTrue(page.body.indexOf("attachment_files") < page.body.indexOf("dataset_file"));
	}

	@Test
	public void aRedactorImportsArticles() throws Exception {
		TestSite page = TestSite.upload("/hico/import.xhtml", "redactor", "file_to_import", articles(9201, "Imported one", 9202, "Imported two"));

		// A successful import answers with a redirect to the article list rather than a page.
		assertEquals(302, page.status);
		assertTrue(page.location.endsWith("/hico/hico_admin.xhtml"));
		page = TestSite.get("/hico/hico_admin.xhtml", "webmaster");
		assertTrue(page.body.contains(">Imported one<") && page.body.contains(">Imported two<"));
	}

	@Test
	public void anEmptyFileIsABadFile() throws Exception {
		TestSite page = TestSite.upload("/hico/import.xhtml", "redactor", "file_to_import", "");

		assertTrue(page.body.contains("<h1 id=\"error_title\">Hico import issue</h1>"));
		assertTrue(page.body.contains("<p id=\"error_message\">Bad file.</p>"));
	}

	@Test
	public void anUnreadableFileAddsNoArticle() throws Exception {
		// Turning 9302 into second leaves a non-numeric id, and the check that Unread is absent
		// shows that the valid first article is not kept either.
		TestSite page = TestSite.upload("/hico/import.xhtml", "redactor", "file_to_import", articles(9301, "Unread", 9302, "Unnumbered").replace("9302", "second"));

		assertTrue(page.body.contains("<h1 id=\"error_title\">Hico import issue</h1>"));
		assertFalse(TestSite.get("/hico/hico_admin.xhtml", "webmaster").body.contains("Unread"));
	}

	@Test
	public void aRedactorRemovesOneArticle() throws Exception {
		importArticles(9401, "Removed", 9402, "Kept");

		TestSite page = TestSite.get("/hico/remove_article.xhtml?target_id=9401", "redactor");

		assertEquals(302, page.status);
		page = TestSite.get("/hico/hico_admin.xhtml", "webmaster");
		assertFalse(page.body.contains(">Removed<"));
		assertTrue(page.body.contains(">Kept<"));
	}

	@Test
	public void aNonNumericTargetIsARemoveIssue() throws Exception {
		TestSite page = TestSite.get("/hico/remove_article.xhtml?target_id=first", "redactor");

		assertTrue(page.body.contains("<h1 id=\"error_title\">Hico remove issue</h1>"));
		// The message is the one Java's number parsing gives for the text first, with its quotes
		// escaped as &quot;.
		assertTrue(page.body.contains("<p id=\"error_message\">For input string: &quot;first&quot;</p>"));
	}

	@Test
	public void theWebmasterConfirmsTheRemovalOfAllArticles() throws Exception {
		TestSite page = TestSite.get("/hico/confirmation_of_remove_all.xhtml", "webmaster");

		assertEquals(200, page.status);
		assertTrue(page.body.contains("<a href=\"remove_all_articles.xhtml\">"));
		assertTrue(page.body.contains("<a href=\"hico_admin.xhtml\">"));
	}

	@Test
	public void theWebmasterRemovesAllArticles() throws Exception {
		importArticles(9501, "Gone", 9502, "Also gone");

		TestSite page = TestSite.get("/hico/remove_all_articles.xhtml", "webmaster");

		assertEquals(302, page.status);
		page = TestSite.get("/hico/hico_admin.xhtml", "webmaster");
		// After removing all, the count is 0 and the table shows a single placeholder row.
		assertTrue(page.body.contains("<span id=\"total_article_count\">0</span>"));
		assertTrue(page.body.contains("<tr id=\"article\"><td colspan=\"10\">No article.</td></tr>"));
	}

}
