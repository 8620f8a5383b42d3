/*
 * Listener for a countdown: remaining milliseconds on each tick, then finish.
 */
package com.project.lib.Util.timer;

public interface DownTimerListener {
    void onTick(long millisUntilFinished);
    void onFinish();
}
