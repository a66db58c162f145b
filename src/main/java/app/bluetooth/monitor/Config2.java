/*
 * Holds one shared TaskAdapter, built with 2, as the default level.
 */
package app.bluetooth.monitor;

public abstract class Config2 {

    public static final TaskAdapter DEFAULT_LEVEL = new TaskAdapter(2);

}
