/*
 * Mutable holder for an array of doubles; the array is null until assigned.
 */
package app.ble3;

public final class SampleHolder {
    public double[] values;
}
