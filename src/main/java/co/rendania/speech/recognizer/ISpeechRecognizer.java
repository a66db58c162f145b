/*
 * Feeds audio to a network recognition session from TmkSpeechClient and relays its results. start
 * launches a thread that creates the session, writeAudio sends bytes to it or buffers them until
 * it exists, and stop ends it. Session callbacks are mapped onto the RecognizerBase listener.
 * netContext, stopped and earlyAudio are shared by the caller's threads and the start-up thread,
 * and apart from setSession they are only touched under this object's monitor.
 */
package co.rendania.speech.recognizer;

import android.text.TextUtils;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.Language;
import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.NetSessionContext;
import co.rendania.tmkengine.TmkSpeechClient;

import java.io.ByteArrayOutputStream;

public class ISpeechRecognizer extends RecognizerBase {
    private static final String TAG = "ISpeechRecognizer";

    private NetSessionContext netContext = null;
    /**
     * Emptied when startRecognizer flushes it into the context, or when startRecognizer finds the
     * recognizer stopped.
     */
    private final ByteArrayOutputStream earlyAudio = new ByteArrayOutputStream();
    private boolean stopped = false;
    private NetSessionContext.ContextListener netListener = new NetSessionContext.ContextListener() {
        @Override
        public void onRecognizeResult(NetSessionContext context, long session, boolean isMute, String lang, String alignment, String text) {
            if(listener != null) {
                listener.onRecognizeResult(ISpeechRecognizer.this, isMute, lang, text, null);
            }
        }

        @Override
        public void onTranslateResult(NetSessionContext context, long session, String lang, JsonResponse.Translate result, String text) {
            if(listener != null) {
                listener.onTranslateResult(ISpeechRecognizer.this, lang, text, null);
            }
        }

        @Override
        public void onSynthesizeBuffer(NetSessionContext context, long session, byte[] buffer, int len) {
        }

        // After onFinished the context is detached, and until the next start writeAudio buffers
        // into earlyAudio again.
        @Override
        public void onCompleted(NetSessionContext context, long session, String speech) {
            if(listener != null) {
                listener.onFinished(ISpeechRecognizer.this, speech, null);
            }
            clear();
        }

        // An error arrives as a recognize result with the end flag set, the recognizer's name as
        // text, and a SpeechError with the code and message.
        @Override
        public void onError(NetSessionContext context, long session, String speech, int code, String error) {
            if(listener != null) {
                listener.onRecognizeResult(ISpeechRecognizer.this, true, null, name, new SpeechError( code, error));
            }
            clear();
        }
    };

    public ISpeechRecognizer() {
        name = "ispeech";
    }

    private synchronized void clear() {
        if (netContext != null) {
            netContext.setListener(null);
            netContext = null;
        }
    }

    /**
     * The monitor is held while the context is created, flushed and started. A concurrent
     * writeAudio waits for it, then goes to the new context after the buffered audio.
     */
    private synchronized void startRecognizer(String platformCode) {
        // stop ran before this thread got the lock, so no context is created.
        if (stopped) {
            earlyAudio.reset();
            return;
        }
        netContext = TmkSpeechClient.shareInstance().createRecognizer(platformCode, ISpeechConstant.useOpus, netListener);
        netContext.setSession(getSession());
        // The audio written while this thread was starting (the VAD's pre-roll first) goes first.
        if (earlyAudio.size() > 0) {
            netContext.writeAudio(earlyAudio.toByteArray());
        }
        earlyAudio.reset();
        netContext.start();
    }

    @Override
    public void start(Language source) {
        this.start(source, null);
    }

    @Override
    public void start(Language source, Language target) {
        if(source != null && !TextUtils.isEmpty(source.platformCode)) {
            String platformCode = source.standardCode;
            // Cleared first, so a stop from an earlier session does not cancel this start-up.
            synchronized (this) {
                stopped = false;
            }
            // Start-up runs off the caller's thread. Until netContext is assigned, writeAudio
            // keeps its data for it.
            Thread thread = new Thread(() -> startRecognizer(platformCode));
            thread.start();
        } else {
            AiSpeechLogUtil.e( TAG,"start : 语言没设置好--->");
        }

    }

    @Override
    public void setSession(long session) {
        super.setSession(session);
        if (netContext != null) {
            netContext.setSession(session);
        }
    }

    /**
     * Without a context, data is kept only while the recognizer is not stopped; after stop it is
     * discarded.
     */
    @Override
    public synchronized void writeAudio(byte[] data) {
        if(netContext != null) {
            netContext.writeAudio( data);
        } else if (!stopped) {
            earlyAudio.write(data, 0, data.length);
        }
    }

    @Override
    public synchronized void stop() {
        stopped = true;
        if(netContext != null) {
            netContext.stop();
            netContext = null;
        }
    }

    @Override
    public boolean isSupport(String source, String target) {
        return true;
    }

    @Override
    public String platformCode(String standardCode) {
        return standardCode;
    }
}
