/*
 * Binds the picture-tips dialog layout, which holds a permission guide image, a permission text, a
 * cancel text, a confirm Button and a title. inflate creates the view tree and hands its root to
 * bind. bind resolves each child by id in the order iv_permission_guide, tv_permission, vCancelTv,
 * vSureBtn, vTitleTv and fails fast on the first one absent. The first two fields are looked up
 * under snake_case ids that differ from their field names, which matters when matching them to the
 * layout file.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R;

public final class CommDialogPicTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPermissionGuide;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView vCancelTv;

    /**
     * Typed as Button while vCancelTv is a TextView. The element with id vSureBtn must be a Button
     * or the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final Button vSureBtn;

    @NonNull
    public final TextView vTitleTv;

    private CommDialogPicTipsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPermissionGuide, @NonNull TextView tvPermission,
            @NonNull TextView vCancelTv, @NonNull Button vSureBtn, @NonNull TextView vTitleTv) {
        this.rootView = rootView;
        this.ivPermissionGuide = ivPermissionGuide;
        this.tvPermission = tvPermission;
        this.vCancelTv = vCancelTv;
        this.vSureBtn = vSureBtn;
        this.vTitleTv = vTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommDialogPicTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent is used to resolve the root's layout attributes
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogPicTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root comes back, not parent; attaching, when asked
        // for, needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_dialog_pic_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogPicTipsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup fails it still identifies that view for the
        // error message.
        int id;
        missingId: {
            id = R.id.iv_permission_guide;
            ImageView ivPermissionGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivPermissionGuide == null) {
                break missingId;
            }

            id = R.id.tv_permission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            id = R.id.vCancelTv;
            TextView vCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (vCancelTv == null) {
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

            return new CommDialogPicTipsBinding((ConstraintLayout) rootView, ivPermissionGuide,
                    tvPermission, vCancelTv, vSureBtn, vTitleTv);
        }
        // If tv_permission is absent, the exception reads "Missing required view with ID: "
        // followed by the full resource name ending in id/tv_permission, and the last three
        // lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
