/*
 * Streams pushed audio to the iFlytek cloud dictation engine and reports partial and final text to
 * a StreamRecognizerListener. start maps the requested language through the list given by
 * setParamObject, configures the engine and begins listening. writeAudio then forwards chunks for
 * the active identity, and stop or forceStop ends the session. Results arrive on the SDK listener,
 * which appends each parsed fragment to resultText and calls clean after a final result or an
 * error. The timestamp given to start is passed back unchanged in every callback.
 */
package com.brirerix.speech.engine.iflytek;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.brirerix.speech.engine.base.StreamRecognizerBase;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IflytekStreamRecognizer extends StreamRecognizerBase {
    private static final String TAG = "IflytekStreamRecognizer";
    private SpeechRecognizer mIat;
    private RecognizerListener mIatListener;

    private long timestamp = 0;
    public IflytekStreamRecognizer(Context context) {
        InitListener iatInitListener = new InitListener() {
            @Override
            public void onInit(int i) {
                Log.e(TAG, "讯飞识别初始化 code = " + i);
                if (i != 0) {
                    Log.e(TAG, "初始化失败，错误码：" + i);
                }
            }
        };
        mIat = SpeechRecognizer.createRecognizer(context, iatInitListener);

        mIatListener = new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {

            }
            @Override
            public void onEndOfSpeech() {

            }
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                // Fragments accumulate, so the partial callback below reports the whole text
                // recognized so far in this session, not just the newest piece.
                String text = parseIatResult(results.getResultString());
                resultText += text;

                if (isLast) {
                    if (listener != null) {
                        Log.e(TAG, "讯飞最终识别: " + identity + " " + resultText + " " + timestamp);
                        listener.onFinalReceived(identity, resultText, timestamp);

                        clean();
                    }
                }
                else {
                    if (listener != null) {
                        Log.e(TAG, "讯飞识别: " + identity + " " + resultText + " " + timestamp);
                        listener.onPartialReceived(identity, resultText, timestamp);
                    }
                }
            }
            @Override
            public void onError(SpeechError speechError) {
                Log.e(TAG, "语音识别错误" + speechError.getErrorCode() + " " + speechError.getErrorDescription() + " " + timestamp);
                if (listener != null) {
                    // An error that comes after some text was recognized is reported as a final
                    // result with that text. Only an error with no text reaches onError.
                    if (resultText != null && !resultText.isEmpty()) {
                        Log.e(TAG, "讯飞最终识别: " + identity + " " + resultText + " " + timestamp);
                        listener.onFinalReceived(identity, resultText, timestamp);

                        clean();
                    }
                    else
                        listener.onError(identity, speechError.getErrorCode(), speechError.getErrorDescription(), timestamp);
                }
                clean();
            }
            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }
        };
    }

    private JSONObject paramObject;
    public void setParamObject(JSONObject paramObject) {
        this.paramObject = paramObject;
    }

    /**
     * Matches code against each list entry's code without regard to case. It returns the entry's
     * value, or the entry's code when there is no value. For example, an entry {code: "zh-CN",
     * value: "zh_cn"} turns a request for "ZH-cn" into "zh_cn". An inactive flag of true, no
     * match, or a JSON error such as a missing key all give null.
     */
    private String findSpeechLanguageCode(JSONObject paramObject, String code) {

        try {
            Boolean inactive = paramObject.getBoolean("inactive");
            if (inactive) {
                return null;
            }

            String lowerCode = code.toLowerCase();
            JSONArray listArray = paramObject.getJSONArray("list");
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject item = listArray.getJSONObject(i);

                String listCode = item.getString("code");
                String listValue = null;
                if (item.has("value")) {
                    listValue = item.getString("value");
                }

                if (listCode.toLowerCase().equals(lowerCode)) {
                    if (listValue != null) {
                        return listValue;
                    }
                    return listCode;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public synchronized boolean start(String identity, String language, long timestamp, StreamRecognizerListener listener){
        // Only one session runs at a time, so a start while working is refused without any
        // callback.
        if (isWorking()) {
            return false;
        }
        // resultText is cleared before listening so new fragments are not appended to an earlier
        // session's text.
        resultText = "";
        setIatParam(language);
        this.timestamp = timestamp;

        int resultCode = mIat.startListening(mIatListener);
        if (resultCode != 0) {
            Log.e(TAG, "听写失败,错误码：" + resultCode);
            // The error carries this call's identity, since the base start has not run yet.
            if (listener != null) {
                listener.onError(identity, resultCode, "听写失败", this.timestamp);
            }
            return false;
        } else {
            Log.e(TAG, resultCode + " 讯飞开始听写: " + identity + " " + language);
        }

        // onStart fires only after startListening has succeeded.
        if (listener != null) {
            listener.onStart(identity, this.timestamp);
        }

        return super.start(identity, language, timestamp, listener);
    }
    @Override
    public void writeAudio(String identity, byte[] data) {
        // Audio tagged with another identity, such as a session that has already been replaced, is
        // dropped.
        if (!this.identity.equals(identity)) {
            return;
        }

        if (data != null) {
            mIat.writeAudio(data, 0, data.length);
        }
    }
    @Override
    public synchronized boolean stop(String identity) {
        if(null != mIat){
            Log.e(TAG, "讯飞停止听写: " + identity);
            mIat.stopListening();
            return true;
        }
        return false;
    }
    @Override
    public void forceStop() {
        if(null != mIat) {
            Log.e(TAG, "讯飞强制停止听写");
            // cancel discards the session, so the listener learns of it through onError with code
            // 0 instead of a final result.
            mIat.cancel();
            if (listener != null) {
                listener.onError(identity, 0, "讯飞识别中断", this.timestamp);
            }
        }
        super.forceStop();
    }

    /**
     * Joins the first candidate word of each entry in the ws array. For example,
     * {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} gives "hello". On a parse error the words
     * joined so far are returned, which may be an empty string.
     */
    private String parseIatResult(String json) {
        StringBuilder result = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject jsonObject = new JSONObject(tokener);

            JSONArray items = jsonObject.getJSONArray("ws");
            for (int i = 0; i < items.length(); i++) {
                JSONArray ws = items.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = ws.getJSONObject(0);
                result.append(obj.getString("w"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    private void setIatParam(String langcode) {
        // A language with no entry in the list, or an inactive list, leaves the engine's default
        // language.
        String code = findSpeechLanguageCode(paramObject, langcode);
        Log.e(TAG, "讯飞 langcode = " + langcode + " => " + code);
        // A null params value clears earlier settings, so a language or accent from a previous
        // session does not carry into one whose code is null.
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置语言
        if (code == null) {
            // No mapped code: the language parameter is not set.
        } else if (code.toLowerCase().equals("zh_cn") || code.toLowerCase().equals("zh-cn")) {
            mIat.setParameter("language", "zh_cn");
            mIat.setParameter("accent", "mandarin");
        } else if (code.toLowerCase().equals("zh_hk") || code.toLowerCase().equals("zh-hk")) {
            mIat.setParameter("language", "zh_cn");
            mIat.setParameter("accent", "cantonese");
        } else {
            mIat.setParameter("language", code.toLowerCase());
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "3000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "3000");
        // 设置标点符号
        mIat.setParameter("asr_ptt", "1");
        // Audio is fed through writeAudio rather than read from a microphone, so the data written
        // must be 16 kHz to match sample_rate.
        mIat.setParameter("sample_rate", "16000");
        mIat.setParameter("audio_source", "-1");
    }

}
