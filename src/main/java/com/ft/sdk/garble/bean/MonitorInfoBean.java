/*
 * Running statistics for one monitored value: average, maximum, minimum and sample count.
 */
package com.ft.sdk.garble.bean;

public final class MonitorInfoBean {

    public double avgValue;
    public double maxValue;
    /**
     * Starts at Double.MAX_VALUE so any real sample compares lower, and toString shows that value
     * while count is 0.
     */
    public double miniValue = Double.MAX_VALUE;
    public int count = 0;

    @Override
    public final String toString() {
        return "MonitorInfoBean{" +
                "avgValue=" + avgValue +
                ", maxValue=" + maxValue +
                ", miniValue=" + miniValue +
                ", count=" + count +
                '}';
    }
}
