/*
 * Drives MagicalView frames from a ValueAnimator. Mode 0 passes each animated fraction, together
 * with the view's stored geometry fields, to i(). Any other mode treats the animated value as an
 * alpha for the view's q and for the preview fragment's overlay views.
 */
package preview.anim;

import app.bluetooth.monitor.TypedDelegate;

import android.animation.ValueAnimator;
import android.view.View;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;

import java.util.ArrayList;

public final class MagicalViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final MagicalView view;
    public final int mode;

    public MagicalViewAnimatorUpdater(MagicalView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                // The animator must produce Float values; unboxing fails with ClassCastException
                // for an integer animator.
                float percentage = (float) animation.getAnimatedValue();
                this.view.i(
                        false,
                        percentage,
                        this.view.c,
                        this.view.i,
                        this.view.b,
                        this.view.l,
                        this.view.e,
                        this.view.j,
                        this.view.d_2,
                        this.view.k
                );
                break;
            }
            default: {
                // Sets o, stores the animated value in a and applies it as q's alpha before the
                // same value is mirrored to the fragment.
                this.view.o = true;
                this.view.a = (float) animation.getAnimatedValue();
                this.view.q.setAlpha(this.view.a);
                // Without a listener only the view itself fades. Otherwise every view in the
                // fragment's M list except TitleBar instances receives the same alpha.
                MagicalViewListener listener = this.view.v;
                if (listener != null) {
                    float alpha = this.view.a;
                    PictureSelectorPreviewFragment fragment = (PictureSelectorPreviewFragment) ((TypedDelegate) listener).target;
                    ArrayList list = fragment.M;
                    for (int i = 0; i < list.size(); i++) {
                        // the title bar keeps its own alpha
                        if (!(list.get(i) instanceof TitleBar)) {
                            ((View) list.get(i)).setAlpha(alpha);
                        }
                    }
                }
                break;
            }
        }
    }
}
