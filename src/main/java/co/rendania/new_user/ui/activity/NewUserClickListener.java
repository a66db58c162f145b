/*
 * Turns clicks in NewUserActivity into calls to one of two static handlers of that activity, with
 * the clicked view. The handler is picked by the kind stored at construction.
 */
package co.rendania.new_user.ui.activity;

import android.view.View;

public final class NewUserClickListener implements View.OnClickListener {
    public final int kind;
    public final NewUserActivity hostActivity;

    public NewUserClickListener(NewUserActivity newUserActivity, int kind) {
        this.kind = kind;
        this.hostActivity = newUserActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        NewUserActivity newUserActivity = this.hostActivity;
        // Only kind 0 is matched; every other kind, not just 1, goes to initListener$lambda$2.
        switch (kind) {
            case 0:
                NewUserActivity.initListener$lambda$3(newUserActivity, view);
                break;
            default:
                NewUserActivity.initListener$lambda$2(newUserActivity, view);
                break;
        }
    }
}
