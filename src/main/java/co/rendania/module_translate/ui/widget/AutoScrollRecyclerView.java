/*
 * A RecyclerView that scrolls itself downward on a timer and reports larger finger drags to a
 * listener. startAutoScroll sets both flags and posts AutoPollTask after the delay. Each run of
 * the task scrolls 500 px and reposts itself while running and canRun are both true, so
 * stopAutoScroll ends the loop by clearing running and removing the pending post. Touch handling
 * can be switched off entirely so that the parent gets the whole drag.
 */
package co.rendania.module_translate.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoScrollRecyclerView extends RecyclerView {
    /**
     * running is cleared by stopAutoScroll, but canRun is only ever set to true in this class, so
     * in practice running alone governs the poll loop.
     */
    private boolean running;
    private boolean canRun;
    private boolean needInterceptScrollEvent=false;
    //本空间是否需要拦截触摸滚动事件，如果是ture的话，本控件上下滑动事件全部转发给父控件，自己不再处理。

    public AutoScrollRecyclerView(Context context) {
        super(context);
        // Each view owns exactly one task instance, and the same instance is both posted and
        // removed, which is what lets removeCallbacks cancel it.
        autoPollTask = new AutoPollTask(this);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //传递给父类
        autoPollTask = new AutoPollTask(this);
    }


    AutoPollTask autoPollTask;

    public static boolean isCanRun(AutoScrollRecyclerView rv) {
        return rv.canRun;
    }

    public static boolean isRunning(AutoScrollRecyclerView rv) {
        return rv.running;
    }

    //设置自动滑动时间
    private static long delayTime = 1000;

    /**
     * The delay is static and shared by all instances; nothing in this class reassigns it, so it
     * is always 1000 ms.
     */
    public static long getDelayTime() {
        return delayTime;
    }

    public boolean isScrollToBottom()
    {
        // canScrollVertically(1) asks whether the content can still move down, so this is true
        // once the end is reached and also when the content is shorter than the view.
        return !canScrollVertically(1);
    }

    //要执行的轮询定时任务
    public static class AutoPollTask implements Runnable {

        // 使用弱引用持有外部类引用->防止内存泄漏
        private final WeakReference<AutoScrollRecyclerView> mReference;

        public AutoPollTask(AutoScrollRecyclerView reference) {
            this.mReference = new WeakReference<AutoScrollRecyclerView>(reference);
        }

        @Override
        public void run() {
            // The weak reference lets a detached view be garbage-collected; once it has been, the
            // loop simply ends without reposting.
            AutoScrollRecyclerView autoScrollViewPager = mReference.get();
            if (autoScrollViewPager != null) {
                if (isRunning(autoScrollViewPager) && isCanRun(autoScrollViewPager)) {
                    // Scrolls 500 px down on each tick, so with the 1000 ms delay that is about
                    // 500 px per second.
                    autoScrollViewPager.smoothScrollBy(0, 500);
                    // 下一次定时
                    autoScrollViewPager.postDelayed(autoScrollViewPager.autoPollTask, getDelayTime());
                }
            }
        }
    }


    //记录滑动时候的y值
    private int touchOffsetY=0;
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false without calling super means this view neither consumes the event nor
        // scrolls, so the gesture is left to the parent.
        if(needInterceptScrollEvent)
        {
            return false; //不再自己处理
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The down point is kept for the whole gesture, so every later delta is measured
                // from it and not from the previous move.
                touchOffsetY=(int)e.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int curY=(int)e.getY();
                int deltaY=curY-touchOffsetY;

                // Only drags beyond 30 px in either direction are reported; for example, down at
                // y=100 and then a move to y=140 gives deltaY=40, reported as +40.
                if(onTouchListener!=null&& Math.abs(deltaY)>30)
                {
                    onTouchListener.onTouchScroll(deltaY);
                }

                break;
            }
        }

        // super still runs, so normal RecyclerView scrolling happens alongside the listener
        // callback.
        return super.onTouchEvent(e);
    }


    public void setNeedInterceptScrollEvent(boolean b){
        needInterceptScrollEvent=b;
    }
    public interface OnTouchScrollListener {
        void onTouchScroll(int offset);
    }

    private OnTouchScrollListener onTouchListener;

    /**
     * Takes an OnTouchScrollListener, so this overloads View.setOnTouchListener rather than
     * overriding it, and the two listeners are stored separately.
     */
    public void setOnTouchListener(OnTouchScrollListener l) {
            onTouchListener = l;
    }

    // 开始轮播
    public void startAutoScroll() {
        // 如果是正在运行的，先停止
        if (running) {
            // Removing the pending post first keeps two copies of the task from looping at once
            // and doubling the scroll rate.
            stopAutoScroll();
        }
        // 然后再开启
        canRun = true;
        running = true;
        postDelayed(autoPollTask, delayTime);
    }

    // 停止轮播
    public void stopAutoScroll() {
        running = false;
        removeCallbacks(autoPollTask);
    }
}
