/*
 * Runs an Android CountDownTimer and reports ticks and the finish to a CountdownListener. It also
 * remembers a start time per key in timeMap, so restarting within MAX_ milliseconds resumes the
 * remaining part of that window instead of starting a full countdown. timeMap lives only in this
 * instance. startTimer additionally writes the latest key to SPUtils. Each startTimer call cancels
 * the previous timer, so only one CountDownTimer drives the listener at a time.
 */
package com.dalvilia.winppt.utils;

import android.os.CountDownTimer;

import com.dalvilia.baseutils.utils.DateUtil;

import java.util.HashMap;

public class CountdownTimerWrapper {
    private long progress;
    /**
     * Length of the per-key window, in the same millisecond units passed to CountDownTimer.
     */
    private final int MAX_ = 10000;
    private final HashMap<String,Long> timeMap = new HashMap<>();

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
    /**
     * Returns MAX_ minus the time since the key's stored start. A start 3000 ms ago gives 7000; a
     * key that was never started or started over 10000 ms ago gives 0.
     */
    public long getProgress(String key) {
        Long lastTime = timeMap.get(key);
        if (null == lastTime) {
            return 0;
        } else {
            long total = DateUtil.getCurrentMillis() - lastTime;
            if (total > MAX_) {
                return 0;
            } else {
                total = MAX_ - total;
                if (total > 0) {
                    return total;
                } else {
                    return 0;
                }
            }

        }

    }

    /**
     * Moves the key's stored start time by progress milliseconds. For a new key with progress
     * 2000, the start lies 2000 ms ahead, so getProgress returns 12000.
     */
    public void setProgress(String key,long progress) {
        if (timeMap.containsKey(key)) {
            Long lastTime = timeMap.get(key);
            if (null == lastTime)
                lastTime = DateUtil.getCurrentMillis();
            timeMap.put(key, lastTime + progress);
        } else {
            timeMap.put(key, DateUtil.getCurrentMillis() + progress);
        }
    }
    /**
     * 总时长,计时器结束时会调用onFinish()方法
     */
    private long millisInFuture;
    /*计时过程显示*/
    private final long countDownInterval;

    private CountDownTimer countDownTimer;
    private CountdownListener listener;

    public CountdownTimerWrapper(long millisInFuture, long countDownInterval) {
        super();
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }
    // 取消计时器
    public void cancelTimer() {
        if (null != countDownTimer)
            countDownTimer.cancel();
    }

    public CountdownListener getListener() {
        return listener;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is set even when the key is empty, but then no timer starts and any running
     * timer keeps going.
     */
    public void startTimer(CountdownListener listener,String key) {
        this.listener = listener;
        if(StringUtil.isEmpty(key)){
            return;
        }
        SPUtils.put("CountdownTimerPhone",key);
        Long lastTime= timeMap.get(key);
        long current = DateUtil.getCurrentMillis();
        long duration = this.millisInFuture;
        // A new or expired key records now and uses the full millisInFuture. Within the window,
        // the duration becomes MAX_ minus the elapsed time, e.g. a restart after 4000 ms runs for
        // 6000 ms regardless of millisInFuture.
        if (null==lastTime){
            timeMap.put(key,current);
        }else{
            long last = current-lastTime;
            if(last>MAX_){
                timeMap.put(key,current);
            }else{
                duration = MAX_-last;
            }
        }
        this.cancelTimer();
        this.countDownTimer = new CountDownTimer(duration, this.countDownInterval) {
            @Override
            public void onFinish() {
                // Reads the listener field at call time, so setListener after startTimer redirects
                // the callbacks.
                if (null != CountdownTimerWrapper.this.listener)
                    CountdownTimerWrapper.this.listener.onCountdownEnd();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                //通知主控件更新进度条
                progress = millisUntilFinished;
                if (CountdownTimerWrapper.this.listener != null)
                    CountdownTimerWrapper.this.listener.onProgress(millisUntilFinished);
            }

        }.start();
    }

    /**
     * Only onCountdownEnd must be implemented; onProgress defaults to doing nothing.
     */
    public interface CountdownListener {
        // 倒计时时间内每次更新下UI
        default void onProgress(long progress) {
            return;
        }

        // 倒计时结束事件处理
        void onCountdownEnd();
    }
}
