package alertsheet;

import android.view.View;

import com.soldaro.alert.Alert;

/**
 * The bottom sheet's cancel button: closes the sheet.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Alert alert;

    public CancelClickListener(Alert alert) {
        this.alert = alert;
    }

    @Override
    public void onClick(View view) {
        alert.dialog.dismiss();
    }
}
