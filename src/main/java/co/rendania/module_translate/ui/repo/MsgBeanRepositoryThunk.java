/*
 * Zero-argument Kotlin function that passes a stored CoroutineContext to one of three static
 * MsgBeanRepository helpers, chosen by the which index, and returns that helper's result.
 */
package co.rendania.module_translate.ui.repo;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class MsgBeanRepositoryThunk implements Function0 {
    public final int which;
    public final CoroutineContext context;

    public MsgBeanRepositoryThunk(CoroutineContext coroutineContext, int which) {
        this.which = which;
        this.context = coroutineContext;
    }

    @Override
    public final Object invoke() {
        // 0 picks the exportText helper, 1 the search helper, and any other value the
        // repository-level helper; the result comes back as an untyped Object.
        switch (this.which) {
            case 0:
                return MsgBeanRepository$exportText$2.ensureExportActive(this.context);
            case 1:
                return MsgBeanRepository$search$2.ensureSearchActive(this.context);
            default:
                return MsgBeanRepository.ensureStorageActive(this.context);
        }
    }
}
