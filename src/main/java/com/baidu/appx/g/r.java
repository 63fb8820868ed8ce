package com.baidu.appx.g;

import android.os.Handler;

final class r extends Handler {
    final c a;

    r(c manager) {
        super();
        this.a = manager;
    }
}
