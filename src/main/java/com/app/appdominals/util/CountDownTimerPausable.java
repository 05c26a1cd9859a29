package com.app.appdominals.util;

import android.os.CountDownTimer;
import android.os.SystemClock;

/**
 * A countdown that can be paused: pause() keeps the time left and start() goes on from it.
 * Each run is an android.os.CountDownTimer over the time left, so ticks and the finish arrive on
 * the thread that called start().
 */
public abstract class CountDownTimerPausable {

    private final long countDownInterval;

    private long millisRemaining;

    // Elapsed-realtime moment the running countdown reaches zero.
    private long stopTimeInFuture;

    private CountDownTimer countDownTimer;

    private boolean isPaused = false;

    public CountDownTimerPausable(long millisInFuture, long countDownInterval) {
        this.millisRemaining = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts the countdown, or resumes it from the time kept by pause().
     */
    public CountDownTimerPausable start() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isPaused = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisRemaining;
        countDownTimer = new CountDownTimer(millisRemaining, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimerPausable.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                millisRemaining = 0;
                countDownTimer = null;
                CountDownTimerPausable.this.onFinish();
            }
        };
        countDownTimer.start();
        return this;
    }

    /**
     * Stops the ticks and keeps the time left for the next start().
     */
    public void pause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            millisRemaining = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
        }
        isPaused = true;
    }

    /**
     * Stops the countdown for good: no more ticks and no finish. The paused state is left as it
     * was.
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public boolean isPaused() {
        return isPaused;
    }
}
