/*
 * Lets IxleFenManageActivity hand out Function0 callbacks without writing a class for each. Every
 * instance fixes an activity and an id at construction, and invoke passes that activity to the
 * chosen static method and returns whatever that method returns.
 */
package com.rendania.module_home.ui.activity;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serves eight no-argument callbacks. classId chooses which static method of
 * IxleFenManageActivity runs and what value is returned.
 */
public final class ManageGetterLambda implements Function0 {
    public final int classId;
    public final IxleFenManageActivity activity;

    public ManageGetterLambda(IxleFenManageActivity ixleFenManageActivity, int i) {
        this.classId = i;
        this.activity = ixleFenManageActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        IxleFenManageActivity ixleFenManageActivity = this.activity;
        // Ids 0 to 6 each match one case. Any other int, such as 7, 12 or -1, falls to the default
        // and runs onLongPressClicked, so a new callback needs its own case placed above default,
        // or the default will catch it.
        switch (i) {
            case 0:
                return IxleFenManageActivity.onBackClicked(ixleFenManageActivity);
            case 1:
                return IxleFenManageActivity.onSwitchDeviceClicked(ixleFenManageActivity);
            case 2:
                return IxleFenManageActivity.onFindEarbudsClicked(ixleFenManageActivity);
            case 3:
                return IxleFenManageActivity.onDeviceInfoClicked(ixleFenManageActivity);
            case 4:
                return IxleFenManageActivity.createEqAdapter(ixleFenManageActivity);
            case 5:
                return IxleFenManageActivity.onDoubleTapClicked(ixleFenManageActivity);
            case 6:
                return IxleFenManageActivity.onTripleTapClicked(ixleFenManageActivity);
            default:
                return IxleFenManageActivity.onLongPressClicked(ixleFenManageActivity);
        }
    }
}
