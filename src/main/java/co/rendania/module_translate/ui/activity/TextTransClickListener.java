/*
 * Handles the clear, copy and two playback buttons of the text translation screen. It passes the
 * screen's view binding, the activity and the clicked view to a static handler picked by the
 * action code.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import co.rendania.module_translate.databinding.TranslateActivityTextTransBinding;

public final class TextTransClickListener implements View.OnClickListener {
    public final int action;
    public final TranslateActivityTextTransBinding binding;
    public final TranslateActivityTextTrans trans;

    public TextTransClickListener(TranslateActivityTextTransBinding translateActivityTextTransBinding, TranslateActivityTextTrans translateActivityTextTrans, int i) {
        this.action = i;
        this.binding = translateActivityTextTransBinding;
        this.trans = translateActivityTextTrans;
    }

    /**
     * Sets the same fields as the constructor above with only the parameter order changed, so
     * either order yields an identical listener.
     */
    public TextTransClickListener(TranslateActivityTextTrans translateActivityTextTrans, TranslateActivityTextTransBinding translateActivityTextTransBinding, int i) {
        this.action = i;
        this.trans = translateActivityTextTrans;
        this.binding = translateActivityTextTransBinding;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 are explicit, and any other code, for example 3 or 10, plays the result.
        switch (this.action) {
            case 0:
                TranslateActivityTextTrans.clearInputs(this.binding, this.trans, view);
                return;
            case 1:
                TranslateActivityTextTrans.copyResult(this.binding, this.trans, view);
                return;
            case 2:
                TranslateActivityTextTrans.onPlaySourceClick(this.binding, this.trans, view);
                return;
            default:
                TranslateActivityTextTrans.onPlayResultClick(this.binding, this.trans, view);
                return;
        }
    }
}
