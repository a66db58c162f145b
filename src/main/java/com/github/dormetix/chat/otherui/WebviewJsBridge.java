/*
 * JavaScript bridge whose callEchatNative receives a JSON string from the page. A functionName of
 * closeUrlView finishes the BrowserActivity; any other name or malformed JSON is ignored.
 */
package com.github.dormetix.chat.otherui;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebviewJsBridge {
    public final BrowserActivity activity;

    public WebviewJsBridge(BrowserActivity activity) {
        this.activity = activity;
    }
    @JavascriptInterface
    public void callEchatNative(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString yields an empty string for a missing key, so such messages match nothing.
            String functionName = jsonObject.optString("functionName");
            if("closeUrlView".equals(functionName)){
                activity.finish();
                return;
            }


        } catch (JSONException e) {
            // malformed messages are ignored
        }
    }

}
