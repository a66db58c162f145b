/*
 * Draws a drawable in place of a run of text, taken either from a BitmapDrawable set on the span
 * or from the resource id resId. getDrawable resolves it and caches it weakly; getSize reports its
 * width and can enlarge the line's font metrics to fit its height; draw translates the canvas by
 * the alignment value and paints it. A span that yields no drawable takes zero width and draws
 * nothing.
 */
package com.rendania.upup.base.utils;

import app.log.Logger2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import com.rendania.upup.base.BaseApp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DrawableSpan extends ReplacementSpan {
    /**
     * Vertical placement: 3 puts the drawable's top at the line top, 2 centres it in the line, 1
     * rests its bottom on the baseline, and any other value rests its bottom on the line bottom.
     */
    public final int alignment;
    public BitmapDrawable bitmapDrawable;
    /**
     * Weak, so a loaded drawable can be collected and is then loaded again on the next call.
     */
    public WeakReference drawableRef;
    public int resId;

    public DrawableSpan(int alignment) {
        this.alignment = alignment;
    }

    // Returns the cached drawable, or the bitmap drawable, or loads the resource and caches it weakly.
    public final Drawable getDrawable() {
        Drawable cached;
        Reference reference = this.drawableRef;
        Drawable loaded = null;
        if (reference != null) {
            cached = (Drawable) reference.get();
        } else {
            cached = null;
        }
        if (cached == null) {
            int resId = this.resId;
            BitmapDrawable bitmapDrawable = this.bitmapDrawable;
            if (bitmapDrawable != null) {
                loaded = bitmapDrawable;
            } else {
                try {
                    // Bounds are set to the intrinsic size because getSize and draw read them. If
                    // the lookup throws or returns null, the catch logs the id and loaded stays
                    // null.
                    loaded = ContextCompat.getDrawable(BaseApp.context(), resId);
                    loaded.setBounds(0, 0, loaded.getIntrinsicWidth(), loaded.getIntrinsicHeight());
                } catch (Exception e) {
                    Logger2.log("sms", "Unable to find resource: " + resId);
                }
            }
            // A null result is wrapped too, so each later call finds the reference empty and tries
            // the resource again.
            this.drawableRef = new WeakReference(loaded);
            return loaded;
        }
        return cached;
    }

    @Override
    public final void draw(android.graphics.Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, android.graphics.Paint paint) {
        int offset;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        android.graphics.Rect bounds = drawable.getBounds();
        canvas.save();
        int lineHeight = bottom - top;
        // Only a drawable shorter than the line is aligned; a taller one is simply drawn from the
        // line top.
        if (bounds.height() < lineHeight) {
            int alignment = this.alignment;
            if (alignment == 3) {
                canvas.translate(x, top);
            } else {
                if (alignment == 2) {
                    // Example: top 0, bottom 40, drawable height 20 gives offset (40 + 0 - 20) / 2
                    // = 10, leaving 10 pixels above and below.
                    offset = (bottom + top) - bounds.height();
                    offset /= 2;
                } else if (alignment == 1) {
                    offset = (y - bounds.height());
                } else {
                    offset = bottom - bounds.height();
                }
                canvas.translate(x, offset);
            }
        } else {
            canvas.translate(x, top);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(android.graphics.Paint paint, CharSequence charSequence, int start, int end, android.graphics.Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        android.graphics.Rect bounds = drawable.getBounds();
        if (fontMetricsInt != null) {
            int bottom = fontMetricsInt.bottom;
            int top = fontMetricsInt.top;
            // Metrics change only when the drawable is taller than the line, so the line grows to
            // hold it.
            if (bottom - top < bounds.height()) {
                int alignment = this.alignment;
                if (alignment == 3) {
                    fontMetricsInt.top = fontMetricsInt.top;
                    fontMetricsInt.bottom = bounds.height() + fontMetricsInt.top;
                } else if (alignment == 2) {
                    int height = (-bounds.height()) / 2;
                    int lineHeight = bottom - top;
                    fontMetricsInt.top = height - (lineHeight / 4);
                    fontMetricsInt.bottom = (bounds.height() / 2) - (lineHeight / 4);
                } else {
                    // The bottom stays put and the top is raised by the drawable's height, so the
                    // drawable sits on the bottom.
                    fontMetricsInt.top = (-bounds.height()) + fontMetricsInt.bottom;
                    fontMetricsInt.bottom = fontMetricsInt.bottom;
                }
                // Ascent and descent are matched to the new top and bottom, so line spacing
                // reflects the enlarged height.
                fontMetricsInt.ascent = fontMetricsInt.top;
                fontMetricsInt.descent = fontMetricsInt.bottom;
            }
        }
        // The width is bounds.right, which equals the intrinsic width because both getDrawable and
        // SpanBuilder set bounds starting at zero.
        return bounds.right;
    }
}
