/*
 * Drives the acrostic form end to end under Robolectric against PoemBackendStub, which builds a
 * poem from the query. Each test points AcrosticService at that server through the system
 * property, so a test can switch to a failing path mid-run. The tests check one line per hidden
 * character, copying to the clipboard, toasts for empty words, no network and a failing back end,
 * and that a failed query hides the copy button.
 */
package com.mj.acrostic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mj.acrostic.service.AcrosticService;
import com.mj.acrostic.service.PoemBackendStub;
import com.mj.poem.va.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcrosticQueryTest {

    private HttpServer backend;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The property is read at each query, so setServer works before or after the activity
        // starts.
        backend = PoemBackendStub.start(0);
        setServer("/acrostic");
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void stop() {
        backend.stop(0);
    }

    @Test
    public void createShowsOneLinePerCharacterAndCopies() {
        // Spinner position 1 is 7 characters, so four characters give four lines of seven; the
        // server joins them with br tags and the activity shows one per line.
        create("春风秋月");
        String[] lines = ((TextView) activity.findViewById(R.id.acrostic_result)).getText().toString().split("\n");
        assertEquals(4, lines.length);
        for (int i = 0; i < lines.length; i++) {
            assertEquals(7, lines[i].length());
            // Each line starts with its character, so the default type choice must be one the
            // server places at index 0, that is neither 藏尾 nor 藏中.
            assertEquals("春风秋月".charAt(i), lines[i].charAt(0));
        }
        View copy = activity.findViewById(R.id.acrostic_copy);
        assertEquals(View.VISIBLE, copy.getVisibility());

        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the shown lines joined by newlines.
        assertEquals(String.join("\n", lines), clipboard.getText().toString());
        assertEquals(activity.getString(R.string.acrostic_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mistakesAreToasted() {
        // Empty words give the words hint toast.
        create("");
        assertEquals(activity.getString(R.string.acrostic_words_hint), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network gives the net_error toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        create("春风");
        assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failingBackendToastsErrorAndHidesCopy() {
        View copy = activity.findViewById(R.id.acrostic_copy);
        // The server has no context at /missing, so HttpServer answers 404 and queryAcrostic
        // returns null.
        setServer("/missing");
        // Copy is forced visible so that hiding it on failure can be seen.
        copy.setVisibility(View.VISIBLE);
        create("春风");
        assertEquals(View.GONE, copy.getVisibility());
        assertEquals(activity.getString(R.string.acrostic_error1), ShadowToast.getTextOfLatestToast());

        // With the server stopped, the connection fails, the IOException makes queryAcrostic
        // return null, and copy must be hidden again.
        backend.stop(0);
        setServer("/acrostic");
        copy.setVisibility(View.VISIBLE);
        create("春风");
        assertEquals(View.GONE, copy.getVisibility());
    }

    private void setServer(String path) {
        System.setProperty(AcrosticService.SERVER_PROPERTY, "http://localhost:" + backend.getAddress().getPort() + path);
    }

    /** Fills in the form, taps create and waits for the query to end. */
    private void create(String words) {
        ((EditText) activity.findViewById(R.id.acrostic_words_edt)).setText(words);
        ((Spinner) activity.findViewById(R.id.acrostic_num_spinner)).setSelection(1);
        activity.findViewById(R.id.acrostic_create_btn).performClick();
        View progress = activity.findViewById(R.id.acrostic_query_progressbar);
        long deadline = System.currentTimeMillis() + 10000;
        // Idles the main looper while the progress bar shows so that the query result is
        // delivered. After 10 s the loop stops and the assert fails unless the bar is GONE.
        while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(progress.getVisibility() == View.GONE);
    }
}
