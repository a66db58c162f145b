/*
 * Forwards contact-screen clicks to four static MineContactUsActivity handlers (phone call, online
 * chat, email and report), passing the stored activity and the view. The construction index picks
 * which handler runs.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class MineContactUsClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MineContactUsActivity activity;

    public MineContactUsClickListener(MineContactUsActivity mineContactUsActivity, int i) {
        this.caseIndex = i;
        this.activity = mineContactUsActivity;
    }

    @Override
    public final void onClick(View view) {
        MineContactUsActivity mineContactUsActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                MineContactUsActivity.onPhoneCallClick(mineContactUsActivity, view);
                return;
            case 1:
                MineContactUsActivity.onOnlineChatClick(mineContactUsActivity, view);
                return;
            case 2:
                MineContactUsActivity.onSendEmailClick(mineContactUsActivity, view);
                return;
            // Index 3 and any value outside 0 to 2 reach onReportClick.
            default:
                MineContactUsActivity.onReportClick(mineContactUsActivity, view);
                return;
        }
    }
}
