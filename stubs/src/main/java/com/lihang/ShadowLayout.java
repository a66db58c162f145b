/*
 * Stand-in for lihang's ShadowLayout (a JitPack-only library): a plain FrameLayout whose
 * background is a rounded shape in the layout colour; the shadow colour is kept but not drawn.
 */
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    private int shadowColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int radius) {
        background.setCornerRadius(radius);
        setBackground(background);
    }

    public void setLayoutBackground(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }
}
