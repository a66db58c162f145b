/*
 * Routes a dialog button press to one of three handlers, chosen by the type fixed at construction.
 * The untyped target is cast to what that handler needs. Type 0 confirms the BleScanActivity
 * stop-test. Type 1 goes to a Facebook DeviceAuthDialog handler, and any other value goes to a
 * LoginButton handler given a LoginManager.
 */
package co.rendania.btkit.sample;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Must be an instance of the class that its type casts to. Otherwise the click throws a
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                BleScanActivity.stopTestOnConfirm((BleScanActivity) this.target, dialogInterface, which);
                return;
            case 1:
                DeviceAuthDialog.h((DeviceAuthDialog) this.target, dialogInterface, which);
                return;
            default:
                LoginButton.LoginClickListener.a((LoginManager) this.target, dialogInterface, which);
                return;
        }
    }

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
