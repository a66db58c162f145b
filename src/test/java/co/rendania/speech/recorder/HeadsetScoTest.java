/*
 * Checks that HeadsetSco.startBluetoothSco ignores the SCO state left over from before the start.
 * A sticky DISCONNECTED broadcast is sent first, and a receiver registered for that action gets it
 * at once. The listener must hear exactly one success, and only after the CONNECTED broadcast has
 * been delivered on the main looper.
 */
package co.rendania.speech.recorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The headset's SCO link, as HeadsetRecorder starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadsetScoTest {

    private static Intent scoState(int state) {
        return new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state);
    }

    @Test
    public void aStartWaitsPastTheStateLeftFromBefore() {
        Application app = RuntimeEnvironment.getApplication();
        // Without SCO being available off call, the start would not reach the point of waiting for
        // state broadcasts.
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsBluetoothScoAvailableOffCall(true);
        // The last state broadcast before this start: disconnected.
        app.sendStickyBroadcast(scoState(AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
        List<String> heard = new ArrayList<>();
        HeadsetSco sco = HeadsetSco.shareInstance();
        try {
            sco.startBluetoothSco(app, new HeadsetSco.Listener() {
                @Override public void onSuccess() { heard.add("success"); }
                @Override public void onError(String error) { heard.add(error); }
            });
            // Robolectric queues this broadcast on the main looper, and idle delivers it before
            // the assertion.
            app.sendBroadcast(scoState(AudioManager.SCO_AUDIO_STATE_CONNECTED));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // A stale DISCONNECTED taken as the answer would have added an error entry before or
            // instead of "success".
            assertEquals(List.of("success"), heard);
        } finally {
            // The SCO instance is shared, so it is stopped even when the assertion fails.
            sco.stopBluetoothSco(app);
        }
    }
}
