package com.by.yuquan.base;

import android.os.Handler;
import android.os.Message;

/**
 * Sixty-second countdown for SMS code buttons. start runs execute() once, then sends what 0 with
 * arg1 the seconds left each second and what 1 at the end. A start while running is ignored.
 */
public class CountDownTime {
    private static final int SECONDS = 60;
    private int left = 0;
    private Handler handler;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                Message msg = handler.obtainMessage(0);
                msg.arg1 = left;
                handler.sendMessage(msg);
                handler.postDelayed(this, 1000);
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    };

    public interface OnExecuteChangeListerner {
        void execute();
    }

    public void start(Handler handler, OnExecuteChangeListerner listener) {
        if (left > 0 || handler == null) {
            return;
        }
        this.handler = handler;
        listener.execute();
        left = SECONDS;
        Message msg = handler.obtainMessage(0);
        msg.arg1 = left;
        handler.sendMessage(msg);
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        left = 0;
    }
}
