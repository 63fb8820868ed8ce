/*
 * Exercises the image download manager under Robolectric against a local HTTP server whose reply
 * body is the request path, with 404 for paths starting with /missing. Each test queues downloads,
 * idles the main looper until the recorded callbacks arrive, and then checks errors, urls and
 * saved file contents by index. It covers request order, cache hits, failures that leave the queue
 * running, and deletion by identification.
 */
package com.baidu.appx.g;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mj.acrostic.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadImageMngTest {

    private HttpServer server;
    private DownloadImageMng manager;
    /** Each callback as {error, url, path}. */
    private final List<Object[]> done = new ArrayList<Object[]>();
    private final DownloadImageMng.Callback callback = (error, url, path) -> done.add(new Object[] {error, url, path});

    @Before
    public void start() throws Exception {
        // Starting MainActivity builds its banner, whose constructor puts the application context
        // into ContextHolder before any download.
        Robolectric.setupActivity(MainActivity.class);
        manager = DownloadImageMng.getInstance();
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath();
            byte[] body = name.getBytes("UTF-8");
            // Echoing the path lets a saved file be matched to the url it came from.
            exchange.sendResponseHeaders(name.startsWith("/missing") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void queuedImagesAreSavedInOrderAndThenCached() throws Exception {
        manager.download(url("/a.png"), callback);
        manager.download(url("/b.png"), callback);
        // Callbacks arrive through the main looper, so it must be idled. Index 0 holding /a.png
        // shows that the queue keeps request order.
        awaitCallbacks(2);
        assertNull(done.get(0)[0]);
        assertEquals(url("/a.png"), done.get(0)[1]);
        assertArrayEquals("/a.png".getBytes("UTF-8"), Files.readAllBytes(new File((String) done.get(0)[2]).toPath()));
        assertEquals(url("/b.png"), done.get(1)[1]);
        assertArrayEquals("/b.png".getBytes("UTF-8"), Files.readAllBytes(new File((String) done.get(1)[2]).toPath()));

        // A repeated url completes from the cache at once: the count is 3 without idling, and the
        // path is the same as the first download's.
        manager.download(url("/a.png"), callback);
        assertEquals(3, done.size());
        assertEquals(done.get(0)[2], done.get(2)[2]);

        // A dot before the last path segment gives no suffix.
        manager.download(url("/img.d/photo"), callback);
        awaitCallbacks(4);
        assertNull(done.get(3)[0]);
    }

    @Test
    public void failuresReportErrorsAndTheQueueGoesOn() {
        // A null url reports its error synchronously, before any looper idling.
        manager.download(null, callback);
        assertNotNull(done.get(0)[0]);
        // A 404 gives an error with a null path, and the next queued url still downloads cleanly.
        manager.download(url("/missing.png"), callback);
        manager.download(url("/next.png"), callback);
        awaitCallbacks(3);
        assertNotNull(done.get(1)[0]);
        assertNull(done.get(1)[2]);
        assertNull(done.get(2)[0]);
        assertEquals(url("/next.png"), done.get(2)[1]);
    }

    @Test
    public void deletesOnlyFilesWithTheIdentification() {
        // The three-argument form tags the file with an identification that delete later matches.
        manager.download(url("/own.png"), "own", callback);
        manager.download(url("/other.png"), callback);
        awaitCallbacks(2);
        // No idling follows, so delete must take effect before it returns; the untagged file must
        // survive.
        manager.delete("own");
        assertFalse(new File((String) done.get(0)[2]).exists());
        assertTrue(new File((String) done.get(1)[2]).exists());
    }

    private String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /**
     * Idles the main looper until count callbacks arrive or 10 s pass, then asserts the exact
     * count, so an extra callback also fails.
     */
    private void awaitCallbacks(int count) {
        long deadline = System.currentTimeMillis() + 10000;
        while (done.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, done.size());
    }
}
