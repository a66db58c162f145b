/*
 * Measures the transmit rate from Android's device-wide TrafficStats.getTotalTxBytes, so bytes
 * sent by anything on the device count, not only this session. start() records the time and byte
 * count, and stop() turns the difference into a rate. stop() must follow start().
 */
package co.rendania.tmkengine;

import android.net.TrafficStats;

import co.rendania.tmkengine.utils.TmkLogger;

/**
 * 网络流量统计
 */
class NetTrafficStats {

    long taskId;

    public NetTrafficStats(long taskId) {
        this.taskId = taskId;
    }

    /**
     * 是否开始
     */
    boolean isStart = false;

    /**
     * 开始的时间
     */
    long startTime = 0;

    /**
     * 开始时发送的字节数
     */
    long initialTxBytes = 0;

    /**
     * 开始
     */
    public void start() {
        startTime = System.currentTimeMillis();
        initialTxBytes = TrafficStats.getTotalTxBytes();
    }

    /**
     * 结束
     */
    public float stop() {
        long curTxBytes = TrafficStats.getTotalTxBytes();
        double time = (System.currentTimeMillis() - startTime) / 1000.0;
        // For example, 20480 bytes over 2 s gives 20480/1024/2*1000 = 10000, and stop returns
        // 10.0, in KiB per second. Zero elapsed time gives Infinity or NaN instead of an
        // exception.
        double onceUseTx = (curTxBytes - initialTxBytes) / 1024.0 / time * 1000.0;
        int KBps = (int) (onceUseTx);
        TmkLogger.d("任务[" + taskId + "]网络发送速率: " + KBps / 1000.0f + " KBps");
        return (float) onceUseTx / 1000.0f;
    }


}
