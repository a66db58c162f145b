/*
 * Holds a shared Timing whose start and end are both zero.
 */
package app.bluetooth.monitor;

public abstract class Defaults {
    public static final Timing empty;

    static {
        Timing timing = new Timing();
        timing.start = 0L;
        timing.end = 0L;
        empty = timing;
    }
}
