/*
 * Checks that only the webmaster gets the eucles admin page: a request with no credentials gets
 * 401, and the other signed-in users get a 302 to the site root.
 */
package org.midelin.kiwa.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.midelin.kiwa.TestSite;

public class SignInTest {

	@Test
	public void onlyTheWebmasterGetsAWebmasterPage() throws Exception {
		TestSite page = TestSite.get("/eucles/eucles_admin.xhtml", "webmaster");
		assertEquals(200, page.status);
		assertTrue(page.body.contains("Wanda Webb"));

		// The container asks for credentials first.
		assertEquals(401, TestSite.get("/eucles/eucles_admin.xhtml", null).status);

		for ( String user : new String[] { "stranger", "member", "redactor" } ) {
			page = TestSite.get("/eucles/eucles_admin.xhtml", user);
			assertEquals(302, page.status, user);
			// The port is matched loosely because the test server picks a free one when it starts.
			assertTrue(page.location.matches("http://localhost:\\d+/"), user);
		}
	}

}
