/*
 * Adapts a four-argument Kotlin function to BleScanActivity's log handlers. It unboxes the
 * priority, casts the other arguments, and uses the resume handler for mode 0 or the general one
 * otherwise.
 */
package co.rendania.blemanager.sample;

import kotlin.jvm.functions.Function4;

public final class BleScanLogCallback implements Function4 {
    public final int mode;

    public BleScanLogCallback(int mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object priority, Object tag, Object message, Object throwable) {
        switch (this.mode) {
            case 0:
                // A null priority or one that is not an Integer throws here.
                return BleScanActivity.onResumeLogEvent(((Integer)priority).intValue(), (String)tag, (String)message, (Throwable)throwable);
            default:
                return BleScanActivity.onLogEvent(((Integer)priority).intValue(), (String)tag, (String)message, (Throwable)throwable);
        }
    }
}
