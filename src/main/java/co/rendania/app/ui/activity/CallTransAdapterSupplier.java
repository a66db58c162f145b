/*
 * Wraps a call-mode LC activity and an adapter as a zero-argument Kotlin function. Each invoke
 * calls one of two static activity helpers, chosen by the fixed mode, and returns that helper's
 * result.
 */
package co.rendania.app.ui.activity;

import co.rendania.w4.ui.adapter.W4CallTransAdapter;

import kotlin.jvm.functions.Function0;

public final class CallTransAdapterSupplier implements Function0 {
    public final int mode; public final CallTransModeLCActivity activity; public final W4CallTransAdapter adapter;

    public CallTransAdapterSupplier(CallTransModeLCActivity activity, W4CallTransAdapter adapter, int mode) { this.mode = mode; this.activity = activity; this.adapter = adapter; }

    @Override
    public final Object invoke() {
        // Only mode 0 reaches onAdapterSendCallback. Every other value, such as 1 or -3, falls to
        // bindAdapterCallbacks.
        switch (mode) {
            case 0 -> {    return CallTransModeLCActivity.onAdapterSendCallback(activity, this.adapter);
            }
            default -> {    return CallTransModeLCActivity.bindAdapterCallbacks(activity, this.adapter);
            }
        }
    }

}
