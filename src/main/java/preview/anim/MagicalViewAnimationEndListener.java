/*
 * Runs follow-up work when a MagicalView animation ends. Mode 0 calls the view's g(), and any
 * other mode hands off to the preview fragment reached through the view's listener.
 */
package preview.anim;

import app.bluetooth.monitor.TypedDelegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

public final class MagicalViewAnimationEndListener extends AnimatorListenerAdapter {

    public final MagicalView view;
    public final int mode;

    public MagicalViewAnimationEndListener(MagicalView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0: {
                this.view.g();
                break;
            }
            default: {
                // With no listener nothing happens. The listener must be a TypedDelegate wrapping
                // the preview fragment. t() runs only when fragment.x is set, the host activity is
                // one of the two picture-selector activities, and M() returns true; otherwise o()
                // runs.
                if (this.view.v != null) {
                    PictureSelectorPreviewFragment fragment = (PictureSelectorPreviewFragment) ((TypedDelegate) this.view.v).target;
                    if (fragment.x && (fragment.getActivity() instanceof PictureSelectorSupporterActivity
                            || fragment.getActivity() instanceof PictureSelectorTransparentActivity) && fragment.M()) {
                        fragment.t();
                    } else {
                        fragment.o();
                    }
                }
                break;
            }
        }
    }
}
