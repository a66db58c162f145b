/* Stand-in for the ft (Guance) analytics SDK's sync task (not served on Maven Central): the real one
 * uploads the waiting events to the analytics server, an outside server; this one takes them off
 * the reporter and logs how many there were, sending nothing. */
package monitor;

import android.util.Log;

import java.util.List;

public final class MineAccountCallback {
    private MineAccountCallback() {
    }

    public static void sendSync(boolean withDelay) {
        Object reporter = CancelAccountClickListener.holder.value;
        if (!(reporter instanceof EventReporter)) {
            return;
        }
        List<String> events = ((EventReporter) reporter).drain();
        Log.i("[FT-SDK]SyncTask", "sync: " + events.size() + " events (not sent: no analytics server here)");
    }
}
