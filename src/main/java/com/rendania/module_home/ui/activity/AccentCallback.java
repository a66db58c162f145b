/*
 * Routes clicks from AiComingSoonActivity views to one of its static handlers, chosen by the id
 * given at construction: 0 calls onCloseClick, any other value calls onGotItClick.
 */
package com.rendania.module_home.ui.activity;

import android.view.View;

public final class AccentCallback implements View.OnClickListener {
    public final int classId;
    public final AiComingSoonActivity activity;

    public AccentCallback(AiComingSoonActivity aiComingSoonActivity, int id) {
        this.classId = id;
        this.activity = aiComingSoonActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                AiComingSoonActivity.onCloseClick(this.activity, view);
                break;
            default:
                AiComingSoonActivity.onGotItClick(this.activity, view);
                break;
        }
    }
}
