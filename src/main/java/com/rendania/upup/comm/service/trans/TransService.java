/*
 * Router-reachable translation contract covering history screens and counts, guide and new-user
 * flags, client type, language codes with a full-name lookup, W4 language dialogs, offline mode,
 * and the speech EngineHost. Two methods, clearAllHistories and countHistories, are Kotlin suspend
 * functions exposed with Continuation parameters; the rest are plain calls.
 */
package com.rendania.upup.comm.service.trans;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import co.rendania.speech.EngineHost;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransService extends IProvider {
    void startToHistoryDetailActivity(@NotNull Context context);
    boolean getGuideProgressStatus();
    void setGuideProgressStatus(boolean done);
    void clearOfflineLanPairCache();

    void initTransConfig();

    void initService();

    void refreshClientType();

    void resetClientType();

    void setNewUserStartedStatus();
    @NotNull Pair<String, String> getLanguageFullName(@NotNull String code);
    @NotNull String getW4SelfCode();
    @NotNull String getW4OtherCode();
    /**
     * Suspend function: the Long result reaches the caller through the Continuation, and the
     * returned Object is either that boxed value or the coroutine-suspended marker.
     */
    @Nullable Object clearAllHistories(@NotNull Continuation<? super Long> $completion);
    @NotNull String getDefaultSelfLan();
    @NotNull String getDefaultOtherLan();
    @NotNull String getNewUserDefaultText(int type);
    void openW4ChangeLanguageDialog(int type, @NotNull FragmentActivity activity);
    /**
     * Same suspend pattern as clearAllHistories, but with an Integer result.
     */
    @Nullable Object countHistories(@NotNull Continuation<? super Integer> $completion);
    void saveW4Language(@NotNull Pair<String, Integer> selfLoc, @NotNull Pair<String, Integer> otherLoc);
    void openW4BottomOfflineDialog(@NotNull FragmentActivity activity,
                                          @NotNull final String selfCode,
                                          @NotNull final String otherCode);
    boolean getOfflineMode();
    @Nullable
    EngineHost getEngineHost();
    @Nullable
    EngineHost getCurrentEngineHost();
    /**
     * Accepts null, which matches the nullable returns of getEngineHost and getCurrentEngineHost.
     */
    void saveEngineHost(@Nullable EngineHost engine);
}
