package com.baidu.appx.g;

import android.os.Handler;
import android.os.Message;

final class p extends Handler {
    final c a;

    p(c manager) {
        super();
        this.a = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        // An Error payload reports failure with no path; anything else counts as success and the
        // path is rebuilt from the current url and special name.
        if (msg.obj instanceof Error) {
            this.a.a((Error) msg.obj, null);
        } else {
            this.a.a((Error) null, this.a.a(this.a.b_3, this.a.c_2));
        }
    }
}
