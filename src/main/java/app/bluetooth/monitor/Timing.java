/*
 * Mutable pair of start and end long values, with no checks.
 */
package app.bluetooth.monitor;

public final class Timing {
    public long start;
    public long end;
}
