/*
 * Binds the listen-message row layout to typed references for its root, inner container, selection
 * icon, background view, spacer line and three text views. Both inflate overloads create the
 * layout and delegate to bind, which can also wrap a root the caller already holds. bind looks up
 * each required child in turn and throws on the first one that is absent, so every public field is
 * set once the constructor runs.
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

public final class W4ItemMsgListenBinding implements ViewBinding {
    /**
     * The same object as rootLayout; the private field backs getRoot while rootLayout exposes it
     * publicly.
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
    public final View vSelfMsgBg;

    @NonNull
    public final View vSpaceLine;

    @NonNull
    public final TextView vTextBottom;

    @NonNull
    public final TextView vTextDebug;

    @NonNull
    public final TextView vTextTop;

    @NonNull
    public static W4ItemMsgListenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static W4ItemMsgListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that the parent's layout params apply while the
        // attach decision stays with the flag below.
        View root = inflater.inflate(AppResources.layout.w4_item_msg_listen, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it without a check.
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

    private W4ItemMsgListenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView vChoose, @NonNull View vSelfMsgBg, @NonNull View vSpaceLine,
            @NonNull TextView vTextBottom, @NonNull TextView vTextDebug, @NonNull TextView vTextTop) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.rootLayout = rootLayout;
        this.vChoose = vChoose;
        this.vSelfMsgBg = vSelfMsgBg;
        this.vSpaceLine = vSpaceLine;
        this.vTextBottom = vTextBottom;
        this.vTextDebug = vTextDebug;
        this.vTextTop = vTextTop;
    }

    @NonNull
    public static W4ItemMsgListenBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one exit for every failed lookup, and id records which child
        // broke out.
        missingId: {
            id = AppResources.id.cl_main;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }
            // The cast runs only after cl_main resolves. If cl_main is missing, the missing-view
            // error is raised before the root type is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = AppResources.id.vChoose;
            ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
            if (vChoose == null) {
                break missingId;
            }
            // Because the result is cast on assignment, a view with this id that is of a different
            // class throws ClassCastException instead of being reported as missing.
            id = AppResources.id.v_self_msg_bg;
            View vSelfMsgBg = ViewBindings.findChildViewById(rootView, id);
            if (vSelfMsgBg == null) {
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
            id = AppResources.id.vTextTop;
            TextView vTextTop = ViewBindings.findChildViewById(rootView, id);
            if (vTextTop == null) {
                break missingId;
            }
            return new W4ItemMsgListenBinding((ConstraintLayout) rootView, clMain, rootLayout, vChoose,
                    vSelfMsgBg, vSpaceLine, vTextBottom, vTextDebug, vTextTop);
        }
        // The name is resolved from the id set by the failing step. For example, when vTextDebug
        // is absent the message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
