package survey;

import android.webkit.ValueCallback;

/**
 * A no-op ValueCallback: onReceiveValue keeps no state.
 */
public final class StringValueReceiver implements ValueCallback {
    // The received value is ignored.
    @Override
    public final void onReceiveValue(Object value) {
    }
}
