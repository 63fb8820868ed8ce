/*
 * Checks MainActivity's starting state under Robolectric: the choices in its three spinners, the
 * banner view in its container, the interstitial shown from two controls, and leaving through a
 * double back press.
 */
package com.mj.acrostic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.baidu.appx.BDBannerAd;
import com.mj.poem.va.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void screenOpensWithChoicesAndBanner() {
        Spinner type = activity.findViewById(R.id.acrostic_type_spinner);
        assertEquals(3, type.getCount());
        assertEquals("藏中", type.getItemAtPosition(1));
        assertEquals("7", ((Spinner) activity.findViewById(R.id.acrostic_num_spinner)).getItemAtPosition(1));
        assertEquals("不押韵", ((Spinner) activity.findViewById(R.id.acrostic_yayuntype_spinner)).getItemAtPosition(2));
        RelativeLayout banner = activity.findViewById(R.id.appx_banner_container);
        assertTrue(banner.getChildAt(0) instanceof BDBannerAd);
    }

    @Test
    public void offersButtonAndFrameShowTheInterstitial() {
        // Shows are counted from the activity's "on show" log lines, so each click must add
        // exactly one.
        long shown = shows();
        activity.findViewById(R.id.appOffersButton).performClick();
        assertEquals(shown + 1, shows());
        activity.findViewById(R.id.acrostic_framelayout).performClick();
        assertEquals(shown + 2, shows());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        // The first press only shows the exit_msg toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes at once, well within two seconds, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static long shows() {
        return ShadowLog.getLogsForTag(MainActivity.TAG).stream().filter(log -> log.msg.equals("on show")).count();
    }
}
