/*
 * Shows a web page inside a bottom-sheet dialog and nothing else. onCreate reads the URL from the
 * intent, builds an EChatWebviewBottomSheetDialog and binds its toolbar and webview views. It then
 * configures the WebView, loads the URL and shows the sheet. Dismissing the dialog finishes the
 * activity through ActivityDismissListener, and finish and overridePendingTransition suppress the
 * activity transition animation.
 */
package com.github.dormetix.chat.otherui;

import app.chat.ui.BackPressHandler;
import app.chat.ui.EChatChromeClient;

import callbacks.BottomViewMoveCallback;

import webdialog.DialogSheetCallback;
import webdialog.DialogWebViewClient;
import webdialog.ToolbarClickListener;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.dormetix.chat.R;
import com.github.dormetix.chat.otherui.widget.EChatCustomWebview;
import com.github.dormetix.chat.otherui.widget.EChatWebviewBottomSheetDialog;

public class WebviewBottomDialogActivity extends AppCompatActivity {
    public EChatWebviewBottomSheetDialog bottomSheetDialog;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       
        // A missing or empty URL leaves nothing to show, so the activity finishes at once and
        // returns before any dialog is built.
        String url = getIntent().getStringExtra("extra_brower_url");
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }
        TypedValue typedValue = new TypedValue();
        int bottomSheetDialogTheme = 0;
        // Uses the bottomSheetDialogTheme style when the current theme defines one, otherwise
        // falls back to the Material light bottom-sheet dialog style.
        if (getTheme().resolveAttribute(com.google.android.material.R.attr.bottomSheetDialogTheme, typedValue, true)) {
            bottomSheetDialogTheme = typedValue.resourceId;
        } else {
            bottomSheetDialogTheme = com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog;
        }
        EChatWebviewBottomSheetDialog bottomSheetDialog = new EChatWebviewBottomSheetDialog(this,bottomSheetDialogTheme);
        // These fields must be set before setContentView below, because wrapInBottomSheet reads
        // cancelable and bottomSheetCallback when it attaches the BottomSheetBehavior.
        bottomSheetDialog.dismissWithAnimation = false;
        bottomSheetDialog.cancelable = true;
        bottomSheetDialog.canceledOnTouchOutside = true;
        bottomSheetDialog.bottomSheetCallback = new DialogSheetCallback(bottomSheetDialog);
      
        bottomSheetDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
      
        DialogWebViewClient webViewClient = new DialogWebViewClient(bottomSheetDialog);
        EChatChromeClient webChromeClient = new EChatChromeClient(bottomSheetDialog,1);
        View rootView = LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_webview_echat, null);
        TypedValue colorPrimary = new TypedValue();
        getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary,
                colorPrimary, true);
        RelativeLayout toolbarLayout = rootView.findViewById(R.id.toolbarLayout);
        // The dialog keeps these views in its own fields, and its show, setTitle and onStop read
        // them, so they are bound before the dialog is shown.
        bottomSheetDialog.navigationIcon = rootView.findViewById(R.id.ivToolbarNavigation);
        bottomSheetDialog.titleView = rootView.findViewById(R.id.tvToolbarTitle);
        bottomSheetDialog.toolbarCloseLayout = rootView.findViewById(R.id.llToolbarClose);

        bottomSheetDialog.videoContainer = rootView.findViewById(R.id.videoContainer);
        bottomSheetDialog.webview = (EChatCustomWebview) rootView.findViewById(R.id.webview);
        bottomSheetDialog.progressBar = rootView.findViewById(android.R.id.progress);
        float leftTopCorner = 10;
        float rightTopCorner = 10;
        float rightDownCorner = 0;
        float leftDownCorner = 0;

        // Radii come in x/y pairs per corner, clockwise from top-left, in pixels. Here the two top
        // corners get 10 px rounding and the bottom corners stay square.
        float[] outerRadii = new float[]{leftTopCorner, leftTopCorner, rightTopCorner, rightTopCorner,
                rightDownCorner, rightDownCorner, leftDownCorner, leftDownCorner};
        RectF insetRect = new RectF(0, 0, 0, 0);
        float[] innerRadii = new float[]{0,0,0,0,0,0,0,0};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii,insetRect,innerRadii);
        ShapeDrawable bgDrawable = new ShapeDrawable(roundRectShape);
        Paint paint = bgDrawable.getPaint();
        paint.setColor(Color.WHITE);
        toolbarLayout.setBackground(bgDrawable);
      
        //标题右上角关闭按钮
        bottomSheetDialog.toolbarCloseLayout.setOnClickListener(new ToolbarClickListener(bottomSheetDialog, 0));
        //左上角箭头按钮点击
        bottomSheetDialog.navigationIcon.setOnClickListener(new ToolbarClickListener(bottomSheetDialog, 1));
        // Wraps rootView in the bottom-sheet container; after this call the dialog's container and
        // behavior fields are set.
        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.webview.setMoveCallbak(new BottomViewMoveCallback(bottomSheetDialog, 9));
        // Clients are installed before loadUrl so the first page load already goes through them.
        bottomSheetDialog.webview.setWebViewClient(webViewClient);
        bottomSheetDialog.webview.setWebChromeClient(webChromeClient);

        WebSettings webSettings = bottomSheetDialog.webview.getSettings();
        // JavaScript, DOM storage, databases and multiple windows are enabled for the page, while
        // pages loaded from file URLs get no access to other file or universal origins.
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        //设置WebView是否允许 从一个https加载的WebView中去访问http的资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        this.bottomSheetDialog = bottomSheetDialog;
        // Any route that dismisses the sheet also ends the activity.
        bottomSheetDialog.setOnDismissListener(new ActivityDismissListener(this));

        if (bottomSheetDialog.webview != null) {
            bottomSheetDialog.webview.loadUrl(url);
        }
        bottomSheetDialog.show();
        // Back presses go to BackPressHandler, registered with this activity as lifecycle owner so
        // the callback is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this,1));
        
       
    }


    /**
     * Zero animation ids here remove the default activity exit animation.
     */
    @Override
    public final void finish() {
        super.finish();
        //去除activity切换动画
        overridePendingTransition(0, 0);
    }


    /**
     * Ignores the requested animations and always passes 0, 0, so no caller can turn activity
     * transition animations back on.
     */
    @Override
    public final void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(0, 0);
    }

}
