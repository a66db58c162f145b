/*
 * Gives page JavaScript one entry point, which takes a JSON object with functionName and value
 * fields. Android calls it on a WebView background thread. Some branches only store fields on the
 * fragment, such as u, C and q. Branches that do heavier or view work post a runnable through the
 * fragment's b. The function names checked are all different, so each call matches at most one
 * branch. Any exception, including malformed JSON, ends in the catch block.
 */
package app.chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.k_2;
import com.github.dormetix.chat.EChatFragment;
import com.github.dormetix.chat.otherui.BrowserActivity;
import com.github.dormetix.chat.otherui.WebviewBottomDialogActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.Logger2;
import app.runnable.HandlerTask;
import app.bluetooth.monitor.TaskRunnable;
import holder.BoundedHolder;

/**
 * Holds the fragment that every call reads from and writes to.
 */
public final class JsBridge {
    public final EChatFragment fragment;
    public JsBridge(EChatFragment eChatFragment) {
        this.fragment = eChatFragment;
    }
    /**
     * Only methods with this annotation are callable from page scripts on API 17 and later.
     */
    @JavascriptInterface
    public void callEchatNative(String json) {
        try {
            Logger2.e("Call From Js: ", json);
            k_2.f(35, "EChatFragment", json);
            JSONObject message = new JSONObject(json);
            // A message without functionName matches none of the branches below.
            String functionName = message.optString("functionName");
            // value is read as text here; the visitor-id and open-link branches re-read it as an
            // object, and the video and preview branches parse this text.
            String value = message.optString("value");
            if ("sendVisitorId".equals(functionName)) {
                JSONObject visitorObject = message.optJSONObject("value");
                EChatFragment visitorIdFragment = this.fragment;
                visitorObject.optString("visitorId");
                visitorIdFragment.getClass();
                EChatFragment encryptIdFragment = this.fragment;
                visitorObject.optString("encryptVId");
                encryptIdFragment.getClass();
            }
            if ("sendCompanyId".equals(functionName)) {
                // Kept in u; ChatRunnable case 0 later sends it as chat_company_id.
                this.fragment.u = value;
            }
            if ("sendWebsocketTime".equals(functionName)) {
                // C is also passed to d.q by ChatRunnable case 0 with each new message.
                this.fragment.C = message.optLong("value");
                com.bumptech.glide.d.p(this.fragment.i(), null, this.fragment.C);
            }
            if ("videoV2".equals(functionName)) {
                Object[] videoArgs = new Object[1];
                // Here value is itself JSON text. getString throws when thumbUrl, downloadUrl or
                // fileName is missing, and that sends the call to the catch.
                JSONObject videoObject = new JSONObject(value);
                videoObject.optString("url");
                videoObject.getString("thumbUrl");
                String downloadUrl = videoObject.getString("downloadUrl");
                String fileName = videoObject.getString("fileName");
                videoArgs[0] = "video value = " + videoObject.toString();
                k_2.f(4, "EChatFragment", videoArgs);
                // The download URL and file name go to a type-1 LoadRunnable run through b.
                this.fragment.b.post(new LoadRunnable(this, downloadUrl, 1, fileName));
            }
            if ("previewImage".equals(functionName)) {
                JSONObject previewObject = new JSONObject(value);
                // If urls is missing, this is null, and the length check throws into the catch.
                JSONArray urls = previewObject.optJSONArray("urls");
                ArrayList imageUrls = new ArrayList();
                int current = previewObject.optInt("current");
                if (urls.length() > 0) {
                    for (int i = 0; i < urls.length(); i++) {
                        imageUrls.add(urls.getJSONObject(i).optString("sourceImg"));
                    }
                }
                if (imageUrls.size() > 0) {
                    // A positive current is lowered by one, so 3 becomes index 2; 0 stays 0.
                    if (current > 0) {
                        current--;
                    }
                    EChatFragment.e(this.fragment, imageUrls, current);
                }
            }
            if ("openLinkV2".equals(functionName)) {
                Object[] visitorIdArgs = new Object[1];
                Object[] schemeArgs = new Object[1];
                Object[] queryArgs = new Object[1];
                Object[] encodedQueryArgs = new Object[1];
                Object[] authorityArgs = new Object[1];
                Object[] hostArgs = new Object[1];
                JSONObject linkObject = message.optJSONObject("value");
                String openType = linkObject.optString("openType");
                String linkUrl = linkObject.optString("url");
                Uri uri = Uri.parse(linkUrl);
                hostArgs[0] = uri.getHost();
                k_2.e(hostArgs);
                authorityArgs[0] = uri.getAuthority();
                k_2.e(authorityArgs);
                encodedQueryArgs[0] = uri.getEncodedQuery();
                k_2.e(encodedQueryArgs);
                queryArgs[0] = uri.getQuery();
                k_2.e(queryArgs);
                schemeArgs[0] = uri.getScheme();
                k_2.e(schemeArgs);
                visitorIdArgs[0] = uri.getQueryParameter("visitorId");
                k_2.e(visitorIdArgs);
                Intent intent = new Intent();
                intent.putExtra("extra_brower_url", linkUrl);
                // Double-checked locking creates the shared Observer2 once, with a new
                // BoundedHolder(12) as its holder.
                if (Observer2.dialog == null) {
                    synchronized (Observer2.class) {
                        if (Observer2.dialog == null) {
                            Observer2 observer2 = new Observer2();
                            observer2.holder = new BoundedHolder(12);
                            Observer2.dialog = observer2;
                        }
                    }
                }
                BoundedHolder boundedHolder = (BoundedHolder) Observer2.dialog.holder;
                this.fragment.i();
                boundedHolder.getClass();
                // blank opens BrowserActivity and inner opens WebviewBottomDialogActivity. Any
                // other openType reaches startActivity with no class set on the intent.
                if ("blank".equals(openType)) {
                    intent.setClass(this.fragment.i(), BrowserActivity.class);
                } else if ("inner".equals(openType)) {
                    intent.setClass(this.fragment.i(), WebviewBottomDialogActivity.class);
                }
                this.fragment.startActivity(intent);
            }
            if (functionName.equals("newMsg")) {
                // The message is handed to ChatRunnable case 0, which updates the unread count and
                // sends the broadcast.
                this.fragment.b.post(new ChatRunnable(this, value, 0));
            }
            if ("visitorSendMsg".equals(functionName)) {
                this.fragment.b.post(new TaskRunnable(this, value, 10));
            }
            if (functionName.equals("chatStatus")) {
                EChatFragment statusFragment = this.fragment;
                // q is set before posting, so JsCallRunnable type 0 reads the new status when it
                // runs.
                statusFragment.q = value;
                statusFragment.b.post(new JsCallRunnable(this, functionName, value, 0));
            }
            if (functionName.equals("visitorEvaluate")) {
                // Argument order differs from chatStatus: value fills the functionName slot, so
                // types 1 and 2 read their payload from functionName.
                this.fragment.b.post(new JsCallRunnable(this, value, functionName, 1));
            }
            if (functionName.equals("chatStaffInfo")) {
                this.fragment.b.post(new JsCallRunnable(this, value, functionName, 2));
            }
            if (functionName.equals("visitorHide")) {
                this.fragment.b.post(new HandlerTask(this, 3));
            }
        } catch (Exception e) {
            Object[] errorArgs = new Object[1];
            k_2.f(6, "Exception", e.getLocalizedMessage());
            errorArgs[0] = e;
            k_2.f(6, "Exception", errorArgs);
        }
    }
}
