/*
 * Carries two boolean flags and an operation code so a listener call can be replayed later,
 * routing the flags on invoke to one of two listener callbacks.
 */
package app.net;

import app.callback.OtaListener;

public final class BooleanPairEvent implements EventAction {
    public final int opCode;
    public final boolean flagA;
    public final boolean flagB;

    public BooleanPairEvent(boolean flagA, boolean flagB, int opCode) {
        this.opCode = opCode;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final void invoke(Object callback) {
        int opCode = this.opCode;
        OtaListener listener = (OtaListener) callback;
        // Code 0 selects onAdapterStatus, and every other code, including the 1 used for
        // discovery, falls through to onDiscoveryStatus.
        switch (opCode) {
            case 0 :
                listener.onAdapterStatus(flagA, flagB);
                break;
            default :
                listener.onDiscoveryStatus(flagA, flagB);
                break;
        }
    }
}
