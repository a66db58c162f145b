/* Stand-in for the ft (Guance) analytics SDK's auto-track hooks (not served on Maven Central): the
 * real ones record shown views and clicks as RUM actions for its outside server; these log them. */
package autotrack;

import android.util.Log;
import android.view.View;

public final class ViewTracker {
    private ViewTracker() {
    }

    public static void trackView(View view) {
        Log.d("[FT-SDK]AutoTrack", "view: " + view.getClass().getSimpleName());
    }

    public static void trackClick(View view) {
        Log.d("[FT-SDK]AutoTrack", "click: " + view.getId());
    }
}
