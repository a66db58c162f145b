/*
 * Checks that SpeechTranslationManager drops a worker that finishes inside its own start.
 * FailingAtStart is registered under the module name "failing" as a singleton. It reports error -2
 * through its listener during start. The test then checks that start still returns the task's id,
 * that the callback received the error, and that no worker is left for that id.
 */
package co.rendania.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import co.rendania.speech.speech_translation.TmkWorkerBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The registry of recognition workers that SpeechTranslationManager keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechTranslationManagerTest {

    /** A singleton recognizer that fails at once, inside its start. */
    public static class FailingAtStart extends TmkWorkerBase {
        /**
         * The singleton flag matters: a singleton left running could block the next utterance,
         * which is what the last assertion guards against.
         */
        public FailingAtStart() {
            name = "failing";
            singleton = true;
        }

        @Override public boolean isSupport(String srcCode, String dstCode) { return true; }
        /**
         * The error is reported before start returns, so the manager gets the finish while it is
         * still inside its own start.
         */
        @Override public void start(String srcCode, String dstCode) { listener.onFinished(this, null, new SpeechError(-2, "no network")); }
        @Override public void writeAudio(byte[] data) { }
        @Override public void stop() { }
    }

    @Test
    public void aWorkerThatFinishesWithinItsStartIsReleased() {
        SpeechTranslationManager manager = SpeechTranslationManager.shareInstance();
        manager.addRecognizer(0, "failing", FailingAtStart.class);
        try {
            // 7 is the task id that start returns and findWorker looks up.
            SpeechTranslationTask<Object, String> task = new SpeechTranslationTask<>(SpeechTranslationTask.TaskType.ASR, 7, "ch");
            task.request.module = "failing";
            task.request.code = "en-US";
            task.request.dstCode = "zh-CN";
            StringBuilder errors = new StringBuilder();
            assertEquals(7, manager.start(task, t -> errors.append(t.response.error.code)));
            assertEquals("-2", errors.toString());
            // Gone from the running workers, so the singleton doesn't block the next utterance.
            assertFalse(manager.findWorker(7));
        } finally {
            // The manager is process-wide, so the recognizer and any workers are removed even when
            // an assertion fails.
            manager.removeRecognizer("failing");
            manager.clearAllWorker();
        }
    }
}
