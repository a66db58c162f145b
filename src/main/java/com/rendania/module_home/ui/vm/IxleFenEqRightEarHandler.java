/*
 * Mirrors the left-ear handler for the second dispatchEqToBothEars callback object. Each
 * TmkBleError it receives goes to one of two IxleFenManageViewModel failure wrappers, chosen by
 * the integer fixed when the handler is built.
 */
package com.rendania.module_home.ui.vm;

import co.rendania.blemanager.error.TmkBleError;

import kotlin.jvm.functions.Function1;

public final class IxleFenEqRightEarHandler implements Function1 {
    public final int lambdaId;
    public final IxleFenManageViewModel$dispatchEqToBothEars$2$2 callback;

    public IxleFenEqRightEarHandler(IxleFenManageViewModel$dispatchEqToBothEars$2$2 callback, int i) {
        this.lambdaId = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 routes to the preset-switch wrapper, and all other values route to the custom
        // EQ wrapper. The callback passed in is the same captured object in both branches, so only
        // the wrapper differs.
        switch (this.lambdaId) {
            case 0:
                TmkBleError tmkBleError = (TmkBleError) obj;
                return IxleFenManageViewModel.wrapSwitchEqPresetFailure(this.callback, tmkBleError);
            default:
                TmkBleError tmkBleError2 = (TmkBleError) obj;
                return IxleFenManageViewModel.wrapSetCustomEqFailure(this.callback, tmkBleError2);
        }
    }
}
