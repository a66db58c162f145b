/*
 * Shows the web page named by the "extra_brower_url" intent extra in an in-app WebView and keeps
 * the page title in the toolbar. onCreate sets up the WebView and loads the starting URL. Every
 * later navigation goes through shouldOverrideUrlLoading into openUrl, which reads the same extra
 * again. Links whose host matches the starting URL's host load in place, and other http(s) links
 * open through an ACTION_VIEW intent.
 */
package com.github.dormetix.chat.otherui;

import app.bluetooth.monitor.TaskRunnable;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.github.dormetix.chat.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BrowserActivity extends WebViewActivity {
    public Toolbar toolbar;

    @Override
    public final void onReceivedTitle(String str) {
        // Null or empty titles leave the toolbar showing its previous title.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.toolbar.setTitle(str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        if (url != null) {
            openUrl(webView, url.toString());
            // Returning true stops the WebView from loading on its own, so openUrl alone decides.
            // A request without a URL returns false and loads normally.
            return true;
        }
        return false;
    }

    @Override
    public final boolean openUrl(WebView webView, String str) {
        // The "http" prefix also matches https. Any other scheme falls through to the final return
        // true, so that navigation is consumed and nothing is loaded.
        if (str.startsWith("http")) {
            Uri uri = Uri.parse(str);
            // Hosts must match exactly, so a subdomain of the starting host counts as another host
            // and opens externally.
            if (TextUtils.equals(uri.getHost(), Uri.parse(getIntent().getStringExtra("extra_brower_url")).getHost())) {
                webView.loadUrl(str);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            return true;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setTheme(R.style.EChatTheme_NoActionBar);
        super.onCreate(bundle);
        setContentView(R.layout.layout_browser_echat);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        String stringExtra = getIntent().getStringExtra("extra_brower_url");
        // Without a starting URL the activity finishes before any WebView setup, and openUrl is
        // never reached.
        if (TextUtils.isEmpty(stringExtra)) {
            finish();
            return;
        }
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Mode 1 is LOAD_CACHE_ELSE_NETWORK, so cached pages are used even when stale.
        settings.setCacheMode(1);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getCacheDir().getAbsolutePath());
        settings.setMixedContentMode(0);
        settings.setAllowUniversalAccessFromFileURLs(false);
        try {
            // Page scripts reach the bridge as "EchatJsBridge". If registration throws, the page
            // still loads without it.
            this.webView.addJavascriptInterface(new WebviewJsBridge(this), "EchatJsBridge");
        } catch (Exception unused) {
        }
        // The WebView is loaded directly on the main thread and is otherwise posted to it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.webView.loadUrl(stringExtra);
        } else {
            runOnUiThread(new TaskRunnable(this, stringExtra, 28));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        // 16908332 is android.R.id.home, so the toolbar's up arrow closes the browser.
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
