/*
 * Static holders shared across the app: a plain map, a concurrent task map, a main-thread executor
 * slot and the processor count read once at class load.
 */
package app.util;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PoolConfig {

    public final static HashMap cache = new HashMap();
    public final static ConcurrentHashMap taskMap = new ConcurrentHashMap();
    public static MainThreadExecutor mainExecutor;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    static {
        new Timer();
    }
}
