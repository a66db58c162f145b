/*
 * Scroll-change listener whose which index decides both how target is cast and which static method
 * receives it.
 */
package co.rendania.module_translate.ui.selecttext;

import android.view.ViewTreeObserver;

import com.facebook.login.widget.ToolTipPopup;

public final class SelectTextScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int which;
    public final Object target;

    public SelectTextScrollListener(Object obj, int which) {
        this.which = which;
        this.target = obj;
    }

    @Override
    public final void onScrollChanged() {
        // 0 casts target to SelectTextHelper and calls its onScrollChanged; any other value casts
        // it to ToolTipPopup and passes it to that class's static method c.
        switch (this.which) {
            case 0:
                SelectTextHelper.onScrollChanged((SelectTextHelper) this.target);
                return;
            default:
                ToolTipPopup.c((ToolTipPopup) this.target);
                return;
        }
    }
}
