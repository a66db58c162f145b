/*
 * Translates text through a network translator session. start takes an optional conversation id
 * and model type from the context map and decides whether translation is needed at all. If it is
 * not, the listener is told right away; otherwise a session is created whose translate results and
 * errors are passed to the listener as translator results. stop ends and drops that session.
 */
package co.rendania.speech.translator;

import co.rendania.speech.SpeechError;
import co.rendania.speech.SpeechRequest;
import co.rendania.speech.utils.Language;
import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.NetSessionContext;
import co.rendania.tmkengine.TmkSpeechClient;

import java.util.Map;
import java.util.Objects;

public class ISpeechTranslator extends TranslatorBase {
    /**
     * Live network session for the current translation, or null when none is running or stop has
     * cleared it.
     */
    NetSessionContext translator;

    public ISpeechTranslator() {
        super();
        name = "ispeech";
    }

    @Override
    public boolean isSupport(String from, String to) {
        return true;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Language fromCode, Language toCode, String realTime, Map<String, Object> context) {
        super.start(fromCode, toCode, realTime, context);
        // Empty strings are used when no context map is given; a map missing these keys yields
        // null values instead.
        String conversationId = "";
        String useAiModelType = "";
        if(context != null){
            conversationId = (String)context.get(SpeechRequest.ConversationId);
            useAiModelType = (String)context.get(SpeechRequest.UseAiModelType);
        }
        String src = fromCode.standardCode;
        String dst = toCode.standardCode;
        boolean same = Objects.equals(src, dst);
        // Compares only the part before the first hyphen, so "en-US" and "en-GB" count as near.
        boolean near = (src.split("-")[0]).equalsIgnoreCase(dst.split("-")[0]);
        // True when either side's primary code is "zh", which forces a real translation even
        // between near variants.
        boolean zh = (src.split("-")[0]).equalsIgnoreCase("zh") || (dst.split("-")[0]).equalsIgnoreCase("zh");
        // 语言相同（或同语种且非中文）时无需翻译，直接返回原文
        if ( same || (near && !zh)) {

            if (listener != null) {
                // Sends the realTime text as the original and the literal "self" as the
                // translation, with no error.
                listener.onTranslateResult(this, realTime, null, "self", null);
            }
        } else {
            translator = TmkSpeechClient.shareInstance().createTranslator(src, dst, realTime,conversationId,useAiModelType, new NetSessionContext.ContextListener() {
                @Override
                public void onSynthesizeBuffer(NetSessionContext context, long session, byte[] bytes, int millis) {
                }

                @Override
                public void onCompleted(NetSessionContext context, long session, String message) {

                }

                @Override
                public void onError(NetSessionContext context, long session, String message, int code, String error) {
                    if (listener != null) {
                        // On error the original and object are null and the translation slot
                        // carries this translator's name.
                        listener.onTranslateResult(ISpeechTranslator.this, null, null, ISpeechTranslator.this.name, new SpeechError(code, error));
                    }
                }

                @Override
                public void onTranslateResult(NetSessionContext context, long session, String original, JsonResponse.Translate object, String translation) {
                    if (listener != null) {
                        listener.onTranslateResult(ISpeechTranslator.this, original, object, translation,null);
                    }
                }

                @Override
                public void onRecognizeResult(NetSessionContext context, long session, boolean isFinal, String jsonString, String detectedLanguage, String message) {

                }

            });
            // The session id must be set before start so the network session runs under it.
            translator.setSession(this.getSession());
            translator.start();
        }
    }

    @Override
    public void stop() {
        if (translator != null) {
            translator.stop();
            translator = null;
        }
    }



    @Override
    public Listener getListener() {
        return listener;
    }
}
