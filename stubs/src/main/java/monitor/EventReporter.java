/* Stand-in for the ft (Guance) analytics SDK's RUM event reporter (not served on Maven Central): it
 * keeps each custom action and long task, with the bound user's id, in memory until the next sync,
 * and prints it to logcat. The analytics service is an outside server; nothing is sent. */
package monitor;

import android.util.Log;

import com.ft.sdk.garble.bean.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventReporter {
    private static final String TAG = "[FT-SDK]RUM";
    private final List<String> pending = new ArrayList<>();

    public void reportEvent(String name, String actionType, long duration, long timeNanos, HashMap<String, Object> params) {
        add("action " + name + " type=" + actionType + " duration=" + duration + " time=" + timeNanos + " " + params);
    }

    public void reportLongTask(String name, long duration, HashMap<String, Object> params) {
        add("long_task " + name + " duration=" + duration + " " + params);
    }

    private void add(String event) {
        j_2 user = UserBinding.manager.currentUser;
        String line = event + " user=" + (user == null ? null : user.b);
        Log.i(TAG, line);
        synchronized (pending) {
            pending.add(line);
        }
    }

    /** Hands over what is waiting and forgets it, as a sync does once it has sent it. */
    List<String> drain() {
        synchronized (pending) {
            List<String> out = new ArrayList<>(pending);
            pending.clear();
            return out;
        }
    }
}
