/*
 * A LogBean subclass whose constructor fills the timestamp, tag, value and category. copy() then
 * builds a plain LogBean carrying every listed field across.
 */
package com.ft.sdk.garble.bean;

public final class LogBeanCopy extends LogBean {

    /**
     * Parameters arrive as timestamp, tag, value, category, in a different order from the
     * assignments. Every other field keeps its LogBean default.
     */
    public LogBeanCopy(long timestamp, String datETag, String dataValue, String category) {
        this.dateTag = datETag;
        this.dataValue = dataValue;
        this.timestamp = timestamp;
        this.category = category;
    }

    /**
     * The result's class is LogBean, not LogBeanCopy. Fields are assigned directly, so any mutable
     * objects such as tags, fields or extra end up shared with the copy.
     */
    public final LogBean copy() {
        LogBean logBean = new LogBean();
        logBean.measurement = this.measurement;
        logBean.dataValue = this.dataValue;
        logBean.dateTag = this.dateTag;
        logBean.env = this.env;
        logBean.serviceName = this.serviceName;
        logBean.version = this.version;
        logBean.traceId = this.traceId;
        logBean.spanId = this.spanId;
        logBean.timestamp = this.timestamp;
        logBean.sessionId = this.sessionId;
        logBean.category = this.category;
        logBean.viewId = this.viewId;
        logBean.viewName = this.viewName;
        logBean.actionId = this.actionId;
        logBean.actionName = this.actionName;
        logBean.userId = this.userId;
        logBean.userName = this.userName;
        logBean.appId = this.appId;
        logBean.deviceId = this.deviceId;
        logBean.osVersion = this.osVersion;
        logBean.tags = this.tags;
        logBean.fields = this.fields;
        logBean.extra = this.extra;
        return logBean;
    }

}
