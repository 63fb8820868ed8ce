package com.baidu.appx.g;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Singleton that downloads images one at a time from a FIFO queue into a shared cache directory;
 * only one download runs while the busy flag is set.
 */
public class c {

	private static final String a_3 = e.a(com.baidu.appx.g.a
			.a())
			+ "/com.baidu.appx.images.downloads/";
	String b_3 = null;
	String c_2 = null;
	private a d_3;
	private boolean f = false;
	d g = null;
	Runnable h = new o(this);
	Handler i = new p(this);
	private Runnable j = new q(this);
	Handler k = new r(this);
	private ArrayList<HashMap<String, Object>> e_2;

	private c() {

	}

	public static c a() {
		return b.a;
	}

	public void a(String url, a callback) {
		a(url, null, callback);
	}

	public void a(String url, String specialName,
			a callback) {
		if (url == null) {
			if (callback != null) {
				Error error = new Error(
						"DownloadImageMng: url cannot be empty!");
				callback.a(error, null, null);
			}
		} else if (new File(a(url, specialName)).exists()) {
			if (callback != null) {
				callback.a(null, url, a(url, specialName));
			}
		} else {
			HashMap<String, Object> task = new HashMap<String, Object>();
			task.put("KEY_URL", url);
			task.put("KEY_CALLBACK", callback);
			task.put("KEY_SPECIAL_NAME", specialName);
			b().add(task);
			c();
		}
	}

	/**
	 * Deletes every cached file whose name contains the given text, so a short or common value can
	 * match files saved under other names.
	 */
	public void a(String identification) {
		File cacheDir = new File(c.a_3);
		File[] files = cacheDir.listFiles();
		int index = 0;
		// listFiles returns null when the directory does not exist, which ends the loop at once.
		while (files != null && index < files.length) {
			File file = files[index];
			String name = file.getName();
			if (name.contains(identification)) {
				file.delete();
			}
			index++;
		}
	}

	private ArrayList<HashMap<String, Object>> b() {
		if (this.e_2 == null) {
			this.e_2 = new ArrayList<HashMap<String, Object>>();
		}
		return this.e_2;
	}

	String a(String url, String specialName) {
		String name = "";
		if (specialName != null && specialName.length() > 0) {
			name = specialName;
		}
		String hash = com.baidu.appx.b.d.b(url.getBytes());
		String suffix = "";
		String[] strs = url.substring(url.lastIndexOf('/') + 1).split("\\.");
		if (strs.length >= 2) {
			suffix = "." + strs[strs.length - 1];
		}
		return a_3 + name + hash + suffix;
	}

	private void c() {
		// Starts the head of the queue only when idle; the task stays in the queue until the
		// completion path removes it, so a re-entrant call while busy does nothing.
		if (!this.f && b().size() > 0) {
			HashMap<String, Object> task = b().get(0);
			this.b_3 = ((String) task.get("KEY_URL"));
			String identification = (String) task.get("KEY_SPECIAL_NAME");
			this.c_2 = identification;
			this.d_3 = ((a) task.get("KEY_CALLBACK"));
			this.f = true;
			new Thread(this.j).start();
		}
	}

	/**
	 * Returns null for a malformed url or any status other than 200; connection errors are thrown
	 * to the caller.
	 */
	final InputStream b(String url) throws Exception {
		InputStream is = null;
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(url);
		} catch (Exception ex) {
			return is;
		}
		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		System.out.println("!!!!!!!!!!!!!!! url =" + myFileUrl
				+ " resonseCode = " + conn.getResponseCode());
		if (conn.getResponseCode() == 200) {
			is = conn.getInputStream();
		} else {
			System.out.println("!!!!!!!!!!!!!!! connection fail");
			conn.disconnect();
			is = null;
		}
		return is;
	}

	void a(InputStream is, String url) throws IOException {
		File cacheDir = new File(a_3);
		if (cacheDir.exists() == false) {
			cacheDir.mkdir();
		}
		// Uses the current task's special name, so it must only run while that task is active.
		String path = a(url, c_2);
		System.out.println("!!!!!!!!!!!!! path = " + path);
		e.a(path, is);
	}

	/**
	 * Completion path: notifies the current callback, clears the current task, drops the queue
	 * head and starts the next one, so every finished download must come through here or the queue
	 * stalls.
	 */
	void a(Error error, String filePath) {
		if (d_3 != null) {
			d_3.a(error, b_3, filePath);
		}
		b_3 = null;
		c_2 = null;
		d_3 = null;
		f = false;
		if (b().size() > 0)
			b().remove(0);
		c();
	}

	public static abstract interface a {

		public abstract void a(Error error, String url, String filePath);
	}

	private static final class b {

		private static c a = new c();
	}
}
