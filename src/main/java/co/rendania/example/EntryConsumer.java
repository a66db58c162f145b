/*
 * Hands each element it receives to TmkEngineTestActivity.cancelActiveSession, after casting it to
 * Map.Entry.
 */
package co.rendania.example;

import java.util.Map;
import java.util.function.Consumer;

public final class EntryConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object entry) {
        TmkEngineTestActivity.cancelActiveSession((Map.Entry) entry);
    }
}
