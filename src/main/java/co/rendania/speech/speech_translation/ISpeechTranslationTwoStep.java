package co.rendania.speech.speech_translation;

import co.rendania.speech.ISpeechConstant;
import co.rendania.tmkengine.NetSessionContext;
import co.rendania.tmkengine.TmkSpeechClient;

/**
 * Speech translation in two steps on the server, recognition and then text translation, for the
 * language pairs that one-step speech translation leaves out.
 */
public class ISpeechTranslationTwoStep extends ISpeechTranslation {

    public ISpeechTranslationTwoStep() {
        name = ISpeechConstant.SPEECHTRANSLATION.SPEECHTRANSLATION_TWOSTEP.getName();
    }

    @Override
    protected NetSessionContext createContext(String srcCode, String dstCode) {
        return TmkSpeechClient.shareInstance().createSpeechTranslation2(srcCode, dstCode, ISpeechConstant.useOpus, netListener);
    }
}
