/*
 * One queued unit of upload data. fromLogRecord turns a LogRecord into a LOG entry: it stamps the
 * record with a 16-character tag, merges status, service, message and extras into the record's own
 * maps, and formats them through the writer.
 */
package com.ft.sdk.garble.bean;

import app.bluetooth.monitor.RumWriter;

import app.log.SdkUtils;

import java.util.Map;

public final class SyncData implements Cloneable {
    public long id;
    public final DataType dataType;
    public String dataString;
    public long time;
    public String dateTag;

    public SyncData(DataType dataType) {
        this.dataType = dataType;
    }

    /**
     * A shallow clone: dataType and the strings are shared with the original.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {

        return super.clone();
    }

    public static SyncData fromLogRecord(RumWriter writer, LogRecord logRecord) {
        SyncData syncData = new SyncData(DataType.LOG);
        // The same 16-character prefix of a fresh UUID is stored as dateTag and also passed to the
        // writer.
        String tag = SdkUtils.generateUuid().substring(0, 16);
        syncData.time = logRecord.timestamp;
        syncData.dateTag = tag;

        // The service tag is added only when non-empty. Status and message are put
        // unconditionally, even when null.
        if (!SdkUtils.isNullOrEmpty(logRecord.service)) {
            logRecord.tags.put("service", logRecord.service);
        }
        logRecord.tags.put("status", logRecord.status);
        logRecord.fields.put("message", logRecord.message);
        // Extras are copied after message, so an extra key named message overwrites it.
        // extraFields must be non-null by this point.
        if (!logRecord.extraFields.isEmpty()) {
            for (Map.Entry<String, Object> entry : logRecord.extraFields.entrySet()) {
                logRecord.fields.put(entry.getKey(), entry.getValue());
            }
        }
        syncData.dataString = writer.format("df_rum_android_log", logRecord.tags, logRecord.fields, logRecord.timestamp, DataType.LOG, tag);
        return syncData;
    }

    @Override
    public final String toString() {
        // dateTag is left out of this string.
        return "SyncData{" + "id=" + id + ", dataType=" + dataType + ", dataString='" + dataString + '\'' + ", time=" + time + '}';
    }
}
