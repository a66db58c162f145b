/*
 * Routes a touch event to one of four static handlers on different screens, chosen by the index
 * fixed at construction. The handler's boolean is returned unchanged, so the handler decides
 * whether the touch is consumed. Any index other than 0, 1 or 2 goes to ViewKtxKt.handleTouch.
 */
package co.rendania.module_translate.ui.widget;

import android.view.MotionEvent;
import android.view.View;

import co.rendania.app.ui.activity.IxleFenSettingActivity;
import co.rendania.app.ui.activity.SettingActivity;

import com.rendania.upup.base.ktx.ViewKtxKt;

public final class ViewTouchDispatchListener implements View.OnTouchListener {
    public final int index;

    public ViewTouchDispatchListener(int i) {
        this.index = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.index) {
            case 0:
                return MusicCallVolumePop.init_delegate$lambda$5(view, motionEvent);
            case 1:
                return IxleFenSettingActivity.lambda$onCreate$0(view, motionEvent);
            case 2:
                return SettingActivity.lambda$onCreate$2(view, motionEvent);
            default:
                return ViewKtxKt.handleTouch(view, motionEvent);
        }
    }
}
