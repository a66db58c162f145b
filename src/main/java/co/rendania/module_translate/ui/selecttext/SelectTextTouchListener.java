/*
 * Touch listener that forwards each event and its view to one of two static SelectTextHelper
 * handlers picked by which, and returns that handler's boolean.
 */
package co.rendania.module_translate.ui.selecttext;

import android.view.MotionEvent;
import android.view.View;

public final class SelectTextTouchListener implements View.OnTouchListener {
    public final int which;
    public final SelectTextHelper helper;

    public SelectTextTouchListener(SelectTextHelper selectTextHelper, int which) {
        this.which = which;
        this.helper = selectTextHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The boolean becomes onTouch's result, where true tells Android the event is consumed; 0
        // selects onPrimaryTouch and any other value onSecondaryTouch.
        switch (this.which) {
            case 0:
                return SelectTextHelper.onPrimaryTouch(this.helper, view, motionEvent);
            default:
                return SelectTextHelper.onSecondaryTouch(this.helper, view, motionEvent);
        }
    }
}
