/*
 * Dispatches clicks from NewUserEndActivity views to one of two static handlers of that activity,
 * passing the view along. The constructor's kind fixes which handler every click reaches.
 */
package co.rendania.new_user.ui.activity;

import android.view.View;

public final class NewUserEndClickListener implements View.OnClickListener {
    public final int kind;
    public final NewUserEndActivity hostActivity;

    public NewUserEndClickListener(NewUserEndActivity newUserEndActivity, int kind) {
        this.kind = kind;
        this.hostActivity = newUserEndActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        NewUserEndActivity newUserEndActivity = this.hostActivity;
        // Kind 0 selects initListener$lambda$3; any other value, including negatives, selects
        // initListener$lambda$2.
        switch (kind) {
            case 0:
                NewUserEndActivity.initListener$lambda$3(newUserEndActivity, view);
                break;
            default:
                NewUserEndActivity.initListener$lambda$2(newUserEndActivity, view);
                break;
        }
    }
}
