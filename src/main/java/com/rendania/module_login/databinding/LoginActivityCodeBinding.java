/*
 * Holds typed references to the views of the login_activity_code layout, so callers need no
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child by ID and either returns a complete binding or throws, naming the first ID it
 * could not find. The included title bar is wrapped in its own CommIncludeTitleBarBinding rather
 * than kept as a raw view.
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
import com.rendania.upup.comm.edittext.VerificationCodeView;

import io.github.armcha.autolink.AutoLinkTextView;

public final class LoginActivityCodeBinding implements ViewBinding {
    @NonNull
    public final VerificationCodeView codeView;
    /**
     * Kept private and exposed only through getRoot, which callers typically pass to
     * setContentView.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvDontReceive;
    @NonNull
    public final CommonButton tvResendCode;
    @NonNull
    public final AutoLinkTextView tvTipText;
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    private LoginActivityCodeBinding(@NonNull ConstraintLayout rootView, @NonNull VerificationCodeView codeView, @NonNull TextView tvDontReceive, @NonNull CommonButton tvResendCode, @NonNull AutoLinkTextView tvTipText, @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.codeView = codeView;
        this.tvDontReceive = tvDontReceive;
        this.tvResendCode = tvResendCode;
        this.tvTipText = tvTipText;
        this.vTitleBar = vTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return LoginActivityCodeBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout root rather than the
        // parent. Attaching is done by hand afterwards, and with attachToParent true a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.login_activity_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LoginActivityCodeBinding.bind(root);
    }

    @NonNull
    public static LoginActivityCodeBinding bind(@NonNull View rootView) {
        View view;
        // id is reassigned before each lookup, so whenever a lookup yields null it still holds the
        // ID that failed. The nested checks stop at the first missing view.
        int id = R.id.codeView;
        VerificationCodeView codeView = (VerificationCodeView)ViewBindings.findChildViewById(rootView, id);
        if (codeView != null && (view = ViewBindings.findChildViewById(rootView, id = R.id.tvDontReceive)) != null) {
            TextView tvDontReceive = (TextView)view;
            view = ViewBindings.findChildViewById(rootView, id = R.id.tvResendCode);
            if (view != null) {
                CommonButton tvResendCode = (CommonButton)view;
                view = ViewBindings.findChildViewById(rootView, id = R.id.tvTipText);
                if (view != null) {
                    AutoLinkTextView tvTipText = (AutoLinkTextView)view;
                    view = ViewBindings.findChildViewById(rootView, id = R.id.vTitleBar);
                    if (view != null) {
                        // The included title bar root is bound into its nested binding, and that
                        // call can itself throw for views missing inside the include.
                        CommIncludeTitleBarBinding vTitleBar = CommIncludeTitleBarBinding.bind(view);
                        // The cast assumes the layout's root element is a ConstraintLayout. Any
                        // other root type throws ClassCastException here.
                        return new LoginActivityCodeBinding((ConstraintLayout)rootView, codeView, tvDontReceive, tvResendCode, tvTipText, vTitleBar);
                    }
                }
            }
        }
        // Reached only after a failed lookup. If tvResendCode is absent, for example, id equals
        // R.id.tvResendCode and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
