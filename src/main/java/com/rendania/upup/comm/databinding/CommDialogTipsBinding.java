/*
 * Binds the tips dialog layout: a MaxHeightScrollView, a content text, a confirm Button and a
 * title, under a ConstraintLayout root. Callers either inflate or bind an existing root, then read
 * the public final fields. bind finds scrollView, vContentTv, vSureBtn and vTitleTv in that order
 * and throws on the first id it cannot find.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R;
import com.rendania.upup.comm.widget.MaxHeightScrollView;

/**
 * 提示弹框
 */
public final class CommDialogTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the project's MaxHeightScrollView, so the element with id scrollView must be that
     * class or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final MaxHeightScrollView scrollView;

    @NonNull
    public final TextView vContentTv;

    /**
     * Must be a Button in the layout, not just a TextView, for the typed lookup to succeed.
     */
    @NonNull
    public final Button vSureBtn;

    @NonNull
    public final TextView vTitleTv;

    private CommDialogTipsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaxHeightScrollView scrollView, @NonNull TextView vContentTv,
            @NonNull Button vSureBtn, @NonNull TextView vTitleTv) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.vContentTv = vContentTv;
        this.vSureBtn = vSureBtn;
        this.vTitleTv = vTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the call return the layout root; parent, if present, only
        // supplies layout params until it is added below.
        View root = inflater.inflate(R.layout.comm_dialog_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogTipsBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the failure path knows which view was absent.
        int id;
        missingId: {
            id = R.id.scrollView;
            MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.vContentTv;
            TextView vContentTv = ViewBindings.findChildViewById(rootView, id);
            if (vContentTv == null) {
                break missingId;
            }

            id = R.id.vSureBtn;
            Button vSureBtn = ViewBindings.findChildViewById(rootView, id);
            if (vSureBtn == null) {
                break missingId;
            }

            id = R.id.vTitleTv;
            TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (vTitleTv == null) {
                break missingId;
            }

            return new CommDialogTipsBinding((ConstraintLayout) rootView, scrollView, vContentTv,
                    vSureBtn, vTitleTv);
        }
        // If only vSureBtn is absent, scrollView and vContentTv resolve and the break leaves id at
        // R.id.vSureBtn. vTitleTv is never looked up, and the message ends with the vSureBtn
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
