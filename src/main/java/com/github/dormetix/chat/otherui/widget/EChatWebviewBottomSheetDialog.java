/*
 * Bottom-sheet dialog that owns a WebView page along with a toolbar, progress bar and video
 * container bound by the hosting activity. When openTouchInject is set, show gives the webview the
 * sheet's coordinator and a touch-inject listener, and onStop tears the webview down.
 */
package com.github.dormetix.chat.otherui.widget;

import webdialog.TouchInjectListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.dormetix.chat.R;

public class EChatWebviewBottomSheetDialog extends EChatBottomSheetDialog {
    /**
     * 视频全屏时候的自定义viewcallback
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * 视频播放全屏时候的视图
     */
    public FrameLayout videoContainer;
    /**
     * loading加载
     */
    public ProgressBar progressBar;
    /**
     * 内部webview，整个dialog的主体
     */
    public EChatCustomWebview webview;
    /**
     * 标题框左边箭头按钮
     */
    public ImageView navigationIcon;
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 标题框右上角关闭按钮
     */
    public LinearLayout toolbarCloseLayout;

    public EChatWebviewBottomSheetDialog(Context context, int theme) {
        super(context, theme);

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Teardown order: clear history, detach the view from its parent so destroy runs outside
        // the hierarchy, load a blank page and stop loading, null the clients so no more callbacks
        // reach the dialog, then destroy.
        if (webview != null) {
            webview.clearHistory();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.loadUrl("about:blank");
            webview.stopLoading();
            webview.setWebChromeClient(null);
            webview.setWebViewClient(null);
            webview.destroy();
        }
    }

    @Override
    public final void setTitle(int titleId) {
        // The text is resolved even while titleView is unbound, in which case the call has no
        // visible effect.
        String title = getContext().getResources().getText(titleId).toString();
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    @Override
    public final void show() {
        super.show();
        EChatCustomWebview webview = this.webview;
        View container = this.container;
        // Needs setContentView to have run so container holds the coordinator. Any exception while
        // wiring touch injection is printed and swallowed, so the dialog stays shown without it.
        if (webview.openTouchInject) {
            try {
                CoordinatorLayout coordinator = (CoordinatorLayout) container.findViewById(R.id.coordinator);
                webview.coordinatorLayout = coordinator;
                webview.setOnTouchListener(new TouchInjectListener(webview));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
