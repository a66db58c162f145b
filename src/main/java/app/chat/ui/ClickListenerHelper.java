package app.chat.ui;

import android.view.View;

import com.rendania.module_mine.tools.ChatUtilRunnable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * The online chat's phone entries (0: the title on the right, 1: the call animation): each leads
 * to the customer-service phone through TMKEChatUtil.onPhoneCallEntry.
 */
public final class ClickListenerHelper implements View.OnClickListener {
    public final int entry;

    public ClickListenerHelper(int entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        new ChatUtilRunnable(entry).run();
    }
}
