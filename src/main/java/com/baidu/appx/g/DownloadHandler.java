/*
 * Relays a posted download result to the manager: an Error payload finishes with that error, and
 * any other payload finishes with the cache path of the current URL.
 */
package com.baidu.appx.g;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
    final DownloadImageMng manager;

    DownloadHandler(DownloadImageMng manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.obj instanceof Error) {
            this.manager.finish((Error) msg.obj, null);
        } else {
            this.manager.finish(null, this.manager.getPath(this.manager.url, this.manager.specialName));
        }
    }
}
