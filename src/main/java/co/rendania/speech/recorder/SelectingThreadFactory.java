/*
 * Hands out threads for an executor according to the fixed kind: kind 0 gets a BleAudioRecorder
 * writer thread, and any other kind gets a LogUtil worker thread.
 */
package co.rendania.speech.recorder;

import co.rendania.agora.common.utils.LogUtil;

import java.util.concurrent.ThreadFactory;

public final class SelectingThreadFactory implements ThreadFactory {
    public final int kind;

    public SelectingThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0:
                return BleAudioRecorder.newWriterThread(r);
            default:
                return LogUtil.newWorkerThread(r);
        }
    }

}
