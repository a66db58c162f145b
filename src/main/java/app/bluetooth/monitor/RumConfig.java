/*
 * Settings holder for RUM collection. Fixed values cover sampling, the block threshold, the cache
 * limit and the discard strategy; the track and trace switches, service name, app id and counters
 * can be changed. toString shows most settings, but several entries are fixed literals, such as
 * enableResourceHostIP=false and the null handler entries, rather than field values.
 */
package app.bluetooth.monitor;

import com.ft.sdk.DetectFrequency;
import com.ft.sdk.RUMCacheDiscard;

import app.permission.PermissionHelper;

import java.util.HashMap;

public final class RumConfig {

    /**
     * The 1.0 sampling rate and the 0.0 error sample rate are final and cannot be changed per
     * instance.
     */
    public final float samplingRate = 1.0f;
    public final float sessionErrorSampleRate = 0.0f;
    public boolean trackAppCrash;
    public boolean trackAppUIBlock;
    /**
     * Block threshold in milliseconds, fixed at 1000.
     */
    public final long blockDurationMS = 1000;
    public boolean trackAppANR;
    public boolean traceUserAction;
    public boolean traceUserView;
    public boolean traceUserResource;
    public boolean trackSessionError;
    public int deviceMetricsMonitorType;
    public int errorMonitorType;
    public final DetectFrequency deviceMetricsDetectFrequency = DetectFrequency.DEFAULT;
    public final PermissionHelper intakeUrlHandler = new PermissionHelper(1);
    public final HashMap globalContext = new HashMap();
    public String serviceName = ("df_rum_android");
    /**
     * Fixed at 100000 and paired with the DISCARD strategy below.
     */
    public final int rumCacheLimitCount = 100_000;
    public final RUMCacheDiscard rumCacheDiscardStrategy = RUMCacheDiscard.DISCARD;
    public String appId = "";
    public final boolean enabled = true;
    /**
     * Both counters start at zero; nothing in this class changes them.
     */
    public int cacheCount = 0;
    public int flushCount = 0;

    /**
     * True for any non-null appId, including the empty default, so a config that never set an id
     * still reports true.
     */
    public final boolean hasAppId() {
        return appId != null;
    }

    @Override
    public final String toString() {
        // Entry names carry an enable prefix that the fields lack, e.g. trackAppCrash prints as
        // enableTrackAppCrash, and intakeUrlHandler prints as intTakeUrlHandler.
        return "FTRUMConfig{" +
                "samplingRate=" + samplingRate +
                ", sessionErrorSampleRate=" + sessionErrorSampleRate +
                ", enableTrackAppCrash=" + trackAppCrash +
                ", enableTrackAppUIBlock=" + trackAppUIBlock +
                ", blockDurationMS=" + blockDurationMS +
                ", enableTrackAppANR=" + trackAppANR +
                ", enableTraceUserAction=" + traceUserAction +
                ", enableTraceUserView=" + traceUserView +
                ", enableTraceUserResource=" + traceUserResource +
                ", enableResourceHostIP=false" +
                ", deviceMetricsDetectFrequency=" + deviceMetricsDetectFrequency +
                ", intTakeUrlHandler=" + intakeUrlHandler +
                ", okHttpEventListenerHandler=null" +
                ", contentHandlerHelper=null" +
                ", globalContext=" + globalContext +
                ", serviceName='" + serviceName + "'" +
                ", extraLogCatWithJavaCrash=null" +
                ", extraLogCatWithNativeCrash=null" +
                ", extraLogCatWithANR=null" +
                ", rumCacheLimitCount=" + rumCacheLimitCount +
                ", rumCacheDiscardStrategy=" + rumCacheDiscardStrategy +
                '}';
    }
}
