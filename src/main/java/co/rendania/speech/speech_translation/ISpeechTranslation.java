/*
 * Creates one server session context per start call and relays that context's callbacks to the
 * worker's Listener. start builds the context through createContext, tags it with the worker id
 * and connects on a new thread; writeAudio and stop forward to the current context and do nothing
 * when there is none. onCompleted and onError each report onFinished and clear netContext, so
 * audio or a stop arriving after that is dropped.
 */
package co.rendania.speech.speech_translation;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.SpeechError;
import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.NetSessionContext;
import co.rendania.tmkengine.TmkSpeechClient;

/**
 * Speech translation by the speech server in one request: the utterance's audio goes up, the
 * recognised text comes back with its translation.
 */
public class ISpeechTranslation extends TmkWorkerBase {

    protected NetSessionContext netContext;

    /**
     * Protected so that subclasses pass this same relay to their own session factories.
     */
    protected final NetSessionContext.ContextListener netListener = new NetSessionContext.ContextListener() {
        @Override
        public void onRecognizeResult(NetSessionContext context, long session, boolean isLast, String rText, String tText, String engine) {
            if (listener != null) {
                // The recognised text and its translation arrive together here; onTranslateResult
                // below relays nothing.
                listener.onTranslateResult(ISpeechTranslation.this, isLast, rText, tText, engine);
            }
        }

        @Override
        public void onSynthesizeBuffer(NetSessionContext context, long session, byte[] data, int count) {
            if (listener != null) {
                // count is not passed on; the listener gets the whole data array together with
                // this worker's userData.
                listener.onSynthesizeResult(ISpeechTranslation.this, data, userData);
            }
        }

        @Override
        public void onError(NetSessionContext context, long session, String engine, int code, String message) {
            if (listener != null) {
                // A null engine with a non-null error marks failure; onCompleted below passes the
                // engine and a null error.
                listener.onFinished(ISpeechTranslation.this, null, new SpeechError(code, message));
            }
            netContext = null;
        }

        @Override
        public void onTranslateResult(NetSessionContext context, long session, String translate, JsonResponse.Translate response, String engine) {
        }

        @Override
        public void onCompleted(NetSessionContext context, long session, String engine) {
            if (listener != null) {
                listener.onFinished(ISpeechTranslation.this, engine, null);
            }
            netContext = null;
        }
    };

    public ISpeechTranslation() {
        name = ISpeechConstant.SPEECHTRANSLATION.SPEECHTRANSLATION.getName();
    }

    protected NetSessionContext createContext(String srcCode, String dstCode) {
        return TmkSpeechClient.shareInstance().createSpeechTranslation(srcCode, dstCode, ISpeechConstant.useOpus, netListener);
    }

    @Override
    public boolean isSupport(String srcCode, String dstCode) {
        // Only null codes are refused; no particular pair of codes is checked here.
        return srcCode != null && dstCode != null;
    }

    @Override
    public void start(String srcCode, String dstCode) {
        NetSessionContext context = createContext(srcCode, dstCode);
        context.setSession(workerId);
        netContext = context;
        // Connecting blocks, so it runs off the caller's thread; audio written meanwhile waits in
        // the context's queue until the server is ready.
        new Thread(context::start).start();
    }

    @Override
    public void writeAudio(byte[] data) {
        // Read once into a local so that a callback clearing netContext between the check and the
        // call cannot cause a null dereference.
        NetSessionContext context = netContext;
        if (context != null) {
            context.writeAudio(data);
        }
    }

    @Override
    public void stop() {
        NetSessionContext context = netContext;
        if (context != null) {
            context.stop();
        }
    }
}
