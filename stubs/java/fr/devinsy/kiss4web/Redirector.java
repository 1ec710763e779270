/*
 * Stand-in for the kiss4web library's Redirector, which no registry serves: only the member that
 * the servlets call.
 */
package fr.devinsy.kiss4web;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class Redirector {

	/**
	 * Sends the browser to url.
	 */
	public static void redirect(HttpServletResponse response, String url) throws IOException {
		response.sendRedirect(url);
	}

}
