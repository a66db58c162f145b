/*
 * Collects text-to-speech audio from a network session and hands it to the listener in one piece.
 * Each start first stops any running session, then creates one through the shared client from the
 * language's standard code (and a voice name if given), gives it this object's session id and
 * starts it. Audio chunks arriving in onSynthesizeBuffer pile up in an in-memory stream. On
 * completion or error the whole buffer goes to the listener's onCompleted, carrying a SpeechError
 * on failure, and the shared state is cleared.
 */
package co.rendania.speech.synthesizer;

import app.log.Logger2;

import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.Language;
import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.NetSessionContext;
import co.rendania.tmkengine.TmkSpeechClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

public class ISpeechSynthesizer extends SynthesizerBase {

    private static final String TAG = "ISpeechSynthesizer";
    /**
     * Holds every audio chunk of the current run; it is reset, not replaced, so the same stream is
     * reused across runs.
     */
    private ByteArrayOutputStream cache;
    /**
     * Current network session, or null when idle; the callbacks and stop both read it.
     */
    private NetSessionContext synthesizer = null;

    public ISpeechSynthesizer() {
        name = "ispeech";
        cache = new ByteArrayOutputStream();
    }

    @Override
    public void start(Language code, String text){
        // Stopping first resets the cache, so audio left over from an earlier run never leaks into
        // this one's result.
        stop();
        startTime = System.currentTimeMillis();
        synthesizer = TmkSpeechClient.shareInstance().createSynthesizer(code.standardCode,text,netListener);
        // Tags the network session with the id set through setSession, which is 0 unless it was
        // set.
        synthesizer.setSession(this.getSession());
        synthesizer.start();
    }

    @Override
    public void start(Language code, String text, String voiceName) {
        stop();
        startTime = System.currentTimeMillis();
        synthesizer = TmkSpeechClient.shareInstance().createSynthesizer(code.standardCode,voiceName,text,netListener);
        synthesizer.setSession(this.getSession());
        synthesizer.start();
    }

    /**
     * Detaches the listener so no late callback reaches this object, then empties the cache; it
     * does not stop the network session itself.
     */
    private void clear(){
        if (synthesizer != null) {
            synthesizer.setListener(null);
            synthesizer = null;
        }

        try {
            cache.reset();
            cache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Set in start and read in the callbacks to log how many milliseconds the run took.
     */
    private long startTime = 0;
    private NetSessionContext.ContextListener netListener = new NetSessionContext.ContextListener() {
        @Override
        public void onSynthesizeBuffer(NetSessionContext context, long session, byte[] bytes, int millis) {
            try {
                cache.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCompleted(NetSessionContext context, long session,String message) {

            if (listener != null) {
                // Snapshot of all audio gathered since start, for example three 3200-byte chunks
                // give one 9600-byte array.
                byte[] segment = cache.toByteArray();

                long consuming = System.currentTimeMillis() - startTime;
                AiSpeechLogUtil.e(TAG, String.format(Locale.getDefault(),"onCompleted [%d]合成音频长度(%dms) : %d",session, consuming,segment.length));
                listener.onCompleted(ISpeechSynthesizer.this, segment, message,null);
                Logger2.log(TAG,"合成器结束："+context);
            } else {
                AiSpeechLogUtil.e(TAG, "合成器结束：listener == null");
            }
            // Runs even when no listener is set, so the session is always detached and the cache
            // emptied after completion.
            clear();
        }

        @Override
        public void onError(NetSessionContext context, long session,String message, int code, String error) {
            if (listener != null) {
                byte[] segment = cache.toByteArray();

                long consuming = System.currentTimeMillis() - startTime;
                AiSpeechLogUtil.e(TAG, String.format(Locale.getDefault(),"onError [%d]合成音频长度(%dms) : %d",session, consuming,segment.length));
                // The error path still delivers whatever audio arrived before the failure,
                // together with the error code and text.
                listener.onCompleted(ISpeechSynthesizer.this, segment, message, new SpeechError(code, error));
            }
            clear();
        }

        @Override
        public void onTranslateResult(NetSessionContext context, long session, String original, JsonResponse.Translate object, String translation) {

        }

        @Override
        public void onRecognizeResult(NetSessionContext context, long session, boolean isFinal, String jsonString, String detectedLanguage, String message) {

        }
    };

    /**
     * Copies 16-bit PCM sample by sample, and whenever a run of all-zero samples reaches
     * maxConsecutiveZeros, rewinds the buffer over that run and starts counting again. With a
     * limit of 3, a run of 5 zero samples loses its first 3 and keeps 2. A trailing odd byte is
     * dropped, and null input gives an empty array.
     */
    private byte[] removeConsecutiveZeros(byte[] pcmData, int maxConsecutiveZeros) {
        if (pcmData == null) {
            return new byte[0];
        }

        // 每个样本占用2个字节
        final int bytesPerSample = 2;
        final int totalSamples = pcmData.length / bytesPerSample;
        final ByteBuffer byteBuffer = ByteBuffer.allocate(pcmData.length);
        int consecutiveZeros = 0;

        for (int i = 0; i < totalSamples; i++) {
            final int currentIndex = i * bytesPerSample;
            
            // 检查两个字节是否都为0
            final boolean isZeroSample = pcmData[currentIndex] == 0 && pcmData[currentIndex + 1] == 0;
            
            if (isZeroSample) {
                consecutiveZeros++;
            } else {
                consecutiveZeros = 0;
            }
            
            // 始终写入当前样本
            byteBuffer.put(pcmData, currentIndex, bytesPerSample);
            
            // 当达到最大连续零限制时，回退已写入的这些连续零样本
            if (consecutiveZeros == maxConsecutiveZeros) {
                byteBuffer.position(byteBuffer.position() - maxConsecutiveZeros * bytesPerSample);
                consecutiveZeros = 0;
            }
        }

        // Trims the array to the bytes actually kept, since the buffer was sized for the full
        // input.
        return Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
    }


    @Override
    public boolean isSupport(String language){
        return true;
    }

    @Override
    public String platformCode(String code){
        // Passes codes through unchanged.
        return code;
    }

    @Override
    public void stop() {
        // Stops the live session before detaching it, unlike clear, which only detaches.
        if (synthesizer != null) {
            synthesizer.stop();
            synthesizer.setListener(null);
            synthesizer = null;
        }
        clear();
    }

}
