/*
 * Binds the right message-bubble layout to typed references for its root, bubble container,
 * selection icon, audio play control, two spacer views and four text views. Callers reach bind
 * through either inflate overload, or call it directly on an existing root. bind resolves
 * ll_bubble first, then casts the root, then looks up the remaining children in a fixed order. Any
 * absent child aborts the whole binding with an exception that names that child's resource.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.LottiePlayAudioView;

public final class W4ItemMsgRightBinding implements ViewBinding {
    /**
     * Refers to the same ConstraintLayout as rootLayout, because bind passes the one cast root
     * into both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout llBubble;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView vChoose;

    @NonNull
    public final LottiePlayAudioView vPlayBtn;

    @NonNull
    public final View vSpace4;

    @NonNull
    public final View vSpaceLine;

    @NonNull
    public final TextView vTextBottom;

    @NonNull
    public final TextView vTextDebug;

    @NonNull
    public final TextView vTextUp;

    @NonNull
    public final TextView vUserName;

    @NonNull
    public static W4ItemMsgRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static W4ItemMsgRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout-param generation only, because attachToRoot is false.
        // Whether the root is added is decided by the flag that follows.
        View root = inflater.inflate(AppResources.layout.w4_item_msg_right, parent, false);
        // When this is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private W4ItemMsgRightBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout llBubble, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView vChoose, @NonNull LottiePlayAudioView vPlayBtn,
            @NonNull View vSpace4, @NonNull View vSpaceLine, @NonNull TextView vTextBottom,
            @NonNull TextView vTextDebug, @NonNull TextView vTextUp, @NonNull TextView vUserName) {
        this.rootView = rootView;
        this.llBubble = llBubble;
        this.rootLayout = rootLayout;
        this.vChoose = vChoose;
        this.vPlayBtn = vPlayBtn;
        this.vSpace4 = vSpace4;
        this.vSpaceLine = vSpaceLine;
        this.vTextBottom = vTextBottom;
        this.vTextDebug = vTextDebug;
        this.vTextUp = vTextUp;
        this.vUserName = vUserName;
    }

    @NonNull
    public static W4ItemMsgRightBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup exits with id still set to the child just searched. Children after it
        // are never looked up.
        missingId: {
            id = AppResources.id.ll_bubble;
            ConstraintLayout llBubble = ViewBindings.findChildViewById(rootView, id);
            if (llBubble == null) {
                break missingId;
            }
            // The root is cast only once ll_bubble has been found, so a missing bubble is reported
            // before a wrong root type is detected.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = AppResources.id.vChoose;
            ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
            if (vChoose == null) {
                break missingId;
            }
            id = AppResources.id.v_play_btn;
            // The generic lookup is cast to LottiePlayAudioView on assignment, so a view with this
            // id of another class raises ClassCastException rather than the missing-view error.
            LottiePlayAudioView vPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (vPlayBtn == null) {
                break missingId;
            }
            id = AppResources.id.v_space_4;
            View vSpace4 = ViewBindings.findChildViewById(rootView, id);
            if (vSpace4 == null) {
                break missingId;
            }
            id = AppResources.id.vSpaceLine;
            View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceLine == null) {
                break missingId;
            }
            id = AppResources.id.vTextBottom;
            TextView vTextBottom = ViewBindings.findChildViewById(rootView, id);
            if (vTextBottom == null) {
                break missingId;
            }
            id = AppResources.id.vTextDebug;
            TextView vTextDebug = ViewBindings.findChildViewById(rootView, id);
            if (vTextDebug == null) {
                break missingId;
            }
            id = AppResources.id.vTextUp;
            TextView vTextUp = ViewBindings.findChildViewById(rootView, id);
            if (vTextUp == null) {
                break missingId;
            }
            id = AppResources.id.vUserName;
            TextView vUserName = ViewBindings.findChildViewById(rootView, id);
            if (vUserName == null) {
                break missingId;
            }
            // Reaching this point means all nine children resolved. The arguments must stay in the
            // constructor's parameter order, with the cast root supplied as both rootView and
            // rootLayout.
            return new W4ItemMsgRightBinding((ConstraintLayout) rootView, llBubble, rootLayout, vChoose,
                    vPlayBtn, vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp, vUserName);
        }
        // Worked case: if ll_bubble resolves but v_play_btn does not, id equals
        // AppResources.id.v_play_btn, so the exception names that entry and the later children are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
