/*
 * Flips a button's label between the localized open-notification and close-notification strings,
 * changing only the text. The current label is compared with the open string taken from the
 * fragment's activity, so the label alone carries the toggle state. Both mode branches do the
 * same.
 */
package co.rendania.blemanager.sample;

import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import co.rendania.blemanager.R;

// 切换通知按钮的文字
public final class NotificationToggleListener
        implements View.OnClickListener {

    public final int mode;
    public final CharacteristicOperationFragment fragment;
    public final Button button;

    public NotificationToggleListener(CharacteristicOperationFragment fragment, Button button, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {

        // Tracking runs before the label changes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        switch (mode) {
            case 0: {
                Button target = button;
                String text = target.getText().toString();
                // A label equal to the open string becomes the close string. Any other text,
                // including the close string or an empty label, becomes the open string.
                if (text.equals(fragment.getActivity().getString(R.string.open_notification))) {
                    target
                            .setText(fragment.getActivity().getString(R.string.close_notification));
                    return;
                }
                // Reached for every label that is not the open string.
                target
                        .setText(fragment.getActivity().getString(R.string.open_notification));
                return;
            }
            default: {
                Button target = button;
                String text = target.getText().toString();
                if (text.equals(fragment.getActivity().getString(R.string.open_notification))) {
                    target.setText(fragment.getActivity().getString(
                            R.string.close_notification));
                    return;
                }
                target.setText(fragment.getActivity().getString(
                        R.string.open_notification));
                return;
            }
        }
    }
}
