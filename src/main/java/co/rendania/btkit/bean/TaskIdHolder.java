/*
 * Mutable holder for a single long task id, starting at 0.
 */
package co.rendania.btkit.bean;

public final class TaskIdHolder {
    public long taskId = 0L;
}
