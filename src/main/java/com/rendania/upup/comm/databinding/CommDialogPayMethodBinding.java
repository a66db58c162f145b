/*
 * Holds typed references to every view in the payment-method dialog layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves the twelve child views by id in a fixed order and stops at the first one it cannot
 * find, throwing with that view's resource name. Only when all twelve resolve does it build the
 * binding. The object is then immutable: every field is final and set once in the private
 * constructor.
 */
package com.rendania.upup.comm.databinding;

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

import com.rendania.upup.comm.R;

/**
 * 支付方式dialog
 */
public final class CommDialogPayMethodBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout's
     * top-level element must be one or the cast throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout llGooglePay;

    @NonNull
    public final ConstraintLayout llWechatPay;

    /**
     * radioGoogle and radioWechat are plain ImageViews, and the binding keeps no selection state,
     * so any selected or unselected look has to be set on them by the caller.
     */
    @NonNull
    public final ImageView radioGoogle;

    @NonNull
    public final ImageView radioWechat;

    @NonNull
    public final ImageView vCloseIv;

    @NonNull
    public final TextView vConfirmTv;

    @NonNull
    public final ImageView vGoogleIcon;

    @NonNull
    public final TextView vGoogleText;

    @NonNull
    public final TextView vTitleTv;

    @NonNull
    public final TextView vWarningText;

    @NonNull
    public final ImageView vWechatIcon;

    @NonNull
    public final TextView vWechatText;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private CommDialogPayMethodBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout llGooglePay, @NonNull ConstraintLayout llWechatPay,
            @NonNull ImageView radioGoogle, @NonNull ImageView radioWechat,
            @NonNull ImageView vCloseIv, @NonNull TextView vConfirmTv,
            @NonNull ImageView vGoogleIcon, @NonNull TextView vGoogleText,
            @NonNull TextView vTitleTv, @NonNull TextView vWarningText,
            @NonNull ImageView vWechatIcon, @NonNull TextView vWechatText) {
        this.rootView = rootView;
        this.llGooglePay = llGooglePay;
        this.llWechatPay = llWechatPay;
        this.radioGoogle = radioGoogle;
        this.radioWechat = radioWechat;
        this.vCloseIv = vCloseIv;
        this.vConfirmTv = vConfirmTv;
        this.vGoogleIcon = vGoogleIcon;
        this.vGoogleText = vGoogleText;
        this.vTitleTv = vTitleTv;
        this.vWarningText = vWarningText;
        this.vWechatIcon = vWechatIcon;
        this.vWechatText = vWechatText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes are not resolved against any parent and
     * the root is left unattached.
     */
    @NonNull
    public static CommDialogPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogPayMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here so that inflate returns the layout root rather
        // than parent. parent is still passed so the root gets layout params generated from it,
        // and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.comm_dialog_pay_method, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogPayMethodBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was missing.
        int id;
        // Each lookup that returns null breaks out of this labeled block. The block ends in a
        // return, so the code after it runs only on a missing view.
        missingId: {
            id = R.id.llGooglePay;
            ConstraintLayout llGooglePay = ViewBindings.findChildViewById(rootView, id);
            if (llGooglePay == null) {
                break missingId;
            }

            id = R.id.llWechatPay;
            ConstraintLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
            if (llWechatPay == null) {
                break missingId;
            }

            id = R.id.radioGoogle;
            ImageView radioGoogle = ViewBindings.findChildViewById(rootView, id);
            if (radioGoogle == null) {
                break missingId;
            }

            id = R.id.radioWechat;
            ImageView radioWechat = ViewBindings.findChildViewById(rootView, id);
            if (radioWechat == null) {
                break missingId;
            }

            id = R.id.vCloseIv;
            ImageView vCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (vCloseIv == null) {
                break missingId;
            }

            id = R.id.vConfirmTv;
            TextView vConfirmTv = ViewBindings.findChildViewById(rootView, id);
            if (vConfirmTv == null) {
                break missingId;
            }

            id = R.id.vGoogleIcon;
            ImageView vGoogleIcon = ViewBindings.findChildViewById(rootView, id);
            if (vGoogleIcon == null) {
                break missingId;
            }

            id = R.id.vGoogleText;
            TextView vGoogleText = ViewBindings.findChildViewById(rootView, id);
            if (vGoogleText == null) {
                break missingId;
            }

            id = R.id.vTitleTv;
            TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (vTitleTv == null) {
                break missingId;
            }

            id = R.id.vWarningText;
            TextView vWarningText = ViewBindings.findChildViewById(rootView, id);
            if (vWarningText == null) {
                break missingId;
            }

            id = R.id.vWechatIcon;
            ImageView vWechatIcon = ViewBindings.findChildViewById(rootView, id);
            if (vWechatIcon == null) {
                break missingId;
            }

            id = R.id.vWechatText;
            TextView vWechatText = ViewBindings.findChildViewById(rootView, id);
            if (vWechatText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found their views.
            return new CommDialogPayMethodBinding((ConstraintLayout) rootView, llGooglePay,
                    llWechatPay, radioGoogle, radioWechat, vCloseIv, vConfirmTv, vGoogleIcon,
                    vGoogleText, vTitleTv, vWarningText, vWechatIcon, vWechatText);
        }
        // Example: if every view up to vConfirmTv is found but vGoogleIcon is not, id is
        // R.id.vGoogleIcon at this point. The later lookups never run, and the message ends with
        // that id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
