/*
 * Bundles a target object, two ints and a selector so that one Runnable type can later run any of
 * six static updates. The selector fixed at construction decides both which static method runs and
 * what type the target is cast to. Selectors 0 to 4 treat the target as a TextView and pass first
 * and second through unchanged, while any other selector treats it as the pool callback.
 */
package co.rendania.module_translate.ui.widget;

import android.widget.TextView;

import co.rendania.w4.DualUidAudioBufferPool;
import co.rendania.w4.subscription.W4PlusSubscriptionManagerActivity;

public final class AiCardTextRunnable implements Runnable {
    public final Object target;
    public final int first;
    public final int second;
    public final int index;

    @Override
    public final void run() {
        // The TextView constructor must be given a selector from 0 to 4; a larger value reaches
        // the default branch and casting a TextView to the callback type throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                W4PlusAiCardHelper.updateTitleText((TextView) this.target, this.first, this.second);
                return;
            case 1:
                W4PlusAiCardHelper.updateDescText((TextView) this.target, this.first, this.second);
                return;
            case 2:
                W4PlusAiCardHelper.updateTagText((TextView) this.target, this.first, this.second);
                return;
            case 3:
                W4PlusSubscriptionManagerActivity.updatePlanTitleText((TextView) this.target, this.first, this.second);
                return;
            case 4:
                W4PlusSubscriptionManagerActivity.updatePlanDescText((TextView) this.target, this.first, this.second);
                return;
            default:
                DualUidAudioBufferPool.consumeLoop(this.first, this.second, (DualUidAudioBufferPool.Callback) this.target);
                return;
        }
    }

    /**
     * i3 becomes the selector, and i and i2 are handed unchanged to the chosen update method.
     */
    public AiCardTextRunnable(TextView textView, int i, int i2, int i3) {
        this.index = i3;
        this.target = textView;
        this.first = i;
        this.second = i2;
    }

    public AiCardTextRunnable(int i, int i2, DualUidAudioBufferPool.Callback callback) {
        // The selector is fixed at 5, so run always takes the default branch into consumeLoop.
        this.index = 5;
        this.first = i;
        this.second = i2;
        this.target = callback;
    }
}
