/*
 * Holds logging settings as mutable public fields with defaults: full sampling, RUM linking and
 * console and custom logs off, a fixed service name and a fixed discard strategy. toString prints
 * these fields along with a few fixed values.
 */
package app.bluetooth.monitor;

import com.ft.sdk.LogCacheDiscard;

import java.util.HashMap;

public final class LoggerConfig {
    public float samplingRate = 1.0f;
    public boolean enableLinkRumData = false;
    public boolean enableConsoleLog = false;
    public boolean enableCustomLog = false;
    public String serviceName = "df_rum_android";
    public final HashMap globalContext = new HashMap();
    public final LogCacheDiscard logCacheDiscardStrategy = LogCacheDiscard.DISCARD;

    public final String toString() {
        // logPrefix, logCacheLimitCount, logLevelFilters and printCustomLogToConsole are literals
        // in this string, so they never reflect any field of this object.
        return "FTLoggerConfig{samplingRate=" + this.samplingRate + ", enableLinkRumData=" + this.enableLinkRumData + ", enableConsoleLog=" + this.enableConsoleLog + ", enableCustomLog=" + this.enableCustomLog + ", serviceName='" + this.serviceName + "', logPrefix='', logCacheLimitCount=5000, logLevelFilters=" + null + ", globalContext=" + this.globalContext + ", logCacheDiscardStrategy=" + this.logCacheDiscardStrategy + ", printCustomLogToConsole=false}";
    }
}
