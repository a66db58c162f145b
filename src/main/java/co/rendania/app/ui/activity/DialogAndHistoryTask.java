/*
 * Packs a target object, a long and a payload into one zero-argument function, serving both the
 * session-interaction dialogs and history export. The four-argument constructor supplies a Prompt
 * for dialog modes 0 and 1, while the three-argument one always sets mode 2 with a HistoryStorage
 * and a Writer. Because both constructors share the same fields, those fields are typed Object and
 * cast back in invoke.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.ui.db.history.HistoryStorage;

import com.rendania.upup.comm.utils.SessionInteractionTracker;

import java.io.Writer;

import kotlin.jvm.functions.Function0;

public final class DialogAndHistoryTask implements Function0 {
    public final int mode;
    /**
     * Holds a SessionInteractionDialogs in modes 0 and 1 and a HistoryStorage in mode 2.
     */
    public final Object target;
    /**
     * This is a timestamp in the dialog modes but the export count in mode 2.
     */
    public final long timestamp;
    public final Object payload;

    public DialogAndHistoryTask(SessionInteractionDialogs target, SessionInteractionTracker.Prompt payload, long timestamp, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    /**
     * Fixing mode at 2 ties this constructor to the export branch, so the HistoryStorage and
     * Writer casts there match what was stored.
     */
    public DialogAndHistoryTask(HistoryStorage storage, long count, Writer output) { this.mode = 2; target = storage; this.timestamp = count; payload = output; }

    @Override
    public final Object invoke() {
        // The first constructor must be given mode 0 or 1. Any other value reaches the export
        // branch, where the casts to HistoryStorage and Writer throw ClassCastException.
        switch (mode) {
            case 0 -> {    return SessionInteractionDialogs.continueTranslation2(
                        (SessionInteractionDialogs) this.target,
                        (SessionInteractionTracker.Prompt) this.payload,
                        this.timestamp
                );
            }
            case 1 -> {    return SessionInteractionDialogs.isPromptShown(
                        (SessionInteractionDialogs) this.target,
                        (SessionInteractionTracker.Prompt) this.payload,
                        this.timestamp
                );
            }
            default -> {    return HistoryStorage.writeExport((HistoryStorage) this.target, this.timestamp, (Writer) this.payload
                    );
            }
        }
    }
}
