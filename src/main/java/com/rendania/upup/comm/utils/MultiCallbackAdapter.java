/*
 * One class serves several callback interfaces, with the mode fixed at construction choosing where
 * each callback goes. apply parses a string into a JSONObject whatever the mode; accept routes to
 * HYPopupDialogUtil handlers, onOtaEvent to ErrorListener methods, and onCompleted to
 * InstrumentManager.
 */
package com.rendania.upup.comm.utils;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

import app.net.EventAction;

import callback.Acceptor;

import ota.ErrorListener;

import provider.BaseActivityProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallbackAdapter implements Acceptor, EventAction, FeatureManager.Callback, BaseActivityProvider {
    /**
     * Mode ranges overlap across callbacks: each method reads only its own cases and sends any
     * other value to its default branch, so mode 4 passed to accept ends in onShow.
     */
    public final int mode;

    public MultiCallbackAdapter(int m) {
        mode = m;
    }

    @Override
    public final Object apply(Object obj) throws JSONException {
        // Throws JSONException when the text is not valid JSON, and ClassCastException when obj is
        // not a String.
        return new JSONObject((String) obj);
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                HYPopupDialogUtil.Companion.onCanceled(obj);
                break;
            case 1:
                HYPopupDialogUtil.Companion.onSubmit(obj);
                break;
            case 2:
                HYPopupDialogUtil.Companion.onError(obj);
                break;
            default:
                HYPopupDialogUtil.Companion.onShow(obj);
                break;
        }
    }

    @Override
    public final void onOtaEvent(Object obj) {
        switch (mode) {
            case 4:
                ((ErrorListener) obj).onStartOTA();
                break;
            case 5:
                ((ErrorListener) obj).onCancelOTA();
                break;
            // Every mode except 4 and 5, including 7 and 8, stops OTA here; obj must be an
            // ErrorListener.
            default:
                ((ErrorListener) obj).onStopOTA();
                break;
        }
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        switch (mode) {
            case 7:
                InstrumentManager.b(z);
                break;
            case 8:
                InstrumentManager.a(z);
                break;
            default:
                InstrumentManager.c(z);
                break;
        }
    }
}
