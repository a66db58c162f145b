/*
 * Checks that DfuManager's listener looks up manager.callback afresh at each event. A callback
 * that swaps in another during its own call must not be overwritten, so the next event reaches the
 * new one.
 */
package app.dfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the DFU listener hands a run's outcome to the manager's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DfuListenerTest {

    /** A callback that starts the next run from its outcome, as a retry or the next device does. */
    private static final class NextRun implements DfuCallback {
        final DfuManager manager;
        final DfuCallback next;
        String outcome;

        NextRun(DfuManager manager, DfuCallback next) {
            this.manager = manager;
            this.next = next;
        }

        /**
         * Both outcomes record a result and then set manager.callback to next while the listener
         * is still inside the call.
         */
        @Override public void onComplete(String deviceAddress) { outcome = "done"; manager.callback = next; }
        @Override public void onFail(String deviceAddress, String errorCode, String message) { outcome = errorCode; manager.callback = next; }
        @Override public void onProgressChanged(String deviceAddress, int percent) {}
    }

    @Test
    public void aRunStartedFromTheOutcomeKeepsItsCallback() {
        DfuManager manager = new DfuManager();
        // The chain is built back to front: first hands over to retry, retry to last, and last to
        // null.
        NextRun last = new NextRun(manager, null);
        NextRun retry = new NextRun(manager, last);
        NextRun first = new NextRun(manager, retry);
        manager.callback = first;

        // The error code arrives as the int 133, and onFail sees it as the string "133".
        manager.listener.onError("AA:BB", 133, 1, "GATT ERROR");
        assertEquals("133", first.outcome);
        // The swap made inside onFail survives the listener's return.
        assertSame(retry, manager.callback);

        // This event goes to retry rather than first, which shows the listener read
        // manager.callback again.
        manager.listener.onDfuCompleted("AA:BB");
        assertEquals("done", retry.outcome);
        assertSame(last, manager.callback);
    }
}
