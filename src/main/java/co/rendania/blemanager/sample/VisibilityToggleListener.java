/*
 * Shows exactly one of two lists: checked shows the first and hides the second, unchecked does the
 * reverse. Both mode branches do the same after tracking the change.
 */
package co.rendania.blemanager.sample;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

// 根据开关状态切换两个列表的显示
public final class VisibilityToggleListener
        implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final ListView firstList;
    public final ListView secondList;

    public VisibilityToggleListener(ListView firstList, ListView secondList, int mode) {
        this.mode = mode;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
                        case 0:
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                // GONE rather than INVISIBLE, so the hidden list gives up its layout space to the
                // visible one.
                firstList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                secondList.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                return;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                firstList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                secondList.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                return;
        }
    }
}
