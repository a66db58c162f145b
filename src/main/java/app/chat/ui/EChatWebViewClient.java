/*
 * WebViewClient for the chat fragment. When a page finishes, it can re-send a file trigger to the
 * page's JavaScript. It then schedules a CancelAccountWechatListener 500 ms later with media and
 * native flag objects. Navigations go to the fragment's j method and are reported as handled. SSL
 * errors open a proceed/cancel dialog only for one channel meta-data value; otherwise the load is
 * cancelled at once.
 */
package app.chat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.k_2;
import com.github.dormetix.chat.EChatFragment;
import com.github.dormetix.chat.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringFormatter;

public final class EChatWebViewClient extends WebViewClient {
    public final EChatFragment fragment;

    public EChatWebViewClient(EChatFragment eChatFragment) {
        this.fragment = eChatFragment;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.fragment.getClass();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        EChatFragment eChatFragment = this.fragment;
        // While h_2 is set, the page is told to run its triggerFile function on every finished
        // load.
        if (eChatFragment.h_2) {
            k_2.f(4, "DEBUG", "triggerFile", "uploadedBeforeDestory:" + eChatFragment.h_2);
            JSONObject triggerCommand = new JSONObject();
            try {
                triggerCommand.put("functionName", "triggerFile");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Produces javascript:window.callEchatJs({"functionName":"triggerFile"}).
            String script = "javascript:window.callEchatJs(" + triggerCommand.toString() + ")";
            eChatFragment.g.loadUrl(script);
        }
        // The runnable receives {"video":1,"image":1} and {"native":1}. Fixed keys with int values
        // leave the catch with nothing to handle.
        JSONObject mediaFlags = new JSONObject();
        JSONObject nativeFlags = new JSONObject();
        try {
            mediaFlags.put("video", 1);
            mediaFlags.put("image", 1);
            nativeFlags.put("native", 1);
        } catch (JSONException ignored) {
        }
        // The flags are posted on view b with a 500 ms delay instead of being run inside
        // onPageFinished.
        eChatFragment.b.postDelayed(new CancelAccountWechatListener(eChatFragment, mediaFlags, 0, nativeFlags), 500);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        k_2.b("WebView error: " + errorCode + " + " + description);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A null URL returns false so WebView loads it itself. Every other URL is passed to the
        // fragment, and true stops WebView from loading it.
        if (webResourceRequest.getUrl() == null) {
            return false;
        } else {
            this.fragment.j(webView, webResourceRequest.getUrl().toString());
            return true;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Delegates to the String overload. That overload is not overridden here, so the base
        // class's null result lets WebView load the resource normally.
        return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.fragment.j(webView, url);
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        AlertDialog.Builder builder;
        EChatFragment eChatFragment = this.fragment;
        Context context = eChatFragment.i();
        String channel = "";
        try {
            // channel stays "" if the package lookup throws NameNotFoundException.
            channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("TD_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the "play.google.com" channel gets a dialog. Any other value, including an empty
        // one, cancels the load with no prompt.
        if (!TextUtils.isEmpty(channel) && channel.equals("play.google.com")) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            String string = context.getString(R.string.ssl_error);
            // The four listed error codes get a specific message. Any other primary error keeps
            // the generic ssl_error text.
            switch (sslError.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    string = context.getString(R.string.ssl_error_not_valid);
                    break;
                case SslError.SSL_EXPIRED:
                    string = context.getString(R.string.ssl_error_expired);
                    break;
                case SslError.SSL_IDMISMATCH:
                    string = context.getString(R.string.ssl_error_mismatch);
                    break;
                case SslError.SSL_UNTRUSTED:
                    string = context.getString(R.string.ssl_error_not_trust);
                    break;
            }
            // The message is the specific error text followed by the continue-open prompt.
            StringBuilder message = StringFormatter.builderOf(string);
            message.append(context.getString(R.string.ssl_error_continue_open));
            String sb = message.toString();
            dialogBuilder.setTitle(R.string.ssl_error);
            dialogBuilder.setMessage(sb);
            // Positive uses SslDialogListener action 0, which proceeds; negative uses action 1,
            // which cancels.
            dialogBuilder.setPositiveButton(R.string.continue_open, new SslDialogListener(sslErrorHandler, 0));
            dialogBuilder.setNegativeButton(R.string.cancel, new SslDialogListener(sslErrorHandler, 1));
            builder = dialogBuilder;
        } else {
            sslErrorHandler.cancel();
            return;
        }
        builder.create().show();
    }
}
