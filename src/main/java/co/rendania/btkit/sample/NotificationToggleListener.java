/*
 * Flips a notification button's caption between the open and close notification strings on each
 * click. The current text is compared with the open string, resolved through the fragment's
 * activity, and the opposite string is set. Type 0 and every other type value behave identically.
 */
package co.rendania.btkit.sample;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import co.rendania.btkit.R;

public final class NotificationToggleListener implements View.OnClickListener {
    public final int type;
    public final CharacteristicOperationFragment fragment;
    /**
     * The button whose caption is toggled. A Button is a TextView, so below it is read and written
     * through that type.
     */
    public final Button button;

    public NotificationToggleListener(CharacteristicOperationFragment fragment, Button button, int type) {
        this.type = type;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // The click is reported to analytics before the caption changes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (type) {
            case 0:
                TextView textView = this.button;
                // If the caption equals the open string, it becomes the close string. The close
                // string, or any other text, becomes the open string. getActivity() must be
                // non-null here, so the fragment has to be attached.
                if (textView.getText().toString().equals(this.fragment.getActivity().getString(R.string.open_notification))) {
                    textView.setText(this.fragment.getActivity().getString(R.string.close_notification));
                    return;
                } else {
                    textView.setText(this.fragment.getActivity().getString(R.string.open_notification));
                    return;
                }
            default:
                TextView textView2 = this.button;
                if (textView2.getText().toString().equals(this.fragment.getActivity().getString(R.string.open_notification))) {
                    textView2.setText(this.fragment.getActivity().getString(R.string.close_notification));
                    return;
                } else {
                    textView2.setText(this.fragment.getActivity().getString(R.string.open_notification));
                    return;
                }
        }
    }
}
