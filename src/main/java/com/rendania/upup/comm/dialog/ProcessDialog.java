/*
 * Full-screen, non-cancelable loading dialog that plays a looping PAG animation from the app
 * assets inside the ShadowLayout of an inflated progress layout. Window setup is split between the
 * one-argument constructor, which only styles the status bar, and onCreate, which builds the
 * content and makes the window transparent, undimmed and screen-sized.
 */
package com.rendania.upup.comm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;
import com.rendania.upup.base.BaseApp;
import com.rendania.upup.comm.AppResources;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class ProcessDialog extends Dialog {

    private View view;

    public ProcessDialog(@NonNull Context context) {
        // Only this constructor makes the status bar transparent with dark icons; the other two
        // just store a view.
        super(context);

        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // 状态栏字体颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public ProcessDialog(@NonNull Context context,View view) {
        super(context);
        this.view=view;
    }

    public ProcessDialog(@NonNull Context context, int themeResId, View view) {
        super(context, themeResId);
        this.view =view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView below, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); //去除标题

        PAGImageView pagView = new PAGImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pagView.setLayoutParams(layoutParams);

        //全面屏
        PAGFile fullscreen = PAGFile.Load(BaseApp.context().getAssets(), "ani_loading_full.pag");
        pagView.setComposition(fullscreen);

        // A repeat count of 0 makes PAG loop the animation until the dialog goes away.
        pagView.setRepeatCount(0);
        pagView.play();

        //直接使用硬编码的布局文件进行显示
        View contentView = LayoutInflater.from(getContext()).inflate(AppResources.layout.comm_dialog_progress, null);
        // The inflated layout must contain a v_shadow_layout view, as the result is used without a
        // null check.
        ShadowLayout shadowLayout = contentView.findViewById(AppResources.id.v_shadow_layout);
        shadowLayout.addView(pagView);

        setContentView(contentView);
        // With both flags off, neither back nor an outside tap closes the dialog; the caller has
        // to dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置点击区域是否有黑色背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setDimAmount(0f);
    }

}
