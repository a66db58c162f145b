/*
 * Periodic sampler that reads CPU ticks, frame rate, resident memory and a battery property for
 * whichever metric types are enabled, folding each reading into its own statistics object. It
 * keeps going by rescheduling itself on the given executor after each run, using the frequency
 * value in milliseconds. /proc file handles are opened once, kept in shared holders and rewound on
 * later runs. Failed readings are swallowed or logged, so one metric does not stop the others.
 */
package app.thread;

import app.bluetooth.monitor.AppContext;
import app.bluetooth.monitor.DurationPayClickListener;
import app.bluetooth.monitor.MonitorSettings;

import app.log.DefaultHolder;
import app.log.FragmentPreferenceListener;
import app.log.FrameCounter;
import app.log.IntArgLambda;
import app.log.LogUtil2;
import app.log.MultiCallbackHolder;
import app.log.ValueMap;

import com.ft.sdk.DetectFrequency;
import com.ft.sdk.DeviceMetricsMonitorType;
import com.ft.sdk.garble.bean.e_2;

import android.content.Context;
import android.os.BatteryManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceMetricsCollector implements Runnable {
    public final e_2 batteryStats;
    public final e_2 cpuStats;
    public final DetectFrequency frequency;
    public final e_2 fpsStats;
    public final e_2 memoryStats;
    public final ScheduledThreadPoolExecutor scheduler;

    public DeviceMetricsCollector(DetectFrequency detectFrequency, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.fpsStats = new e_2();
        this.cpuStats = new e_2();
        this.memoryStats = new e_2();
        this.batteryStats = new e_2();
        this.frequency = detectFrequency;
        this.scheduler = scheduledThreadPoolExecutor;
    }

    // updates running average (a), maximum (b), minimum (c) and sample count (d)
    public static void addSample(e_2 stats, double value) {
        int count = stats.d;
        // The mean is rebuilt from the old count. With 2 samples averaging 10, adding 16 gives (2
        // × 10 + 16) / 3 = 12. On the first sample the old mean is multiplied by 0, so the mean
        // becomes the value itself.
        stats.a = ((count * stats.a) + value) / (count + 1);
        stats.b = Math.max(value, stats.b);
        stats.c = Math.min(value, stats.c);
        stats.d = count + 1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A sampling interval of zero or less skips every metric and also the reschedule, which
        // ends the cycle.
        if (MonitorSettings.samplingInterval > 0) {
            if (DurationPayClickListener.getInstance().isEnabled(DeviceMetricsMonitorType.CPU)) {
                MultiCallbackHolder multiCallbackHolder = MultiCallbackHolder.getInstance();
                long cpuTicks = -1;
                try {
                    RandomAccessFile randomAccessFile = (RandomAccessFile) multiCallbackHolder.delegate;
                    if (randomAccessFile == null) {
                        // The stat file handle lives in the holder's delegate field, so later runs
                        // only seek back to the start instead of reopening the file.
                        multiCallbackHolder.delegate = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
                    } else {
                        randomAccessFile.seek(0L);
                    }
                    // user CPU time of this process
                    cpuTicks = Long.parseLong(((RandomAccessFile) multiCallbackHolder.delegate).readLine().split(" ")[13]);
                } catch (Exception ignored) {
                }
                // Any failure, such as an unreadable file or a short line, leaves cpuTicks at -1,
                // and that -1 is stored just like a real reading.
                double ticks = cpuTicks;
                e_2 stats = this.cpuStats;
                int count = stats.d;
                // the first reading is kept as the start value, later ones as the latest value
                if (count == 0) {
                    stats.c = ticks;
                } else {
                    stats.b = ticks;
                }
                // Here the count only shows whether a start value exists; unlike addSample, no
                // average is kept.
                stats.d = count + 1;
            }
            if (DurationPayClickListener.getInstance().isEnabled(DeviceMetricsMonitorType.FPS)) {
                // The frame-rate source is created lazily on first use and then shared through its
                // static instance.
                if (IntArgLambda.instance == null) {
                    IntArgLambda intArgLambda = new IntArgLambda();
                    intArgLambda.counter = new FrameCounter();
                    IntArgLambda.instance = intArgLambda;
                }
                double fps = IntArgLambda.instance.fps;
                // A rate of 0 or less counts as no data and is not sampled.
                if (fps > 0.0d) {
                    addSample(this.fpsStats, fps);
                }
            }
            if (DurationPayClickListener.getInstance().isEnabled(DeviceMetricsMonitorType.MEMORY)) {
                ValueMap valueMap = FragmentPreferenceListener.valueMap;
                FragmentPreferenceListener fragmentPreferenceListener = DefaultHolder.DEFAULT;
                long residentKb = 0;
                try {
                    RandomAccessFile statusFile = fragmentPreferenceListener.file;
                    if (statusFile == null) {
                        fragmentPreferenceListener.file = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/status", "r");
                    } else {
                        statusFile.seek(0L);
                    }
                    Pattern compile = Pattern.compile("VmRSS:\\s+(\\d+) kB");
                    while (true) {
                        String readLine = fragmentPreferenceListener.file.readLine();
                        // If the file ends without a matching VmRSS line, residentKb stays 0.
                        if (readLine == null) {
                            break;
                        }
                        Matcher matcher = compile.matcher(readLine);
                        if (matcher.matches()) {
                            residentKb = Long.parseLong(matcher.group(1));
                            break;
                        }
                    }
                } catch (FileNotFoundException e) {
                    LogUtil2.logError("[FT-SDK]DeviceUtils", LogUtil2.stackTraceOf(e));
                } catch (IOException e) {
                    LogUtil2.logError("[FT-SDK]DeviceUtils", LogUtil2.stackTraceOf(e));
                }
                // Memory is recorded even after a read error, as 0. A reading of 51200 is stored
                // as 51200000.
                addSample(this.memoryStats, residentKb * 1000);
            }
            if (DurationPayClickListener.getInstance().isEnabled(DeviceMetricsMonitorType.BATTERY)) {
                Context context = AppContext.getApplication();
                int batteryLevel = 0;
                try {
                    Object systemService = context.getSystemService("batterymanager");
                    // Integer division by 1000 drops the remainder. Any failure, including a
                    // missing service, leaves the level at 0, and that 0 is still sampled.
                    batteryLevel = ((BatteryManager) systemService).getIntProperty(2) / 1000;
                } catch (Exception e) {
                    LogUtil2.logError("[FT-SDK]BatteryUtils", LogUtil2.stackTraceOf(e));
                }
                addSample(this.batteryStats, batteryLevel);
            }
            // Rescheduling comes only after all enabled metrics are read, so each run starts one
            // period after the previous one finished.
            this.scheduler.schedule(this, this.frequency.getValue(), TimeUnit.MILLISECONDS);
        }
    }
}
