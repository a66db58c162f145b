/*
 * Binds the activity_mine_clean_detail layout, which holds a ConstraintLayout, a RecyclerView,
 * three TextViews and an included title bar, and gives callers typed fields for them. inflate
 * loads the layout, and bind resolves each id in order, stopping with a NullPointerException at
 * the first id it cannot find. Only a complete set reaches the private constructor, so every field
 * of an instance is non-null.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityMineCleanDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    /**
     * Not found by id: bind casts the root itself, so this is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvClean;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectedSize;

    /**
     * A binding for the included title bar, made by CommIncludeTitleBarBinding.bind on the
     * include's root.
     */
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    @NonNull
    public static ActivityMineCleanDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and gives it no parent LayoutParams; the caller has to attach
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineCleanDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams here; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_mine_clean_detail, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineCleanDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // Every path that leaves this block by break first sets id, so the throw after it always
        // names the first missing view.
        missingId: {
            // Ids in this layout use snake case while the fields use camel case, so R.id.rv_clean
            // fills rvClean, for example.
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException before
            // rv_clean is looked up.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rv_clean;
            RecyclerView rvClean = ViewBindings.findChildViewById(rootView, id);
            if (rvClean == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            TextView tvClean = ViewBindings.findChildViewById(rootView, id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_selected_size;
            TextView tvSelectedSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedSize == null) {
                break missingId;
            }

            id = R.id.vTitleBar;
            View vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            // The title bar binding can throw its own missing-view exception for views inside the
            // include.
            CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

            return new ActivityMineCleanDetailBinding((ConstraintLayout) rootView, clBottom,
                    rootLayout, rvClean, tvClean, tvSelectAll, tvSelectedSize, binding_vTitleBar);
        }
        // Reached only after a break. The numeric id becomes a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ActivityMineCleanDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView rvClean, @NonNull TextView tvClean, @NonNull TextView tvSelectAll,
            @NonNull TextView tvSelectedSize, @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.rootLayout = rootLayout;
        this.rvClean = rvClean;
        this.tvClean = tvClean;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectedSize = tvSelectedSize;
        this.vTitleBar = vTitleBar;
    }

    /**
     * The same object as rootLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
