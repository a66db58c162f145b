package co.rendania.speech.speech_translation;

import co.rendania.speech.SpeechError;

/**
 * A speech translation worker: audio of one utterance in, its recognised text and translation out.
 * SpeechTranslationManager creates one per utterance from the registered classes, which need a
 * no-arg constructor, and matches its results to the task by the worker's hashCode().
 */
public abstract class TmkWorkerBase {

    public interface Listener {
        void onSynthesizeResult(TmkWorkerBase worker, byte[] data, String userData);

        void onFinished(TmkWorkerBase worker, String inData, SpeechError error);

        /**
         * result is the recognised text, dstCode its translation, named the engine.
         */
        void onTranslateResult(TmkWorkerBase worker, boolean isLast, String result, String dstCode, String named);
    }

    protected String name;
    protected Listener listener;
    protected long workerId;
    protected String userData;
    protected boolean singleton = false;
    protected boolean offlineModule = false;
    private volatile boolean stopped = false;

    public String getName() {
        return name;
    }

    public boolean isOfflineModule() {
        return offlineModule;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public abstract boolean isSupport(String srcCode, String dstCode);

    public abstract void start(String srcCode, String dstCode);

    public abstract void writeAudio(byte[] data);

    public abstract void stop();
}
