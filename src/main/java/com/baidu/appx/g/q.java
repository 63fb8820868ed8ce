package com.baidu.appx.g;

import android.os.Message;

import java.io.InputStream;

final class q implements Runnable {
    final c a;

    q(c manager) {
        super();
        this.a = manager;
    }

    @Override
    public final void run() {
        // Downloads the current task's url; p completes the task with an Error or the saved path.
        Message msg = this.a.i.obtainMessage();
        try {
            InputStream is = this.a.b(this.a.b_3);
            if (is == null) {
                msg.obj = new Error("DownloadImageMng: download failed: " + this.a.b_3);
            } else {
                this.a.a(is, this.a.b_3);
            }
        } catch (Exception ex) {
            msg.obj = new Error(ex);
        }
        this.a.i.sendMessage(msg);
    }
}
