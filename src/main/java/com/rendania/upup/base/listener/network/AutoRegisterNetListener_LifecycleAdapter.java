/*
 * Forwards lifecycle events to an AutoRegisterNetListener: ON_RESUME calls register, ON_PAUSE
 * calls unregister, ON_DESTROY calls clean, and other events do nothing. When a MethodCallsLogger
 * is given, each call is made only if approveCall allows it for that method name.
 */
package com.rendania.upup.base.listener.network;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AutoRegisterNetListener_LifecycleAdapter implements GeneratedAdapter {
    public final AutoRegisterNetListener mReceiver;

    public AutoRegisterNetListener_LifecycleAdapter(AutoRegisterNetListener autoRegisterNetListener) {
        this.mReceiver = autoRegisterNetListener;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // Calls flagged onAny return at once, since none of the receiver's methods is bound to
        // ON_ANY.
        if (onAny) {
            return;
        }
        if (event != Lifecycle.Event.ON_RESUME) {
            if (event != Lifecycle.Event.ON_PAUSE) {
                if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || methodCallsLogger.approveCall("clean", 1))) {
                    this.mReceiver.clean();
                    return;
                }
                return;
            }
            if (!hasLogger || methodCallsLogger.approveCall("unregister", 1)) {
                this.mReceiver.unregister();
                return;
            }
            return;
        }
        if (!hasLogger || methodCallsLogger.approveCall("register", 1)) {
            this.mReceiver.register();
        }
    }
}
