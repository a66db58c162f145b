/*
 * Stand-in for mmin18's RealtimeBlurView (not served): a plain view; it draws no blur of what lies
 * behind it.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
