/* Stand-in for the analytics click hook that the app's build put at the start of its click
 * listeners (no package holds it): the real one records each click as an event for its outside
 * server; this logs it. */
package instrumentation;

import android.util.Log;
import android.view.View;

public final class ClickHook {
    private ClickHook() {
    }

    public static void onViewClicked(View view) {
        Log.d("ClickHook", "click: " + view.getId());
    }
}
