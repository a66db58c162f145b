package screen;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The kind of the activity's screen: 0 for a tall full-screen display (longer than 18:9, with
 * rounded corners and a gesture bar at its ends), 1 for any other.
 */
public final class ScreenConfig {
    public final int screenType;

    public ScreenConfig(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenType = shortSide > 0 && longSide * 9 > shortSide * 18 ? 0 : 1;
    }
}
