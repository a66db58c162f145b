/*
 * Router-reachable provider for opening chat by type, storing and reading an OfflineEligibility,
 * and clearing cached mine data.
 */
package com.rendania.upup.comm.service.mine;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rendania.upup.comm.model.OfflineEligibility;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MineService extends IProvider {
    void openEChat(@NotNull Context context, int type);
    void saveOfflineBuyList(@NotNull OfflineEligibility offlineEligibility);
    @Nullable
    OfflineEligibility getOfflineEligibility();
    /**
     * Kotlin suspend function seen from Java: the Boolean result arrives through the Continuation,
     * and the Object return is either that result or the coroutine-suspended marker.
     */
    @Nullable
    Object requestBaseDurationInfo(@NotNull Continuation<? super Boolean> $completion);
    void clearMineBean();
    void clearOfflineEligibility();
}
