package com.mj.acrostic.activity;

import java.util.TimerTask;

/**
 * Timer task that re-arms the back-press exit by clearing the pending flag.
 */
final class ExitResetTask extends TimerTask {

    final MainActivity activity;

    ExitResetTask(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    @Override
    public final void run() {
    	// Written from the timer thread while onBackPressed reads it on the main thread.
    	activity.exitPending = false;
    }

}
