/*
 * Handles taps on the grid's add slot by calling openPicture on the adapter's current click
 * listener, and does nothing when none is set.
 */
package com.rendania.module_mine.ui.adapter;

import A1.h;

import ui.callbacks.GridImageClickListener;

import android.view.View;

public final class AddImageClickListener implements View.OnClickListener {
    public final GridImageAdapter adapter;

    public AddImageClickListener(GridImageAdapter gridImageAdapter) {
        this.adapter = gridImageAdapter;
    }

    @Override
    public final void onClick(View view) {
        h.k(view);
        // The field is read at click time, so a listener set after binding is still used.
        GridImageClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.openPicture();
        }
    }
}
