/*
 * Click listener that forwards a click to one of two static onBindingClick handlers on
 * CommControlActivity, passing the stored binding, the activity and the clicked view. The int
 * chosen at construction picks the handler.
 */
package com.rendania.upup.comm.ui;

import android.view.View;

import com.rendania.upup.comm.databinding.CommActivityControlBinding;

public final class CommControlBindingClickListener implements View.OnClickListener {
    public final int action;
    public final CommActivityControlBinding binding;
    public final CommControlActivity activity;

    public CommControlBindingClickListener(CommActivityControlBinding commActivityControlBinding, CommControlActivity commControlActivity, int i) {
        this.action = i;
        this.binding = commActivityControlBinding;
        this.activity = commControlActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to onBindingClick0, and any other value, such as 1 or -3, goes to
        // onBindingClick1.
        switch(this.action) {
            case 0:
                CommControlActivity.onBindingClick0(this.binding, this.activity, view);
                return;
            default:
                CommControlActivity.onBindingClick1(this.binding, this.activity, view);
                return;
        }
    }
}
