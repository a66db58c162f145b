/*
 * Binds R.layout.login_activity_set_pwd, which holds two XEditText inputs, four TextViews, a
 * CommonButton and an included title bar. inflate builds the tree and defers to bind. bind looks
 * up each child by id in field order, turns the include's root into a CommIncludeTitleBarBinding,
 * and passes everything to the private constructor. A missing id ends the bind with a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_login.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;
import com.rendania.upup.comm.edittext.XEditText;

public final class LoginActivitySetPwdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonButton continueBtn;

    @NonNull
    public final XEditText etPassword;

    /**
     * A separate view with its own id. bind resolves etPassword first, so if both inputs are
     * missing the error names etPassword.
     */
    @NonNull
    public final XEditText etPassword2;

    @NonNull
    public final TextView tvErrMsg;

    /**
     * Resolved right after tvErrMsg and before tvUserEmail; that order decides which id a failure
     * reports.
     */
    @NonNull
    public final TextView tvErrMsg2;

    @NonNull
    public final TextView tvUserEmail;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Nested binding built from the view under R.id.vTitleBar; the title bar's children are
     * reached through it.
     */
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    /**
     * Private and called only by bind once all eight lookups succeed, so no field can be null.
     */
    private LoginActivitySetPwdBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton continueBtn, @NonNull XEditText etPassword,
            @NonNull XEditText etPassword2, @NonNull TextView tvErrMsg, @NonNull TextView tvErrMsg2,
            @NonNull TextView tvUserEmail, @NonNull TextView tvWelcome,
            @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.etPassword = etPassword;
        this.etPassword2 = etPassword2;
        this.tvErrMsg = tvErrMsg;
        this.tvErrMsg2 = tvErrMsg2;
        this.tvUserEmail = tvUserEmail;
        this.tvWelcome = tvWelcome;
        this.vTitleBar = vTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false so the inflated root, not the parent, is returned. The parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.login_activity_set_pwd, parent, false);
        // Requires a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivitySetPwdBinding bind(@NonNull View rootView) {
        // Resolves each required child in order; the first missing id is reported below.
        int id;
        // Any null lookup breaks out of this block and skips the return, leaving id set to the id
        // that failed.
        missingId: {
            id = R.id.continueBtn;
            CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.etPassword;
            XEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPassword2;
            XEditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
            if (etPassword2 == null) {
                break missingId;
            }

            id = R.id.tvErrMsg;
            TextView tvErrMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvErrMsg == null) {
                break missingId;
            }

            id = R.id.tvErrMsg2;
            TextView tvErrMsg2 = ViewBindings.findChildViewById(rootView, id);
            if (tvErrMsg2 == null) {
                break missingId;
            }

            id = R.id.tvUserEmail;
            TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvUserEmail == null) {
                break missingId;
            }

            id = R.id.tvWelcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            id = R.id.vTitleBar;
            View vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            // Binding the title bar's own children happens inside its bind, and its exceptions
            // propagate from here unchanged.
            CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LoginActivitySetPwdBinding((ConstraintLayout) rootView, continueBtn,
                    etPassword, etPassword2, tvErrMsg, tvErrMsg2, tvUserEmail, tvWelcome,
                    binding_vTitleBar);
        }
        // If only tvWelcome is missing, the lookups pass through tvUserEmail, break at tvWelcome,
        // and the message ends in id/tvWelcome.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
