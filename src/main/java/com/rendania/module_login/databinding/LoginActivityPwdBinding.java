/*
 * Binds R.layout.login_activity_pwd: a CommonButton, an XEditText, a LinearLayout, four TextViews
 * and an included title bar. inflate creates the view tree and passes it to bind. bind finds each
 * child by id in field order, wraps the include's root in a CommIncludeTitleBarBinding and calls
 * the private constructor. Only bind constructs instances and it stops at the first absent id, so
 * every public field of a returned binding is non-null.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class LoginActivityPwdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonButton continueBtn;

    @NonNull
    public final XEditText etPassword;

    /**
     * The field name is the camel-case form of the layout id login_textview3, which bind looks up.
     */
    @NonNull
    public final TextView loginTextview3;

    @NonNull
    public final LinearLayout policyLayout;

    @NonNull
    public final TextView tvErrMsg;

    @NonNull
    public final TextView tvForgetPwd;

    @NonNull
    public final TextView tvUserEmail;

    /**
     * Nested binding for the included title bar, built from the view found under R.id.vTitleBar.
     */
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    /**
     * Private; bind passes the children in the same order its lookups ran.
     */
    private LoginActivityPwdBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton continueBtn, @NonNull XEditText etPassword,
            @NonNull TextView loginTextview3, @NonNull LinearLayout policyLayout,
            @NonNull TextView tvErrMsg, @NonNull TextView tvForgetPwd, @NonNull TextView tvUserEmail,
            @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.etPassword = etPassword;
        this.loginTextview3 = loginTextview3;
        this.policyLayout = policyLayout;
        this.tvErrMsg = tvErrMsg;
        this.tvForgetPwd = tvForgetPwd;
        this.tvUserEmail = tvUserEmail;
        this.vTitleBar = vTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the root take layout params from it, while the
        // method still returns the inflated root and not the parent.
        View root = inflater.inflate(R.layout.login_activity_pwd, parent, false);
        // Needs a non-null parent when the flag is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityPwdBinding bind(@NonNull View rootView) {
        // Resolves each required child in order; the first missing id is reported below.
        int id;
        // Each assignment to id comes before its lookup, so when a null lookup breaks out of this
        // block, id names the view that failed.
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

            // The lookup uses the layout's own spelling, login_textview3, while the field uses
            // loginTextview3.
            id = R.id.login_textview3;
            TextView loginTextview3 = ViewBindings.findChildViewById(rootView, id);
            if (loginTextview3 == null) {
                break missingId;
            }

            id = R.id.policyLayout;
            LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
            if (policyLayout == null) {
                break missingId;
            }

            id = R.id.tvErrMsg;
            TextView tvErrMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvErrMsg == null) {
                break missingId;
            }

            id = R.id.tvForgetPwd;
            TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tvUserEmail;
            TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvUserEmail == null) {
                break missingId;
            }

            id = R.id.vTitleBar;
            View vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            // Exceptions from the title bar's own bind propagate directly rather than through the
            // missing-id message below.
            CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

            // The cast requires a ConstraintLayout root. Otherwise ClassCastException is thrown
            // after all lookups have passed.
            return new LoginActivityPwdBinding((ConstraintLayout) rootView, continueBtn, etPassword,
                    loginTextview3, policyLayout, tvErrMsg, tvForgetPwd, tvUserEmail,
                    binding_vTitleBar);
        }
        // With both tvForgetPwd and tvUserEmail absent, only tvForgetPwd is named because it is
        // checked first, so the message ends in id/tvForgetPwd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
