/*
 * Routes clicks to one of two static handlers on EarbudsConnectGuideActivity, picked by the id
 * passed in: 0 calls onConnectDeviceClick and every other id calls onConnectManuallyClick, both
 * receiving the activity and the clicked view.
 */
package com.rendania.module_home.ui.activity;

import android.view.View;

public final class AttemptResultCallback implements View.OnClickListener {
    public final int classId;
    public final EarbudsConnectGuideActivity activity;

    public AttemptResultCallback(EarbudsConnectGuideActivity earbudsConnectGuideActivity, int id) {
        this.classId = id;
        this.activity = earbudsConnectGuideActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                EarbudsConnectGuideActivity.onConnectDeviceClick(this.activity, view);
                break;
            default:
                EarbudsConnectGuideActivity.onConnectManuallyClick(this.activity, view);
                break;
        }
    }
}
