/*
 * Packs eight one-argument callbacks on an IxleFenManageActivity into one Function1 class. classId
 * picks a static method of the activity, and invoke casts its argument to the type that method
 * takes and returns the method's result.
 */
package com.rendania.module_home.ui.activity;

import com.rendania.module_home.ui.bean.EqPreset;
import com.rendania.module_home.ui.bean.TouchConfig;

import kotlin.jvm.functions.Function1;

public final class ManageArgLambda implements Function1 {
    public final int classId;
    public final IxleFenManageActivity activity;

    public ManageArgLambda(IxleFenManageActivity ixleFenManageActivity, int i) {
        this.classId = i;
        this.activity = ixleFenManageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type throws ClassCastException, and case 4 also throws
        // NullPointerException when unboxing a null Boolean. Id 7 and any other value, including
        // negatives, falls to the default and calls updateLeftBattery.
        switch (this.classId) {
            case 0:
                return IxleFenManageActivity.updateRightBattery(this.activity, (Integer) obj);
            case 1:
                return IxleFenManageActivity.updateCaseBattery(this.activity, (Integer) obj);
            case 2:
                return IxleFenManageActivity.onTouchConfigChanged(this.activity, (TouchConfig) obj);
            case 3:
                return IxleFenManageActivity.onDeviceDisconnected(this.activity, (String) obj);
            case 4:
                return IxleFenManageActivity.onEqSetResult(this.activity, ((Boolean) obj).booleanValue());
            case 5:
                return IxleFenManageActivity.onEqPresetChanged(this.activity, (EqPreset) obj);
            case 6:
                return IxleFenManageActivity.onCustomGainsChanged(this.activity, (int[]) obj);
            default:
                return IxleFenManageActivity.updateLeftBattery(this.activity, (Integer) obj);
        }
    }
}
