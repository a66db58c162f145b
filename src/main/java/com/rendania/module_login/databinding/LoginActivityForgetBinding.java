/*
 * Wraps the login_activity_forget layout, exposing the continue button, the tvForget text view and
 * the included title bar. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves each child by ID and returns a binding only when all three are present, otherwise
 * throwing NullPointerException with the missing ID's name.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_login.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

import io.github.armcha.autolink.AutoLinkTextView;

public final class LoginActivityForgetBinding implements ViewBinding {
    @NonNull
    public final CommonButton continueBtn;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AutoLinkTextView tvForget;
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    private LoginActivityForgetBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton continueBtn, @NonNull AutoLinkTextView tvForget, @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.tvForget = tvForget;
        this.vTitleBar = vTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the new view unattached.
        return LoginActivityForgetBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that the returned view is the layout root rather than the
        // parent. The optional addView below attaches it when requested.
        View root = inflater.inflate(R.layout.login_activity_forget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LoginActivityForgetBinding.bind(root);
    }

    @NonNull
    public static LoginActivityForgetBinding bind(@NonNull View rootView) {
        // Unlike the other bindings, the first lookup goes straight into view before its cast, but
        // the failure handling is the same. id always holds the ID currently being looked up.
        int id = R.id.continueBtn;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            CommonButton continueBtn = (CommonButton)view;
            view = ViewBindings.findChildViewById(rootView, id = R.id.tvForget);
            if (view != null) {
                AutoLinkTextView tvForget = (AutoLinkTextView)view;
                view = ViewBindings.findChildViewById(rootView, id = R.id.vTitleBar);
                if (view != null) {
                    // The title bar view is the root of an included layout, so it is bound into
                    // CommIncludeTitleBarBinding, which may throw for its own missing children.
                    CommIncludeTitleBarBinding vTitleBar = CommIncludeTitleBarBinding.bind(view);
                    // The layout root must be a ConstraintLayout, or the cast throws
                    // ClassCastException.
                    return new LoginActivityForgetBinding((ConstraintLayout)rootView, continueBtn, tvForget, vTitleBar);
                }
            }
        }
        // Reached after the first failed lookup. If tvForget is missing, for example, id equals
        // R.id.tvForget and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
