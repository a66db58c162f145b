/*
 * Animator update listener for TransFragmentSameSide that forwards each ValueAnimator frame to the
 * bar-show or bar-hide handler according to kind.
 */
package co.rendania.module_translate.ui.fragment;

import android.animation.ValueAnimator;

public final class SameSideAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * 0 drives the show-bar update; any other value drives the hide-bar update.
     */
    public final int kind;
    public final TransFragmentSameSide side;
    
    public SameSideAnimatorListener(final TransFragmentSameSide side, final int kind) {
        this.kind = kind;
        this.side = side;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.kind) {
            default: {
                TransFragmentSameSide.onHideBarUpdate(this.side, valueAnimator);
                break;
            }
            case 0: {
                TransFragmentSameSide.onShowBarUpdate(this.side, valueAnimator);
                break;
            }
        }
    }
}
