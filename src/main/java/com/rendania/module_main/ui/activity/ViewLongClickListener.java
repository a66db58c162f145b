/*
 * Dispatches a long click by a code fixed at construction: code 0 to
 * MainTabActivity.onViewLongClick, any other code to CommWebView.consumeLongClick.
 */
package com.rendania.module_main.ui.activity;

import android.view.View;

import com.rendania.upup.comm.webview.CommWebView;

public final class ViewLongClickListener implements View.OnLongClickListener {
    public final int type;

    public ViewLongClickListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The returned boolean tells Android whether the long click was consumed.
        switch (this.type) {
            case 0:
                return MainTabActivity.onViewLongClick(view);
            default:
                return CommWebView.consumeLongClick(view);
        }
    }
}
