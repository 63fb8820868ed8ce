package com.baidu.appx.g;

import android.content.Context;

/**
 * Holds the application context; the SDK's ad views set it before the image cache is used.
 */
public final class a {
    private static Context a;

    public static Context a() {
        return a;
    }

    public static void a(Context context) {
        a = context;
    }
}
