/*
 * Runs the web application in an embedded Jetty server and sends one HTTP request per call. The
 * server starts on the first call and is shared by all later calls in the JVM. A call sends a GET,
 * or for upload a POST of a one-file multipart form, with Basic credentials when a user is given.
 * Each result holds the status, the Location header and the body, and a 200 body that is not
 * well-formed XML makes the call throw.
 */
package org.midelin.kiwa;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application served as the start command serves it, on a free loopback port; each call
 * is one HTTP request, signed in as user@midelin.org (its password is user) when user is not null.
 */
public class TestSite {
	private static Server server;

	public int status;
	public String location;
	public String body;

	public static TestSite get(String path, String user) throws Exception {
		return call(path, user, null);
	}

	public static TestSite upload(String path, String user, String field, String content) throws Exception {
		// The boundary word must match the one declared in the Content-Type header in call, and
		// the file name and type are always import.xml and text/xml.
		String form = "--boundary\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"import.xml\"\r\n"
				+ "Content-Type: text/xml\r\n\r\n" + content + "\r\n--boundary--\r\n";
		return call(path, user, form);
	}

	private static TestSite call(String path, String user, String form) throws Exception {
		synchronized (TestSite.class) {
			if ( server == null ) {
				System.setProperty("kiwa.home", "stubs/data");
				// Port 0 lets the system choose a free port, and each request reads the real port
				// back from the first connector.
				server = new Server(new InetSocketAddress("localhost", 0));
				server.addBean(new HashLoginService("Midelin", "stubs/realm.properties"));
				server.setHandler(new WebAppContext("src/main/webapp", "/"));
				server.start();
			}
		}

		URL url = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// Redirects are not followed, so tests see the 302 and its Location.
		connection.setInstanceFollowRedirects(false);
		if ( user != null ) {
			String credentials = user + "@midelin.org:" + user;
			connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		}
		if ( form != null ) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=boundary");
			try (OutputStream output = connection.getOutputStream()) {
				output.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}

		TestSite result = new TestSite();
		result.status = connection.getResponseCode();
		result.location = connection.getHeaderField("Location");
		// HttpURLConnection throws from getInputStream on a status of 400 or more, so those bodies
		// are read from the error stream.
		InputStream input = (result.status < 400) ? connection.getInputStream() : connection.getErrorStream();
		try (Scanner scanner = new Scanner(input, "UTF-8")) {
			// With \A as delimiter the whole stream is one token, and an empty body has none and
			// gives an empty string.
			result.body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		}
		if ( result.status == 200 ) {
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(result.body.getBytes(StandardCharsets.UTF_8)));
		}

		return result;
	}
}
