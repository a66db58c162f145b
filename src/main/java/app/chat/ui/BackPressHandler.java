package app.chat.ui;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * The system back of the chat's screens (type 0: the online chat): it closes the screen.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final Activity activity;
    public final int type;

    public BackPressHandler(Activity activity, int type) {
        super(true);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
