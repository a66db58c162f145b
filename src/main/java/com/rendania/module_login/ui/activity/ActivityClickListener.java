/*
 * Routes a view click to one of nine static click handlers, each taking an activity of a different
 * type, chosen by an index fixed at construction. The stored activity is cast to the type the
 * index names, and that type's onViewClick receives it along with the clicked view.
 */
package com.rendania.module_login.ui.activity;

import android.app.Activity;
import android.view.View;

import com.rendania.upup.comm.base.BaseActivity;
import com.rendania.upup.comm.base.BaseDialogWebActivity;
import com.rendania.upup.comm.base.BaseWebActivity;
import com.rendania.upup.comm.ui.CommWebActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 each name one activity type; any other value, negative or above 7, falls
     * through to the CommWebActivity handler.
     */
    public final int index;
    /**
     * Must be an instance of the type the index selects, or the cast in onClick throws
     * ClassCastException on the first click.
     */
    public final Activity activity;

    public ActivityClickListener(Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The index selects which activity's click handler runs.
        switch (index) {
            // For example, index 2 with a LoginActivityMain instance sends the click to
            // LoginActivityMain.onViewClick.
            case 0:
                LoginActivityForget.onViewClick((LoginActivityForget) activity, v);
                return;
            case 1:
                LoginActivityGuest.onViewClick((LoginActivityGuest) activity, v);
                return;
            case 2:
                LoginActivityMain.onViewClick((LoginActivityMain) activity, v);
                return;
            case 3:
                LoginActivityName.onViewClick((LoginActivityName) activity, v);
                return;
            case 4:
                LoginActivitySetPwd.onViewClick((LoginActivitySetPwd) activity, v);
                return;
            case 5:
                BaseActivity.onViewClick((BaseActivity) activity, v);
                return;
            case 6:
                BaseDialogWebActivity.onViewClick((BaseDialogWebActivity) activity, v);
                return;
            case 7:
                BaseWebActivity.onViewClick((BaseWebActivity) activity, v);
                return;
            default:
                CommWebActivity.onViewClick((CommWebActivity) activity, v);
                return;
        }
    }
}
