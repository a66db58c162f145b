/*
 * Sets up the iFlytek SDK for an Android context and exposes it through the ClientBase interface.
 * Recognition goes to one IflytekStreamRecognizer built in the constructor, text-to-speech goes to
 * a new IflytekSynthesizer on each call, and text-to-text is reported as unsupported.
 */
package com.brirerix.speech.engine.iflytek;

import android.content.Context;

import com.brirerix.speech.engine.base.ClientBase;
import com.iflytek.cloud.SpeechUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class IflytekClient extends ClientBase {
    private Context mContext;

    public IflytekClient(Context context, JSONObject parameters ) {
        super("Iflytek", parameters);
        this.mContext = context;


        // The SDK utility is created before the recognizer, since the recognizer is built through
        // the same SDK.
        SpeechUtility.createUtility(this.mContext, "appid=YOUR_APP_ID");

        streamRecognizer = new IflytekStreamRecognizer(mContext);
        IflytekStreamRecognizer streamRecognizerImpl = (IflytekStreamRecognizer)streamRecognizer;
        streamRecognizerImpl.setParamObject(getSpeechLanguageList());
    }

    @Override
    public boolean isSupportLanguageTextToText(String fromLanguage, String toLanguage) {
        return false;
    }

    @Override
    public String textToText(String text, String fromLanguage, String toLanguage) {
        return null;
    }

    @Override
    public byte[] textToSpeech(String text, String language, int mode) {
        // With no voice list the result is an empty array, not null. Otherwise the voice entry for
        // the language gives the voice name, and the call blocks until synthesis ends.
        JSONObject voiceList = getVoiceList();
        if (voiceList == null) {
            return new byte[0];
        }
        JSONObject paramObject = findVoice(voiceList, language);

        String voiceName = null;
        try {
            voiceName = paramObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        IflytekSynthesizer iflytekSynthesizer = new IflytekSynthesizer(mContext);
        byte[] data = iflytekSynthesizer.textToSpeech(text, voiceName);
        return data;
    }
}
