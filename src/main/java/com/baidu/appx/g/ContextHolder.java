package com.baidu.appx.g;

import android.content.Context;

/**
 * Holds the application context; the SDK's ad views set it before the image cache is used.
 */
public final class ContextHolder {
    private static Context context;

    /**
     * Returns null until set is called; DownloadImageMng reads it once, when that class loads.
     */
    public static Context get() {
        return context;
    }

    public static void set(Context context) {
        ContextHolder.context = context;
    }
}
