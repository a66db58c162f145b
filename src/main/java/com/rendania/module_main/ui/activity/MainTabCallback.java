/*
 * Adapts three MainTabActivity static handlers to a single Kotlin Function1, chosen by the type
 * code. Code 0 passes the argument as an OnBackPressedCallback, code 1 as a Retrofit Response, and
 * any other code as an AppUpgradeMsg.
 */
package com.rendania.module_main.ui.activity;

import androidx.activity.OnBackPressedCallback;

import com.rendania.upup.comm.model.AppUpgradeMsg;

import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class MainTabCallback implements Function1 {
    public final int type;
    public final MainTabActivity activity;

    public MainTabCallback(MainTabActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument is cast unchecked, so a value of the wrong kind for the code fails with
        // ClassCastException.
        switch (this.type) {
            case 0:
                return MainTabActivity.handleBackPressed(this.activity, (OnBackPressedCallback) argument);
            case 1:
                return MainTabActivity.handleResponse(this.activity, (Response) argument);
            default:
                return MainTabActivity.handleAppUpgradeMsg(this.activity, (AppUpgradeMsg) argument);
        }
    }
}
