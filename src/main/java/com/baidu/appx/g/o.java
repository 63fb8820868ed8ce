/*
 * A Runnable that holds a manager reference; its run does nothing.
 */
package com.baidu.appx.g;

final class o implements Runnable {
    final DownloadImageMng manager;

    o(DownloadImageMng manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
    }
}
