/*
 * Logs the outcome of forwarded sends: failures with their code and message, successes with a
 * fixed line; the module name and success data go unused.
 */
package com.tencent.qcloud.tim.demo.chat;

import callback.SendCallback;

import util.Logger;

public final class ForwardSendCallback implements SendCallback {

    @Override
    public final void onError(String aModule, int aErrorCode, String aErrorMessage) {
        Logger.info("sendMessage fail:" + aErrorCode + "=" + aErrorMessage);
    }

    @Override
    public final void onSuccess(Object aData) {
        Logger.info("sendMessage onSuccess:");
    }
}
