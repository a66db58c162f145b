/*
 * A single log entry: tags, fields and timestamp are fixed at construction, and the service,
 * status, message and extra fields are set afterwards.
 */
package com.ft.sdk.garble.bean;

import java.util.HashMap;

public final class LogRecord {
    public String service;
    public String status;
    public String message;
    public final long timestamp;
    public final HashMap<String, String> tags;
    public final HashMap<String, Object> fields;
    /**
     * Not set by the constructor, so it stays null until assigned. SyncData.fromLogRecord calls
     * isEmpty on it.
     */
    public HashMap<String, Object> extraFields;

    public LogRecord(HashMap<String, String> tags, HashMap<String, Object> fields, long timestamp) {
        this.tags = tags;
        this.fields = fields;
        this.timestamp = timestamp;
    }
}
