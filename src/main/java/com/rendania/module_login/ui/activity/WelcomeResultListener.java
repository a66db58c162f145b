/*
 * Lets one object serve a LoginActivityWelcome as both a WeChat response listener and an activity
 * result callback. Each callback is passed on to a static handler on the activity.
 */
package com.rendania.module_login.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rendania.upup.comm.helper.WeChatHelper;

public final class WelcomeResultListener implements WeChatHelper.IWechatRespListener, ActivityResultCallback {
    public final LoginActivityWelcome welcome;

    public WelcomeResultListener(LoginActivityWelcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onWechatResp(Integer code, String msg) {
        LoginActivityWelcome.handleWechatResp(welcome, code, msg);
    }

    @Override
    public void onActivityResult(Object result) {
        LoginActivityWelcome.handleActivityResult(welcome, (ActivityResult) result);
    }
}
