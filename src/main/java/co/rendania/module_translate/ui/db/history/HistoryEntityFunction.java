/*
 * A no-argument Kotlin Function0 that, when invoked, passes its stored entity and storage to one
 * of three static HistoryStorage methods, chosen by kind.
 */
package co.rendania.module_translate.ui.db.history;

import co.rendania.module_translate.bean.HistoryEntity;

import kotlin.jvm.functions.Function0;

public final class HistoryEntityFunction implements Function0 {

    public final int kind;
    public final HistoryStorage storage;
    public final HistoryEntity entity;

    /**
     * This constructor fixes kind to 2, which falls to the default branch and so calls
     * previewEntity.
     */
    public HistoryEntityFunction(HistoryEntity entity, HistoryStorage storage) {
        this.kind = 2;
        this.entity = entity;
        this.storage = storage;
    }

    public HistoryEntityFunction(HistoryStorage storage, HistoryEntity entity, int kind) {
        this.kind = kind;
        this.storage = storage;
        this.entity = entity;
    }

    @Override
    public Object invoke() {
        // Kind 0 calls loadEntity and kind 1 calls importLegacyIfAbsent; every other value, 2
        // included, calls previewEntity.
        return switch (kind) {
            case 0 -> HistoryStorage.loadEntity(entity, storage);
            case 1 -> HistoryStorage.importLegacyIfAbsent(entity, storage);
            default -> HistoryStorage.previewEntity(entity, storage);
        };
    }

}
