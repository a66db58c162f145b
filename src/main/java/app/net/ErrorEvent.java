package app.net;

import app.callback.ErrorListener;
import app.callback.OtaListener;
import app.model.Message2;

public final class ErrorEvent implements EventAction {
    public final int opCode;
    public final Message2 error;

    public ErrorEvent(Message2 error, int opCode) {
        this.opCode = opCode;
        this.error = error;
    }

    @Override
    public final void invoke(Object callback) {
        // Code 0 casts the callback to OtaListener, and any other code casts it to ErrorListener.
        // The caller must therefore pass a listener that matches the code, or the cast fails.
        switch (opCode) {
            case 0 :
                ((OtaListener) callback).onError(error);
                break;
            default :
                ((ErrorListener) callback).onError(error);
                break;
        }
    }
}
