/*
 * One WebChromeClient serves several host types, chosen by mode. Mode 0 is an EChatFragment and
 * handles the file chooser. Mode 1 is an EChatWebviewBottomSheetDialog and handles fullscreen
 * custom views, progress and titles. Mode 2 is a WebViewActivity and handles console logging,
 * progress, titles and a refused chooser. Mode 3 is an HYSurveyView and handles gated console
 * logging. Each callback casts host to the type its mode expects, so a mismatched pair throws
 * ClassCastException. Any callback a mode doesn't handle falls back to the default WebChromeClient
 * behaviour.
 */
package app.chat.ui;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dorlenix.sdk.HYSurveyView;

import com.blankj.utilcode.util.k_2;
import com.github.dormetix.chat.EChatFragment;
import com.github.dormetix.chat.R;
import com.github.dormetix.chat.otherui.WebViewActivity;
import com.github.dormetix.chat.otherui.widget.EChatWebviewBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

import app.log.Logger2;

public final class EChatChromeClient extends WebChromeClient {
    /**
     * Mode selects both the cast applied to host and the branch taken in every callback. It is
     * fixed at construction.
     */
    public final int mode;
    public final Object host;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Modes 2 and 3 return true, which marks the message as handled by the app. Mode 3 logs
        // only while the survey view's j flag is set, yet still swallows the message when it is
        // off.
        switch (this.mode) {
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append(consoleMessage.message());
                sb.append(" -- From line ");
                sb.append(consoleMessage.lineNumber());
                sb.append(" of ");
                sb.append(consoleMessage.sourceId());
                k_2.e(sb.toString());
                return true;
            case 3:
                if (((HYSurveyView) this.host).j) {
                    Logger2.debug("surveySDK", consoleMessage.message());
                }
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public final void onHideCustomView() {
        switch (this.mode) {
            case 1:
                k_2.e("onHideCustomView");
                EChatWebviewBottomSheetDialog sheet = (EChatWebviewBottomSheetDialog) this.host;
                // The stored callback is notified once and then cleared, so a second hide does not
                // notify it again.
                CustomViewCallback customViewCallback = sheet.n;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    sheet.n = null;
                }
                // This reverses onShowCustomView: l is shown again, and m is emptied and hidden.
                sheet.l.setVisibility(View.VISIBLE);
                sheet.m.removeAllViews();
                sheet.m.setVisibility(View.GONE);
                super.onHideCustomView();
                return;
            default:
                super.onHideCustomView();
                return;
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        switch (this.mode) {
            case 1:
                EChatWebviewBottomSheetDialog sheet = (EChatWebviewBottomSheetDialog) this.host;
                // A null bar is skipped. Max is reset to 100 on every call so newProgress reads as
                // a percentage. At 40 the bar shows 40/100; at 100 it is hidden, and nothing here
                // shows it again.
                ProgressBar progressBar = sheet.h;
                if (progressBar != null) {
                    progressBar.setMax(100);
                    sheet.h.setProgress(newProgress);
                    if (newProgress >= 100) {
                        sheet.h.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            // Same progress handling as mode 1, applied to the activity's bar b.
            case 2:
                WebViewActivity webViewActivity = (WebViewActivity) this.host;
                ProgressBar progressBar2 = webViewActivity.b;
                if (progressBar2 != null) {
                    progressBar2.setMax(100);
                    webViewActivity.b.setProgress(newProgress);
                    if (newProgress >= 100) {
                        webViewActivity.b.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onProgressChanged(webView, newProgress);
                return;
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        switch (this.mode) {
            case 1:
                super.onReceivedTitle(webView, title);
                // Null or empty titles are ignored, so the sheet keeps its previous title text.
                if (!TextUtils.isEmpty(title)) {
                    TextView titleView = ((EChatWebviewBottomSheetDialog) this.host).k;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
                return;
            case 2:
                ((WebViewActivity) this.host).l(title);
                return;
            default:
                super.onReceivedTitle(webView, title);
                return;
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        switch (this.mode) {
            case 1:
                k_2.e("onShowCustomView");
                EChatWebviewBottomSheetDialog sheet = (EChatWebviewBottomSheetDialog) this.host;
                // The normal content l is hidden, and the fullscreen view goes into m. Its
                // callback is kept in n so that onHideCustomView can close it.
                sheet.l.setVisibility(View.GONE);
                sheet.m.setVisibility(View.VISIBLE);
                sheet.m.addView(view);
                sheet.n = customViewCallback;
                super.onShowCustomView(view, customViewCallback);
                return;
            default:
                super.onShowCustomView(view, customViewCallback);
                return;
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        switch (this.mode) {
            case 0:
                EChatFragment chatFragment = (EChatFragment) this.host;
                // The callback is kept in the fragment's D field. Returning true below tells
                // WebView that the app will answer this callback itself.
                chatFragment.D = valueCallback;
                // When h_2 is set, no sheet is shown and the fragment's h() runs instead.
                if (!chatFragment.h_2) {
                    View inflate = View.inflate(chatFragment.i(), R.layout.layout_choose_echat, null);
                    FragmentPreferenceListener listener = new FragmentPreferenceListener(chatFragment, 0);
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(chatFragment.i());
                    bottomSheetDialog.setContentView(inflate);
                    bottomSheetDialog.setOnDismissListener(listener);
                    bottomSheetDialog.show();
                    LinearLayout cameraItem = (LinearLayout) inflate.findViewById(R.id.ll_camera);
                    LinearLayout photoItem = (LinearLayout) inflate.findViewById(R.id.ll_photo);
                    // Chromebooks get no camera option
                    try {
                        // getString can return null. The resulting NullPointerException is
                        // swallowed by the catch, and in that case the camera item stays visible.
                        if (Settings.Secure.getString(chatFragment.getContext().getContentResolver(), "bluetooth_name").toLowerCase(Locale.ROOT).contains("chromebook")) {
                            cameraItem.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                    // Camera is PhotoPickClickListener kind 0 and photo is kind 1. Each receives
                    // the sheet so it can dismiss it.
                    cameraItem.setOnClickListener(new PhotoPickClickListener(chatFragment, bottomSheetDialog, 0));
                    photoItem.setOnClickListener(new PhotoPickClickListener(chatFragment, bottomSheetDialog, 1));
                } else {
                    chatFragment.h();
                }
                return true;
            case 2:
                ((WebViewActivity) this.host).getClass();
                // Returning false leaves the chooser to WebView's default handling; the callback
                // is not kept.
                return false;
            default:
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }

    public EChatChromeClient(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
