/*
 * Click listener for the zero-play screen whose action is set by which constructor is used, not by
 * a code argument. Binding-first construction gives the edit-title action, and activity-first
 * gives the play-button action; both pass the binding, the activity and the clicked view.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import co.rendania.module_translate.databinding.TranslateActivityZeroPlayBinding;

public final class ZeroPlayClickListener implements View.OnClickListener {
    public final int action;
    public final TranslateActivityZeroPlayBinding binding;
    public final TranslateActivityZeroPlay play;

    /**
     * The argument order alone sets action 0, so swapping the arguments silently turns this into
     * the play-button listener.
     */
    public ZeroPlayClickListener(TranslateActivityZeroPlayBinding translateActivityZeroPlayBinding, TranslateActivityZeroPlay translateActivityZeroPlay) {
        this.action = 0;
        this.binding = translateActivityZeroPlayBinding;
        this.play = translateActivityZeroPlay;
    }

    public ZeroPlayClickListener(TranslateActivityZeroPlay translateActivityZeroPlay, TranslateActivityZeroPlayBinding translateActivityZeroPlayBinding) {
        this.action = 1;
        this.play = translateActivityZeroPlay;
        this.binding = translateActivityZeroPlayBinding;
    }

    @Override
    public final void onClick(View view) {
        // Only the two constructors set action, so here it is always 0 or 1.
        switch (this.action) {
            case 0:
                TranslateActivityZeroPlay.onEditTitleClick(this.binding, this.play, view);
                return;
            default:
                TranslateActivityZeroPlay.onPlayButtonClick(this.binding, this.play, view);
                return;
        }
    }
}
