/*
 * Checks that the USB audio recorder writes everything the plugged-in device hears into the
 * meeting file. The test starts the recorder with a file name and waits for the file to grow, so
 * recording is under way. It then feeds a known ramp of samples and polls until the left channel
 * of the interleaved stereo file holds that ramp without a break.
 */
package co.rendania.speech;

import android.app.Application;

import co.rendania.speech.utils.BytesTrans;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zero.StandInZero;

/** Recording from the Zero's USB audio. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbAudioRecorderTest {

    /** Whether the left microphone's samples in this stereo recording hold said, unbroken. */
    private static boolean leftHolds(File pcm, short[] said) {
        try {
            // The file is interleaved stereo, so left samples sit at even indices, which the loops
            // step through.
            short[] stereo = BytesTrans.getInstance().Bytes2Shorts(Files.readAllBytes(pcm.toPath()));
            for (int at = 0; at < stereo.length; at += 2) {
                // Only the first left sample equal to said[0] is tried. Its run must match every
                // following value, and a mismatch or the end of the file returns false at once.
                if (stereo[at] == said[0]) {
                    for (int i = 0; at + 2 * i < stereo.length && stereo[at + 2 * i] == said[i]; i++) {
                        if (i == said.length - 1) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        } catch (java.io.IOException e) {
            // A read failure counts as not yet, so await keeps polling.
            return false;
        }
    }

    @Test
    public void theMeetingRecordingKeepsAllThatTheZeroHears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInZero zero = new StandInZero();
        zero.plugIn();
        UsbAudioRecorder recorder = new UsbAudioRecorder(app);
        Map<String, Object> options = new HashMap<>();
        options.put("recordAudioFilename", "meeting");
        recorder.start(options);
        try {
            File pcm = new File(app.getExternalFilesDir(null), "ZeroRecordFiles/meeting.pcm");
            // Waiting for the first bytes makes sure the recorder is writing before anything is
            // heard.
            SpeechTestKit.await(() -> pcm.length() > 0, 10000, "the recording");
            // half a second of speech on the other party's side
            short[] said = new short[8000];
            for (int i = 0; i < said.length; i++) {
                // The values run 1 to 8000, so any sample lost, repeated or reordered breaks the
                // match.
                said[i] = (short) (i + 1);
            }
            zero.hear(BytesTrans.getInstance().Shorts2Bytes(said), true);
            SpeechTestKit.await(() -> leftHolds(pcm, said), 10000, "all that the Zero heard in the recording");
        } finally {
            // Recording is stopped and the device unplugged even on failure, so later tests start
            // clean.
            recorder.stop();
            zero.unplug();
        }
    }
}
