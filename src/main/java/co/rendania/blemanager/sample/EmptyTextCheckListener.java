/*
 * Records a click with the analytics helper and reads the text of its EditText. In every mode an
 * empty and a non-empty text end in the same return.
 */
package co.rendania.blemanager.sample;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class EmptyTextCheckListener
        implements View.OnClickListener {

    public final int mode;
    public final EditText editText;

    public EmptyTextCheckListener(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // Both branches run identical steps, so mode does not change the outcome.
        switch (this.mode) {
            case 0: {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                return;
            }
            default: {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                return;
            }
        }
    }
}
