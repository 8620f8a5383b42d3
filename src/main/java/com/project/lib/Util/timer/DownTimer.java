package com.project.lib.Util.timer;

import android.os.CountDownTimer;

/**
 * Countdown with a tick each second, on the thread that starts it (the main thread in the app).
 */
public class DownTimer {
    private DownTimerListener listener;

    public void setListener(DownTimerListener listener) {
        this.listener = listener;
    }

    public void startDown(long millis) {
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }
}
