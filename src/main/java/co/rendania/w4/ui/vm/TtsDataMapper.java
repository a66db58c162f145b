/*
 * Holds only an index and forwards its argument, cast to Long, to a static onSelfTextPlayed
 * method: index 0 picks the CallTransLCViewModel one, and any other value picks the
 * CallTransViewModel one.
 */
package co.rendania.w4.ui.vm;

import java.util.function.Function;

public final class TtsDataMapper implements Function {
    public final int index;

    public TtsDataMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                return CallTransLCViewModel$sendTtsData$1.onSelfTextPlayed$lambda$23((Long) obj);
            default:
                return CallTransViewModel$sendTtsData$1.onSelfTextPlayed$lambda$9((Long) obj);
        }
    }
}
