package com.ast.info;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics channel tag, which no registry serves: it only logs the app's package.
 */
public class ChannelTools {

    public static void init(Context context) {
        Log.i("ChannelTools", "channel of " + context.getPackageName());
    }
}
