/*
 * Checks the webmaster's view of the mail queue read from the data under stubs/data. The page must
 * show two mails, index 1 and a 60 pause, with the newest mail listed first. Dates appear as
 * day/month/year with hours such as 14h20, and a mail still waiting has an empty dispatch date.
 */
package org.midelin.kiwa.website.eucles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.midelin.kiwa.TestSite;

public class EuclesTest {

	@Test
	public void theWebmasterSeesTheQueueNewestFirst() throws Exception {
		TestSite page = TestSite.get("/eucles/eucles_admin.xhtml", "webmaster");

		assertEquals(200, page.status);
		assertTrue(page.body.contains("<span id=\"total_mail_count\">2</span>"));
		assertTrue(page.body.contains("<span id=\"current_index\">1</span>"));
		assertTrue(page.body.contains("<span id=\"pause_time\">60</span>"));
		assertTrue(page.body.indexOf("Welcome to Midelin") < page.body.indexOf("Your dataset is validated"));
		assertTrue(page.body.contains("<td id=\"mail_creation_date\">12/12/2026<br/>14h20</td><td id=\"mail_dispatch_date\"/><td id=\"mail_status\">WAITING</td>"));
		assertTrue(page.body.contains("<td id=\"mail_dispatch_date\">10/12/2026<br/>08h01</td><td id=\"mail_status\">SENT</td>"));
	}

}
