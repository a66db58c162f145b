/*
 * Abstract base holding two boolean flags, visible and active, both initially false.
 */
package app.bluetooth.monitor;

public abstract class StateFlags {

  public boolean visible;

  public boolean active;
}
