/*
 * Opens the manager's current url, saves the stream, then posts a message to the manager's
 * handler, with an Error in obj when the fetch fails.
 */
package com.baidu.appx.g;

import android.os.Message;

import java.io.InputStream;

final class DownloadTask implements Runnable {
    final DownloadImageMng manager;

    DownloadTask(DownloadImageMng manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Downloads the current task's url; DownloadHandler completes the task with an Error or the
        // saved path.
        Message msg = this.manager.handler.obtainMessage();
        try {
            InputStream is = this.manager.openStream(this.manager.url);
            if (is == null) {
                msg.obj = new Error("DownloadImageMng: download failed: " + this.manager.url);
            } else {
                this.manager.save(is, this.manager.url);
            }
        } catch (Exception ex) {
            // Exceptions from opening or saving land here too; on success msg.obj stays null.
            msg.obj = new Error(ex);
        }
        this.manager.handler.sendMessage(msg);
    }
}
