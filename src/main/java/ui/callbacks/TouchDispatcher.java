/*
 * Touch listener that keeps a target and an integer kind and, on each touch, passes the target,
 * the view and the event to one static handler picked by kind. It returns that handler's boolean
 * result, which Android reads as whether the touch was consumed. The target's type must match the
 * kind, or the cast fails at touch time.
 */
package ui.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import co.rendania.example.SpeechMsgListView;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendania.module_login.ui.activity.LoginActivityGuest;
import com.rendania.module_mine.ui.adapter.OrderBuyAdapter;
import com.rendania.upup.base.ktx.ViewKtxKt;

/** Touch listener that forwards to one of several handlers, chosen by {@code kind}. */
public final class TouchDispatcher implements View.OnTouchListener {

    /**
     * Values 0 to 3 pick a case; any other value reaches the image-view handler.
     */
    public final int kind;

    public final Object target;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return OrderBuyAdapter.handleItemTouch((BaseViewHolder) this.target, view, motionEvent);
            case 1:
                return BaseDraggableModule.b((BaseDraggableModule) this.target, view, motionEvent);
            case 2:
                return SpeechMsgListView.handleTouch((SpeechMsgListView) this.target, view, motionEvent);
            case 3:
                // For kind 3 the target is a GestureDetector, not a view or a view holder.
                return LoginActivityGuest.onGestureTouch((GestureDetector) this.target, view, motionEvent);
            default:
                return ViewKtxKt.handleImageTouch((ImageView) this.target, view, motionEvent);
        }
    }
}
