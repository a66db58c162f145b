/*
 * Accumulates styled text into a SerializableSpannableBuilder one segment at a time. Callers set
 * text, mode and span settings on the public fields and then call append2, which chooses a path by
 * mode: 0 appends the text, 1 appends a placeholder carrying an image span, 2 appends a
 * placeholder carrying a D_2 span built from linkId. applySpans attaches one span per setting
 * whose value differs from its unset sentinel, and reset restores those sentinels after each
 * append so settings do not carry over to the next segment. builder must be set before append2 is
 * called.
 */
package com.rendania.upup.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.A_2;
import com.blankj.utilcode.util.C_2;
import com.blankj.utilcode.util.D_2;
import com.blankj.utilcode.util.E_2;
import com.blankj.utilcode.util.x_2;
import com.blankj.utilcode.util.z_2;
import com.rendania.upup.base.BaseApp;

public final class SpanBuilder {
    public TextView textView;
    public CharSequence text;
    public int spanFlags;
    public int foregroundColor;
    public int backgroundColor;
    public int markerColor;
    public int underlineColor;
    public int leadingMargin;
    public int strikeColor;
    public int absoluteTextSize;
    public float relativeSize;
    public float scaleX;
    public int styleFlag;
    public float blurRadius;
    public float skew;
    public Bitmap image;
    public int imageResId;
    public int linkId;
    public SerializableSpannableBuilder builder;
    /**
     * When true, append2 returns at once: nothing is appended and the settings are not reset.
     */
    public boolean suppressed;
    public int mode;

    static {
        System.getProperty("line.separator");
    }

    // Appends the pending text, image or space with its spans, then resets the span settings.
    public final void append2() {
        if (this.suppressed) {
            return;
        }
        int mode = this.mode;
        if (mode == 0) {
            applySpans();
        } else if (mode == 1) {
            SerializableSpannableBuilder serializableSpannableBuilder = this.builder;
            // Lengths taken before and after applySpans give the placeholder's range; with 5
            // characters already in the builder, "<img>" occupies 5 to 10.
            int length = serializableSpannableBuilder.length();
            this.text = "<img>";
            applySpans();
            int length2 = serializableSpannableBuilder.length();
            // A bitmap wins over a resource id; with neither, the placeholder stays with only its
            // style spans.
            if (this.image != null) {
                Bitmap bitmap = this.image;
                DrawableSpan drawableSpan = new DrawableSpan(0);
                Resources resources = BaseApp.context().getResources();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                drawableSpan.bitmapDrawable = bitmapDrawable;
                // Bounds are set here because DrawableSpan uses them for the width and the
                // vertical placement.
                bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                serializableSpannableBuilder.setSpan(drawableSpan, length, length2, this.spanFlags);
            } else if (this.imageResId != -1) {
                int resId = this.imageResId;
                DrawableSpan drawableSpan2 = new DrawableSpan(0);
                drawableSpan2.resId = resId;
                // Only the id is stored; the drawable is loaded when the span is first measured or
                // drawn.
                serializableSpannableBuilder.setSpan(drawableSpan2, length, length2, this.spanFlags);
            }
        } else if (mode == 2) {
            SerializableSpannableBuilder serializableSpannableBuilder2 = this.builder;
            int length3 = serializableSpannableBuilder2.length();
            // The placeholder gives the D_2 span a non-empty range, which applySpans would not
            // append for empty text.
            this.text = "< >";
            applySpans();
            int length4 = serializableSpannableBuilder2.length();
            serializableSpannableBuilder2.setSpan(new D_2(this.linkId, 1), length3, length4, this.spanFlags);
        }
        reset();
    }

    public final void applySpans() {
        // Empty text appends nothing and attaches no spans; text must not be null.
        if (this.text.length() == 0) {
            return;
        }
        SerializableSpannableBuilder serializableSpannableBuilder = this.builder;
        int length = serializableSpannableBuilder.length();
        // For a first segment with a marker colour, char 2 and a newline are prepended at text
        // size 0, so they take no visible height, and spans then start at 2.
        if (length == 0 && this.markerColor != -1) {
            String ch2 = Character.toString((char) 2);
            serializableSpannableBuilder.append((CharSequence) ch2).append((CharSequence) "\n").setSpan(new AbsoluteSizeSpan(0), 0, 2, 33);
            length = 2;
        }
        serializableSpannableBuilder.append(this.text);
        int length2 = serializableSpannableBuilder.length();
        // Only the -1 test uses styleFlag; the span is always built with 1.
        if (this.styleFlag != -1) {
            serializableSpannableBuilder.setSpan(new E_2(1), length, length2, this.spanFlags);
        }
        // Each span covers length to length2, exactly the segment just appended.
        if (this.foregroundColor != -16777217) {
            serializableSpannableBuilder.setSpan(new ForegroundColorSpan(this.foregroundColor), length, length2, this.spanFlags);
        }
        if (this.backgroundColor != -16777217) {
            serializableSpannableBuilder.setSpan(new BackgroundColorSpan(this.backgroundColor), length, length2, this.spanFlags);
        }
        if (this.leadingMargin != -1) {
            serializableSpannableBuilder.setSpan(new LeadingMarginSpan.Standard(this.leadingMargin, 0), length, length2, this.spanFlags);
        }
        if (this.underlineColor != -16777217) {
            serializableSpannableBuilder.setSpan(new A_2(this.underlineColor, 1), length, length2, this.spanFlags);
        }
        if (this.strikeColor != -16777217) {
            serializableSpannableBuilder.setSpan(new x_2(this.strikeColor, 1), length, length2, this.spanFlags);
        }
        if (this.absoluteTextSize != -1) {
            serializableSpannableBuilder.setSpan(new AbsoluteSizeSpan(this.absoluteTextSize, false), length, length2, this.spanFlags);
        }
        if (this.relativeSize != -1.0f) {
            serializableSpannableBuilder.setSpan(new RelativeSizeSpan(this.relativeSize), length, length2, this.spanFlags);
        }
        if (this.scaleX != -1.0f) {
            serializableSpannableBuilder.setSpan(new ScaleXSpan(this.scaleX), length, length2, this.spanFlags);
        }
        if (this.markerColor != -1) {
            serializableSpannableBuilder.setSpan(new z_2(this.markerColor, 1), length, length2, this.spanFlags);
        }
        if (this.blurRadius != -1.0f) {
            serializableSpannableBuilder.setSpan(new MaskFilterSpan(new BlurMaskFilter(this.blurRadius, null)), length, length2, this.spanFlags);
        }
        if (this.skew != -1.0f) {
            C_2 skewSpan = new C_2(1);
            skewSpan.b = this.skew;
            serializableSpannableBuilder.setSpan(skewSpan, length, length2, this.spanFlags);
        }
    }

    /**
     * Unset sentinels: -16777217 for colour fields, -1 for the other int settings and -1.0f for
     * float ones; applySpans skips any field still at its sentinel.
     */
    public final void reset() {
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so spans do not stretch over text appended later
        // at either edge.
        this.spanFlags = 33;
        this.foregroundColor = -16777217;
        this.backgroundColor = -16777217;
        this.markerColor = -1;
        this.underlineColor = -16777217;
        this.leadingMargin = -1;
        this.strikeColor = -16777217;
        this.absoluteTextSize = -1;
        this.relativeSize = -1.0f;
        this.scaleX = -1.0f;
        this.styleFlag = -1;
        this.blurRadius = -1.0f;
        this.skew = -1.0f;
        this.image = null;
        this.imageResId = -1;
        this.linkId = -1;
    }
}
