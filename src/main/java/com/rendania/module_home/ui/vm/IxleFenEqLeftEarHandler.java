/*
 * Turns a TmkBleError into the value returned by one of two IxleFenManageViewModel failure
 * wrappers. Both wrappers receive the same captured left-ear dispatchEqToBothEars callback object,
 * and the integer given at construction picks between them.
 */
package com.rendania.module_home.ui.vm;

import co.rendania.blemanager.error.TmkBleError;

import kotlin.jvm.functions.Function1;

public final class IxleFenEqLeftEarHandler implements Function1 {
    public final int lambdaId;
    public final IxleFenManageViewModel$dispatchEqToBothEars$1$2 callback;

    public IxleFenEqLeftEarHandler(IxleFenManageViewModel$dispatchEqToBothEars$1$2 callback, int i) {
        this.lambdaId = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 picks the preset-switch wrapper, and any other value picks the custom EQ
        // wrapper. An argument that is not a TmkBleError throws ClassCastException at the cast in
        // either branch.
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
