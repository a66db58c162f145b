/*
 * Click listener that keeps an integer kind, a list position and a target object from
 * construction, and on each click passes the target, the position and the clicked view to one
 * static handler picked by kind. The target is cast to the type that handler expects, so the kind
 * and the target's type must agree; a mismatch fails with ClassCastException only when the click
 * happens.
 */
package ui.callbacks;

import android.view.View;

import co.rendania.module_translate.ui.selecttext.SelectTextPopAdapter;
import co.rendania.w4.ui.facetoface.adapter.FaceToFaceStandardAdapter;

import com.rendania.module_mine.ui.adapter.ChargeAdapter;
import com.rendania.module_mine.ui.fragment.MineFragment;
import com.rendania.module_mine.ui.fragment.MineFragment$initBanner$1;

/** Routes a click to one of several item handlers, chosen by {@code kind}. */
public final class ClickRouter implements View.OnClickListener {

    /**
     * Values 0, 1 and 2 select specific adapter handlers, and any other value, negative ones
     * included, falls through to the banner handler.
     */
    public final int kind;

    public final int position;

    public final Object target;

    /**
     * This two-argument form fixes kind at 1, so clicks always go to the face-to-face intro bubble
     * handler.
     */
    public ClickRouter(int position, FaceToFaceStandardAdapter target) {
        this.kind = 1;
        this.position = position;
        this.target = target;
    }

    /**
     * Argument order differs from the other constructor: the target comes first and the kind last.
     */
    public ClickRouter(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChargeAdapter.onRootClick((ChargeAdapter) this.target, this.position, view);
                return;
            case 1:
                FaceToFaceStandardAdapter.introBubbleClick(this.position, (FaceToFaceStandardAdapter) this.target, view);
                return;
            case 2:
                SelectTextPopAdapter.onItemClick((SelectTextPopAdapter) this.target, this.position, view);
                return;
            default:
                // The default branch casts target to MineFragment, so kind 3, or any kind outside
                // 0 to 2, needs a MineFragment target.
                MineFragment$initBanner$1.onBannerClick((MineFragment) this.target, this.position, view);
                return;
        }
    }
}
