/*
 * Stand-in for JessYan's AndroidAutoSize configuration (a JitPack-only library): holds the
 * settings the app makes and the design width that the manifest gives under the meta-data
 * "design_width_in_dp" (none: no adaptation), and whether adaptation is stopped.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private boolean baseOnWidth = true;
    private boolean excludeFontScale;
    private boolean log;
    private boolean stopped;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    /**
     * Stored but never read here; AndroidAutoSize turns its own logging on or off with this flag.
     */
    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public void restart() {
        stopped = false;
    }

    public void stop(Activity activity) {
        stopped = true;
        AutoSizeCompat.cancelAdapt(activity.getResources());
    }

    boolean isStopped() {
        return stopped;
    }

    boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    static int designSizeInDp(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without the key this gives 0, and so no adaptation; AndroidAutoSize's init instead
            // rejects a design size that is not above zero.
            return info.metaData == null ? 0 : info.metaData.getInt(key, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
