/*
 * WebView subclass that carries extra state for the bottom-sheet dialog. It holds a MoveCallback
 * set by the hosting activity and the dialog's CoordinatorLayout. It also holds an openTouchInject
 * flag read from XML, which makes the dialog install a touch-inject listener when shown.
 */
package com.github.dormetix.chat.otherui.widget;

import webdialog.MoveCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.dormetix.chat.R;

public class EChatCustomWebview extends WebView {
    public MoveCallback moveCallback ;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Read from the openTouchInject XML attribute with a default of false. The context-only
     * constructor leaves it false unless setOpenTouchInject is called.
     */
    public boolean openTouchInject ;
    public void setMoveCallbak(MoveCallback moveCallback) {
        this.moveCallback = moveCallback;
    }
    public void setOpenTouchInject(boolean openTouchInject) {
        this.openTouchInject = openTouchInject;
    }

    public EChatCustomWebview(Context context) {
        super(context);
    }

    public EChatCustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled-attribute array is recycled right after reading because TypedArray instances
        // are pooled and shared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EChatCustomWebview);
        openTouchInject = typedArray.getBoolean(R.styleable.EChatCustomWebview_openTouchInject,false);
        typedArray.recycle();
    }

    public EChatCustomWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EChatCustomWebview);
        openTouchInject = typedArray.getBoolean(R.styleable.EChatCustomWebview_openTouchInject,false);
        typedArray.recycle();
    }

 
}
