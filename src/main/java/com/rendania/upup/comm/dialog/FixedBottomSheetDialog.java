/*
 * Bottom sheet dialog that, once created, sizes its window to full width and to the screen height
 * minus the status bar plus the navigation bar.
 */
package com.rendania.upup.comm.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rendania.upup.base.BaseApp;

public class FixedBottomSheetDialog extends BottomSheetDialog {

    public FixedBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public FixedBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    private static int getScreenHeight(Activity activity) {
        final DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕高度
        int height = getScreenHeight(getOwnerActivity());
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getContext());
        //内容高度
        int dialogHeight = height - statusBarHeight;
        //加上导航栏高度
        final Resources resources = BaseApp.context().getResources();
        final int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, so the navigation bar
        // then counts as 0. Example: screen 2400, status bar 80, navigation bar 130 gives 2400 -
        // 80 + 130 = 2450 px.
        final int navigationBarHeight = resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        dialogHeight += navigationBarHeight;
        if (getWindow() != null) {
            // A computed height of 0 falls back to MATCH_PARENT rather than a zero-height window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dialogHeight);
        }
    }

}
