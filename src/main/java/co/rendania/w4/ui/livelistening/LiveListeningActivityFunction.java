/*
 * Kotlin Function1 that lets one class serve three single-argument callbacks, two on a
 * RecapFragment and one on a LiveListeningActivity. The mode chosen at construction selects the
 * target. owner is typed Object because its real class depends on that mode.
 */
package co.rendania.w4.ui.livelistening;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveListeningActivityFunction implements Function1 {
    public final Object owner;
    public final int mode;

    public LiveListeningActivityFunction(Object obj, int mode) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 needs a RecapFragment owner and a Unit argument. Mode 1 needs a RecapFragment and
        // a Boolean. Any other mode needs a LiveListeningActivity and a Boolean. A mismatched
        // owner or argument throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                return RecapFragment.onRecapRequested$lambda$2((RecapFragment) this.owner, (Unit) obj);
            case 1:
                return RecapFragment.setRecapLoading$lambda$1((RecapFragment) this.owner, (Boolean) obj);
            default:
                return LiveListeningActivity.onFirstTranslationComplete$lambda$2((LiveListeningActivity) this.owner, (Boolean) obj);
        }
    }
}
