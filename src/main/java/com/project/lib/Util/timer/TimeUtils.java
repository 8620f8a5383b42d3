/*
 * Runs a countdown on a TextView. The view shows the remaining whole seconds and ignores clicks
 * until the countdown finishes, then shows a fixed label and gets the given click listener back.
 */
package com.project.lib.Util.timer;

import android.view.View;
import android.widget.TextView;

public class TimeUtils {
    private static final String TAG = "TAG_";

    public static void setTimer(final TextView view, long mill, final View.OnClickListener listener) {
        DownTimer downTimer = new DownTimer();
        downTimer.setListener(new DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59999 ms shows as 59.
                view.setText(millisUntilFinished / 1000 + "/ s");
            }

            @Override
            public void onFinish() {
                view.setText("获取验证码");
                view.setOnClickListener(listener);
            }
        });
        downTimer.startDown(mill);
        // Clearing the listener after starting the countdown means taps during the countdown do
        // nothing, until onFinish reattaches the listener.
        view.setOnClickListener(null);
    }
}
