/*
 * Stand-in for libpag's PAGImageView (com.tencent.tav:libpag), whose native player cannot load on
 * the JVM. A plain view: while it holds a composition it draws a plain rounded shape, and play()
 * runs the composition's length repeatCount times (0 = without end) on the main looper, telling
 * the listeners of the start, each repeat and the end, as the app's hand-overs between
 * animations need.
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

import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends View {
    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PAGFile composition;
    private int repeatCount = 1;
    /**
     * The scale mode is only stored and returned here, and onDraw never reads it, whereas libpag's
     * view uses it to fit the animation into its bounds.
     */
    private int scaleMode = PAGScaleMode.LetterBox;
    private int played;
    private boolean playing;
    private final Runnable cycleEnd = this::onCycleEnd;

    public PAGImageView(Context context) {
        this(context, null);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.argb(96, 128, 128, 128));
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setComposition(PAGFile composition) {
        if (playing) {
            cancel();
        }
        this.composition = composition;
        invalidate();
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = Math.max(repeatCount, 0);
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        invalidate();
    }

    public void addListener(PAGImageViewListener listener) {
        listeners.add(listener);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing || composition == null) {
            return;
        }
        playing = true;
        played = 0;
        for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        handler.postDelayed(cycleEnd, composition.duration());
    }

    private void onCycleEnd() {
        played++;
        for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
            // onAnimationUpdate fires once per completed cycle here, whereas libpag's player calls
            // it for each frame it renders.
            listener.onAnimationUpdate(this);
        }
        if (repeatCount == 0 || played < repeatCount) {
            for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationRepeat(this);
            }
            handler.postDelayed(cycleEnd, composition.duration());
        } else {
            playing = false;
            for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationEnd(this);
            }
        }
    }

    private void cancel() {
        handler.removeCallbacks(cycleEnd);
        playing = false;
        for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playing) {
            cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition != null) {
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            // A translucent grey rounded rectangle is drawn in place of the animation's frames,
            // which libpag's view renders.
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        }
    }
}
