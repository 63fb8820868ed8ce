/*
 * Timer task that clears the activity's pending-exit flag once the back-press window ends, then
 * cancels its one-shot timer.
 */
package com.mj.acrostic.activity;

import java.util.Timer;
import java.util.TimerTask;

final class ExitResetTask extends TimerTask {

    final MainActivity activity;
    final Timer timer;

    ExitResetTask(MainActivity activity, Timer timer)
    {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void run() {
    	activity.exitPending = false;
    	timer.cancel();
    }

}
