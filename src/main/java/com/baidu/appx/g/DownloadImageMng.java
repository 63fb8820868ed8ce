/*
 * Downloads files by URL into a cache directory one at a time and reports each result through a
 * callback. download queues a task unless it can answer at once; startNext copies the head task
 * into url, specialName and callback, sets busy and starts a thread; finish reports, clears those
 * fields, drops the head task and starts the next. The handler and worker read the shared
 * current-task fields, so those fields are valid only while busy is true.
 */
package com.baidu.appx.g;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadImageMng {

	private static final String CACHE_DIR = FileUtils.cacheDirPath(ContextHolder.get())
			+ "/com.baidu.appx.images.downloads/";
	String url = null;
	String specialName = null;
	private Callback callback;
	/**
	 * Set from startNext until finish; while it is true, new tasks only wait in the queue.
	 */
	private boolean busy = false;
	d g = null;
	Runnable h = new o(this);
	Handler handler = new DownloadHandler(this);
	private Runnable downloadTask = new DownloadTask(this);
	Handler k = new r(this);
	/**
	 * Pending tasks in order; index 0 stays the active task until finish removes it.
	 */
	private ArrayList<HashMap<String, Object>> tasks;

	private DownloadImageMng() {

	}

	public static DownloadImageMng getInstance() {
		return Holder.INSTANCE;
	}

	public void download(String url, Callback callback) {
		download(url, null, callback);
	}

	/**
	 * A null URL fails and an existing cache file succeeds at once, and neither is queued; a null
	 * callback only skips reporting.
	 */
	public void download(String url, String specialName,
			Callback callback) {
		if (url == null) {
			if (callback != null) {
				Error error = new Error(
						"DownloadImageMng: url cannot be empty!");
				callback.onComplete(error, null, null);
			}
		} else if (new File(getPath(url, specialName)).exists()) {
			if (callback != null) {
				callback.onComplete(null, url, getPath(url, specialName));
			}
		} else {
			HashMap<String, Object> task = new HashMap<String, Object>();
			task.put("KEY_URL", url);
			task.put("KEY_CALLBACK", callback);
			task.put("KEY_SPECIAL_NAME", specialName);
			getTasks().add(task);
			startNext();
		}
	}

	/**
	 * Deletes every cache file whose name contains the given text; if the directory is missing,
	 * listFiles gives null and nothing is deleted.
	 */
	public void delete(String identification) {
		File cacheDir = new File(CACHE_DIR);
		File[] files = cacheDir.listFiles();
		int index = 0;
		while (files != null && index < files.length) {
			File file = files[index];
			String name = file.getName();
			if (name.contains(identification)) {
				file.delete();
			}
			index++;
		}
	}

	private ArrayList<HashMap<String, Object>> getTasks() {
		if (this.tasks == null) {
			this.tasks = new ArrayList<HashMap<String, Object>>();
		}
		return this.tasks;
	}

	/**
	 * The path is CACHE_DIR + specialName (if non-empty) + Md5.hex of the URL bytes + the last
	 * dot-suffix of the final path segment. For example, ".../img/pic.png" with no specialName
	 * ends in hash + ".png", while ".../img/pic" gets no suffix.
	 */
	String getPath(String url, String specialName) {
		String name = "";
		if (specialName != null && specialName.length() > 0) {
			name = specialName;
		}
		String hash = com.baidu.appx.b.Md5.hex(url.getBytes());
		String suffix = "";
		String[] strs = url.substring(url.lastIndexOf('/') + 1).split("\\.");
		if (strs.length >= 2) {
			suffix = "." + strs[strs.length - 1];
		}
		return CACHE_DIR + name + hash + suffix;
	}

	private void startNext() {
		if (!this.busy && getTasks().size() > 0) {
			HashMap<String, Object> task = getTasks().get(0);
			this.url = (String) task.get("KEY_URL");
			this.specialName = (String) task.get("KEY_SPECIAL_NAME");
			this.callback = (Callback) task.get("KEY_CALLBACK");
			this.busy = true;
			new Thread(this.downloadTask).start();
		}
	}

	/**
	 * Returns the stream only for HTTP 200, after a 5-second connect timeout; a malformed URL or
	 * any other response code gives null.
	 */
	final InputStream openStream(String url) throws Exception {
		InputStream is = null;
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(url);
		} catch (Exception ex) {
			return null;
		}
		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		System.out.println("!!!!!!!!!!!!!!! url =" + myFileUrl
				+ " resonseCode = " + conn.getResponseCode());
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			is = conn.getInputStream();
		} else {
			System.out.println("!!!!!!!!!!!!!!! connection fail");
			conn.disconnect();
		}
		return is;
	}

	void save(InputStream is, String url) throws IOException {
		File cacheDir = new File(CACHE_DIR);
		if (cacheDir.exists() == false) {
			cacheDir.mkdir();
		}
		String path = getPath(url, specialName);
		System.out.println("!!!!!!!!!!!!! path = " + path);
		FileUtils.write(path, is);
	}

	/**
	 * The callback runs before the fields are cleared, so it still receives this task's url.
	 */
	void finish(Error error, String filePath) {
		if (callback != null) {
			callback.onComplete(error, url, filePath);
		}
		url = null;
		specialName = null;
		callback = null;
		busy = false;
		if (getTasks().size() > 0)
			getTasks().remove(0);
		startNext();
	}

	public interface Callback {

		void onComplete(Error error, String url, String filePath);
	}

	private static final class Holder {

		private static final DownloadImageMng INSTANCE = new DownloadImageMng();
	}
}
