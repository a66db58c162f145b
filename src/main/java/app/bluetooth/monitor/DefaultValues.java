/*
 * Holds one shared SdkTaskHolder built with argument 1, created once when the class loads.
 */
package app.bluetooth.monitor;

import app.net.SdkTaskHolder;

public abstract class DefaultValues {
    public static final SdkTaskHolder defaultValue = new SdkTaskHolder(1);
}
