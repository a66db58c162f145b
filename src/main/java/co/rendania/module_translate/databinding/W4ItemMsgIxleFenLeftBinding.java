/*
 * Binds the left-side message-row layout to typed, non-null references for its root, inner
 * container, selection icon, divider and two text views. Both inflate methods build the view tree
 * and hand it to bind, and bind can also be called on a root the caller already has. bind looks up
 * each required child once and throws if any is absent, so a constructed instance never holds a
 * null field.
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

public final class W4ItemMsgIxleFenLeftBinding implements ViewBinding {
    /**
     * Holds the same object as rootLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView vChoose;

    @NonNull
    public final View vDivider;

    @NonNull
    public final TextView vTextRecognize;

    @NonNull
    public final TextView vTextTranslate;

    @NonNull
    public static W4ItemMsgIxleFenLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static W4ItemMsgIxleFenLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here with attachToRoot set to false, so the inflater can build
        // layout params from the parent without adding the view; any attaching is done just below.
        View root = inflater.inflate(AppResources.layout.w4_item_msg_live_talk_left, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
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

    private W4ItemMsgIxleFenLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView vChoose, @NonNull View vDivider, @NonNull TextView vTextRecognize,
            @NonNull TextView vTextTranslate) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.rootLayout = rootLayout;
        this.vChoose = vChoose;
        this.vDivider = vDivider;
        this.vTextRecognize = vTextRecognize;
        this.vTextTranslate = vTextTranslate;
    }

    @NonNull
    public static W4ItemMsgIxleFenLeftBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this block through break while id still holds the id that was
        // not found, so the code after the block can name it.
        missingId: {
            id = AppResources.id.cl_main;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }
            // The root is cast only after cl_main has been found, so a non-ConstraintLayout root
            // that also lacks cl_main fails with the missing-view error rather than a
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = AppResources.id.vChoose;
            ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
            if (vChoose == null) {
                break missingId;
            }
            id = AppResources.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }
            id = AppResources.id.vTextRecognize;
            TextView vTextRecognize = ViewBindings.findChildViewById(rootView, id);
            if (vTextRecognize == null) {
                break missingId;
            }
            id = AppResources.id.vTextTranslate;
            TextView vTextTranslate = ViewBindings.findChildViewById(rootView, id);
            if (vTextTranslate == null) {
                break missingId;
            }
            return new W4ItemMsgIxleFenLeftBinding((ConstraintLayout) rootView, clMain, rootLayout,
                    vChoose, vDivider, vTextRecognize, vTextTranslate);
        }
        // For example, if vTextRecognize is absent, id was last set to
        // AppResources.id.vTextRecognize, and the exception message ends with that entry's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
