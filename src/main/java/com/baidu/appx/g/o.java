package com.baidu.appx.g;

final class o implements Runnable {
    final c a;

    o(c manager) {
        super();
        this.a = manager;
    }

    @Override
    public final void run() {
    }
}
