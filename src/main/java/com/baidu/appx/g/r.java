package com.baidu.appx.g;

import android.os.Handler;

final class r extends Handler {
    final DownloadImageMng manager;

    r(DownloadImageMng manager) {
        this.manager = manager;
    }
}
