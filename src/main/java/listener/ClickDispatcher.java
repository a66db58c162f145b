package listener;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click handlers of the online chat, picked by number: 1 is the chat's back arrow, which closes
 * the chat screen given as the body.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object body;
    public final int type;

    public ClickDispatcher(Object body, int type) {
        this.body = body;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                ((Activity) body).finish();
                return;
            default:
        }
    }
}
