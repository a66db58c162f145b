/*
 * A Chronometer that resumes from the point where it was stopped instead of restarting from zero.
 * stop saves the time elapsed since base into timeWhenStopped and totalTime, and start moves base
 * back by that amount so the count continues. reset zeroes both values and sets base to now, and
 * isStop chooses whether getTotalTime returns the saved value or computes it live.
 */
package co.rendania.module_translate.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class PausableChronometer extends Chronometer {


    private long timeWhenStopped = 0;

    /**
     * 暂停状态
     */
    public boolean isStop = true;
    /**
     * 记录暂停前累计运行时间（毫秒）
     */
    public long totalTime = 0;

    public PausableChronometer(Context context) {
        super(context);
    }


    public PausableChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public PausableChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getCurrentTime() {
        return this.timeWhenStopped;
    }

    public long getTotalTime() {
        if (isStop) {
            return this.totalTime;
        }
        // While running, elapsed time is now minus base; for example, stopped at 5000 ms and
        // restarted, it returns 7000 two seconds later.
        return SystemClock.elapsedRealtime() - getBase();
    }

    /**
     * 定时器复位
     */
    public void reset() {
        // stop runs first and overwrites totalTime and timeWhenStopped, which is why both are
        // zeroed after it.
        stop();
        totalTime = 0;//复位时，时长置为0.
        setBase(SystemClock.elapsedRealtime());
        timeWhenStopped = 0;
    }


    public void setCurrentTime(long elspasedMillis) {
        this.timeWhenStopped = elspasedMillis;
        // Moving base back by the given amount makes the display and the next start continue from
        // that many milliseconds.
        setBase(SystemClock.elapsedRealtime() - timeWhenStopped);
    }

    @Override
    public void start() {
        setBase(SystemClock.elapsedRealtime() - timeWhenStopped);
        isStop = false;
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        //记录从clock开始到暂停的时间差
        timeWhenStopped = SystemClock.elapsedRealtime() - getBase();
        totalTime = timeWhenStopped;
        isStop = true;
    }
}
