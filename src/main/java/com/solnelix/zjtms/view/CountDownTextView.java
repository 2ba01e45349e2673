package com.solnelix.zjtms.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the time left of a countdown and updates it every second, e.g. "剩余 1天 02:03:04".
 * At zero it shows "已结束".
 */
public class CountDownTextView extends TextView {

    /** End of the countdown on the elapsedRealtime clock. */
    private long endTime;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from the given number of seconds, replacing any earlier countdown
     * (rows are recycled).
     */
    public void setLeftTime(long seconds) {
        removeCallbacks(ticker);
        endTime = SystemClock.elapsedRealtime() + Math.max(0, seconds) * 1000;
        running = true;
        update();
    }

    private void update() {
        removeCallbacks(ticker);
        long left = (endTime - SystemClock.elapsedRealtime() + 999) / 1000;
        if (left <= 0) {
            running = false;
            setText("已结束");
            return;
        }
        setText(format(left));
        // Next tick at the next whole second of the remaining time.
        long delay = (endTime - SystemClock.elapsedRealtime()) % 1000;
        postDelayed(ticker, delay <= 0 ? 1000 : delay);
    }

    private static String format(long left) {
        long days = left / 86400;
        long hours = left % 86400 / 3600;
        long minutes = left % 3600 / 60;
        long seconds = left % 60;
        StringBuilder sb = new StringBuilder("剩余 ");
        if (days > 0) {
            sb.append(days).append("天 ");
        }
        sb.append(two(hours)).append(":").append(two(minutes)).append(":").append(two(seconds));
        return sb.toString();
    }

    private static String two(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
