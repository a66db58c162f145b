/* Stand-in for the ft (Guance) analytics SDK's entry point (not served on Maven Central): it keeps
 * the settings the app starts it with and, once RUM is set up, the event reporter that
 * FTStatManager finds in CancelAccountClickListener.holder. The analytics service is an outside
 * server: settings go to logcat, nothing is sent. */
package monitor;

import android.util.Log;

public final class onNotificationPermissionGranted {
    private static final String TAG = "[FT-SDK]";
    private static volatile MonitorConfig config;
    private static volatile boolean enableAndroidId;

    private onNotificationPermissionGranted() {
    }

    public static synchronized void initMonitor(MonitorConfig monitorConfig) {
        config = monitorConfig;
        Log.i(TAG, "initMonitor: url=" + monitorConfig.url + ", env=" + monitorConfig.env
                + ", service=" + monitorConfig.service + ", trackSessionEvents=" + monitorConfig.isTrackSessionEvents);
    }

    public static void setEnableAndroidId(boolean enable) {
        enableAndroidId = enable;
    }

    /** RUM needs the monitor started first; its reporter is then what the app's events go to. */
    public static synchronized void initRum(Object rumConfig) {
        if (config == null) {
            throw new IllegalStateException("initMonitor must come first");
        }
        Log.i(TAG, "initRum: " + rumConfig + ", enableAndroidId=" + enableAndroidId);
        CancelAccountClickListener.holder.value = new EventReporter();
    }

    public static void initLogger(Object loggerConfig) {
        Log.i(TAG, "initLogger: " + loggerConfig);
    }

    public static boolean isMonitorEnabled() {
        return config != null;
    }
}
