/*
 * Wraps seven tests as one Predicate, picked by the selector. Selector 0 tests a File through
 * TmkEngineTestActivity, 1 to 3 test map entries through OfflineManager, and 4 defers to
 * StdKeyDeserializers.a. Selectors 5 and 6 read a RawBlePeripheral's connection state.
 */
package co.rendania.example;

import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.speech.OfflineManager;

import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;

import java.io.File;
import java.util.Map;
import java.util.function.Predicate;

public final class ConditionDispatcher implements Predicate {
    // Chooses which condition this instance tests.
    public final int selector;

    public ConditionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object value) {
        switch (this.selector) {
            case 0:
                return TmkEngineTestActivity.isPcmFile((File) value);
            case 1:
                return OfflineManager.isAsrEntry((Map.Entry) value);
            case 2:
                return OfflineManager.isMtEntry((Map.Entry) value);
            case 3:
                return OfflineManager.isTtsEntry((Map.Entry) value);
            case 4:
                return StdKeyDeserializers.a((AnnotatedAndMetadata) value);
            case 5:
                return ((RawBlePeripheral) value).isConnected();
            // Any value other than 0 to 5 negates case 5, so instances built with 5 and 6 always
            // give opposite answers for the same peripheral.
            default:
                return !((RawBlePeripheral) value).isConnected();
        }
    }
}
