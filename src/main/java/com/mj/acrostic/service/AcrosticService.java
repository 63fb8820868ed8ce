package com.mj.acrostic.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the poem back end: asks for an acrostic poem with a GET and returns it as HTML.
 */
public class AcrosticService {

	/** System property with the back end's address, read at each query. */
	public static final String SERVER_PROPERTY = "acrostic.server";

	private static final String DEFAULT_SERVER = "http://localhost:8080/acrostic";

	/**
	 * Returns the poem, or null on a status other than 200 or an I/O error.
	 */
	public String queryAcrostic(String words, String num, String type, String yayun) {
		HttpURLConnection conn = null;
		try {
			// The address is read on every call, so a changed property applies to the next query.
			// A null argument makes URLEncoder throw NullPointerException, which is not caught
			// here.
			URL url = new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)
					+ "?words=" + URLEncoder.encode(words, "UTF-8")
					+ "&num=" + URLEncoder.encode(num, "UTF-8")
					+ "&type=" + URLEncoder.encode(type, "UTF-8")
					+ "&yayun=" + URLEncoder.encode(yayun, "UTF-8"));
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = is.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			is.close();
			// Decoded as UTF-8 whatever charset the response declares.
			return body.toString("UTF-8");
		} catch (IOException e) {
			// A malformed address in the property is an IOException too, so it also gives null.
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
