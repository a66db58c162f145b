/*
 * Fragment lifecycle callbacks subclass that overrides nothing, so every callback keeps the
 * framework default.
 */
package app.bluetooth.monitor;

import android.app.FragmentManager;

public final class FragmentWatcher extends FragmentManager.FragmentLifecycleCallbacks {
}
