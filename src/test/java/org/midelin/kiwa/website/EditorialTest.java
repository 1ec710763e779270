/*
 * Requests editorial and browser pages from the shared test server. It checks their headings, the
 * menu item marked current, and the redirect of the index and root to the tour. It also checks
 * that the webmaster's name shows only for the webmaster and that the hit log names the page.
 */
package org.midelin.kiwa.website;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.midelin.kiwa.TestSite;

public class EditorialTest {

	@Test
	public void anAboutPageShowsItsTextAndMarksItsItem() throws Exception {
		TestSite page = TestSite.get("/editorial/logo.xhtml", null);

		assertEquals(200, page.status);
		assertTrue(page.body.contains("<h1>The Midelin logo</h1>"));
		assertTrue(page.body.contains("<a class=\"current\" href=\"/editorial/logo.xhtml\""));
		assertTrue(page.body.contains("href=\"/editorial/take_a_tour.xhtml\" id=\"take_a_tour\""));
		// An anonymous visitor must not see the webmaster's name, which the signed-in page in the
		// next test shows.
		assertFalse(page.body.contains("Wanda Webb"));
	}

	@Test
	public void aHowToPageShowsItsTextAndMarksItsItem() throws Exception {
		TestSite page = TestSite.get("/editorial/how_to_choose_a_license.xhtml", "webmaster");

		assertEquals(200, page.status);
		assertTrue(page.body.contains("<h1>How to choose a license</h1>"));
		assertTrue(page.body.contains("<a class=\"current\" href=\"/editorial/how_to_choose_a_license.xhtml\""));
		assertTrue(page.body.contains("href=\"/editorial/tools.xhtml\" id=\"tools\""));
		assertTrue(page.body.contains("Wanda Webb"));
	}

	@Test
	public void theIndexAndTheRootSendToTheTour() throws Exception {
		for ( String path : new String[] { "/editorial/index.xhtml", "/" } ) {
			TestSite page = TestSite.get(path, null);

			assertEquals(302, page.status);
			assertTrue(page.location.endsWith("/editorial/take_a_tour.xhtml"), path);
		}
	}

	@Test
	public void theBrowsePageMarksBrowse() throws Exception {
		TestSite page = TestSite.get("/browser/browse.xhtml", null);

		assertEquals(200, page.status);
		assertTrue(page.body.contains("<h1>Browse</h1>"));
		assertTrue(page.body.contains("<a class=\"current\" href=\"/browser/browse.xhtml\""));
	}

	@Test
	public void theMenuItemsFindTheirPagesOnATurkishServer() throws Exception {
		Locale serverLocale = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			assertTrue(TestSite.get("/editorial/logo.xhtml", null).body.contains("<h1>The Midelin logo</h1>"));
			assertTrue(TestSite.get("/editorial/how_to_use_midelin.xhtml", null).body.contains("<h1>How to use Midelin</h1>"));
		} finally {
			Locale.setDefault(serverLocale);
		}
	}

	@Test
	public void theAnrPageLogsItsHitUnderItsOwnName() throws Exception {
		PrintStream console = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard error is swapped for the whole JVM, the server included, for one request, and
		// restored in finally even if the request fails.
		System.setErr(new PrintStream(log, true, "UTF-8"));
		try {
			assertEquals(200, TestSite.get("/editorial/anr_midelin.xhtml", null).status);
		} finally {
			System.setErr(console);
		}

		assertTrue(log.toString("UTF-8").contains("pages.editorial.anr_midelin [ip="));
	}

}
