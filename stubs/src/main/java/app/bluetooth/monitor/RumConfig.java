/* Stands in for the tree's app/bluetooth/monitor/RumConfig (the ft analytics SDK's RUM settings,
 * kept out of the build: its URL filter is a PermissionHelper, a group of many features' lambdas
 * that doesn't compile) with the switches FTStatManager sets, under the tree's names. */
package app.bluetooth.monitor;

public final class RumConfig {
    public boolean trackAppCrash;
    public boolean trackAppUIBlock;
    public boolean traceUserAction;
    public boolean traceUserView;
    public boolean traceUserResource;
    public boolean trackSessionError;
    public int deviceMetricsMonitorType;
    public int errorMonitorType;
    public String appId = "";

    @Override
    public String toString() {
        return "FTRUMConfig{appId=" + appId + ", enableTrackAppCrash=" + trackAppCrash
                + ", enableTrackAppUIBlock=" + trackAppUIBlock + ", enableTraceUserAction=" + traceUserAction
                + ", enableTraceUserView=" + traceUserView + ", enableTraceUserResource=" + traceUserResource
                + ", trackSessionError=" + trackSessionError + ", deviceMetricsMonitorType=" + deviceMetricsMonitorType
                + ", errorMonitorType=" + errorMonitorType + "}";
    }
}
