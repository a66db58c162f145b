/*
 * Binds the left message-bubble layout to typed references for its root, selection icon, audio
 * play control, two spacer views and four text views. inflate builds the view tree from that
 * layout and passes it to bind. bind casts the root and then resolves the eight children in order,
 * stopping at the first one that is absent. Unlike the other row bindings, this layout has no
 * separately looked-up inner container, so rootLayout is simply the cast root.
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

public final class W4ItemMsgLeftBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout as rootLayout; both come from one cast of the bound root.
     */
    @NonNull
    private final ConstraintLayout rootView;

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
    public static W4ItemMsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static W4ItemMsgLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params, because attachToRoot is false. The root is
        // attached by hand below when requested.
        View root = inflater.inflate(AppResources.layout.w4_item_msg_left, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView on it throws.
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

    private W4ItemMsgLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView vChoose, @NonNull LottiePlayAudioView vPlayBtn, @NonNull View vSpace4,
            @NonNull View vSpaceLine, @NonNull TextView vTextBottom, @NonNull TextView vTextDebug,
            @NonNull TextView vTextUp, @NonNull TextView vUserName) {
        this.rootView = rootView;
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
    public static W4ItemMsgLeftBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id holds the id of the child that was not found, so the statement after this
        // block can turn it into a readable name.
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout always
            // fails with ClassCastException here, before any missing-view check.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = AppResources.id.vChoose;
            ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
            if (vChoose == null) {
                break missingId;
            }
            // findChildViewById is generic, so its result is cast on assignment: a view with this
            // id that is not a LottiePlayAudioView throws ClassCastException here rather than
            // taking the missing-view path.
            id = AppResources.id.v_play_btn;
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
            // The arguments follow the constructor's parameter order exactly. rootView and
            // rootLayout are the same object.
            return new W4ItemMsgLeftBinding((ConstraintLayout) rootView, rootLayout, vChoose, vPlayBtn,
                    vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp, vUserName);
        }
        // For example, if only vTextUp is absent, every earlier lookup succeeds, id ends as
        // AppResources.id.vTextUp, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
