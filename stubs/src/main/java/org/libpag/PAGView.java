/*
 * Stand-in for libpag's PAGView (com.tencent.tav:libpag), whose native player cannot load on the
 * JVM. A plain view that draws a plain rounded shape while it holds a composition, and play()
 * runs the composition's length repeatCount times (0 = without end) on the main looper.
 */
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PAGFile composition;
    private int repeatCount = 1;
    private int played;
    private boolean playing;
    private final Runnable cycleEnd = this::onCycleEnd;

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(96, 128, 128, 128));
    }

    public void setComposition(PAGFile composition) {
        handler.removeCallbacks(cycleEnd);
        playing = false;
        this.composition = composition;
        invalidate();
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = Math.max(repeatCount, 0);
    }

    public void play() {
        if (playing || composition == null) {
            return;
        }
        playing = true;
        played = 0;
        handler.postDelayed(cycleEnd, composition.duration());
    }

    private void onCycleEnd() {
        played++;
        if (repeatCount == 0 || played < repeatCount) {
            handler.postDelayed(cycleEnd, composition.duration());
        } else {
            playing = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(cycleEnd);
        playing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition != null) {
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            // A translucent grey rounded rectangle stands in for the animation frames that
            // libpag's view renders, and playing only counts cycles on the main looper without
            // drawing anything new.
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        }
    }
}
