/*
 * Binds the login_activity_email layout to ten typed fields, including the root, the email input,
 * the policy checkbox, the continue button, the error text view and the included title bar.
 * inflate creates the views and delegates to bind. bind walks the required IDs in a fixed order,
 * building the binding only when every view is present. Otherwise it throws NullPointerException
 * carrying the resource name of the first absent view.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import io.github.armcha.autolink.AutoLinkTextView;

public final class LoginActivityEmailBinding implements ViewBinding {
    @NonNull
    public final AutoLinkTextView autoLinkTextView;
    @NonNull
    public final CheckBox checkPolicy;
    @NonNull
    public final CommonButton continueBtn;
    @NonNull
    public final XEditText etEmail;
    /**
     * Named after the XML IDs login_textview3 and login_textview4. The snake-case IDs become
     * camel-case fields.
     */
    @NonNull
    public final TextView loginTextview3;
    @NonNull
    public final TextView loginTextview4;
    @NonNull
    public final LinearLayout policyLayout;
    /**
     * The layout root, returned by getRoot and by nothing else.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvErrMsg;
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    private LoginActivityEmailBinding(@NonNull ConstraintLayout rootView, @NonNull AutoLinkTextView autoLinkTextView, @NonNull CheckBox checkPolicy, @NonNull CommonButton continueBtn, @NonNull XEditText etEmail, @NonNull TextView loginTextview3, @NonNull TextView loginTextview4, @NonNull LinearLayout policyLayout, @NonNull TextView tvErrMsg, @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.autoLinkTextView = autoLinkTextView;
        this.checkPolicy = checkPolicy;
        this.continueBtn = continueBtn;
        this.etEmail = etEmail;
        this.loginTextview3 = loginTextview3;
        this.loginTextview4 = loginTextview4;
        this.policyLayout = policyLayout;
        this.tvErrMsg = tvErrMsg;
        this.vTitleBar = vTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached. Callers attach the root themselves, for example through
        // setContentView.
        return LoginActivityEmailBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to supply layout parameters, but attachToRoot stays false so that
        // the call returns the layout root. Attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.login_activity_email, parent, false);
        if (attachToParent) {
            // Runs only when the caller asks for it, and then parent must not be null.
            parent.addView(root);
        }
        return LoginActivityEmailBinding.bind(root);
    }

    @NonNull
    public static LoginActivityEmailBinding bind(@NonNull View rootView) {
        View view;
        // id is overwritten before each of the nine lookups, so at any failure it identifies the
        // view that was not found. If etEmail is missing, for instance, the chain exits with id
        // equal to R.id.etEmail.
        int id = R.id.autoLinkTextView;
        AutoLinkTextView autoLinkTextView = (AutoLinkTextView)ViewBindings.findChildViewById(rootView, id);
        // The first two lookups share one condition. A null autoLinkTextView short-circuits before
        // checkPolicy is searched, leaving id at R.id.autoLinkTextView.
        if (autoLinkTextView != null && (view = ViewBindings.findChildViewById(rootView, id = R.id.checkPolicy)) != null) {
            CheckBox checkPolicy = (CheckBox)view;
            view = ViewBindings.findChildViewById(rootView, id = R.id.continueBtn);
            if (view != null) {
                CommonButton continueBtn = (CommonButton)view;
                view = ViewBindings.findChildViewById(rootView, id = R.id.etEmail);
                if (view != null) {
                    XEditText etEmail = (XEditText)view;
                    view = ViewBindings.findChildViewById(rootView, id = R.id.login_textview3);
                    if (view != null) {
                        TextView loginTextview3 = (TextView)view;
                        view = ViewBindings.findChildViewById(rootView, id = R.id.login_textview4);
                        if (view != null) {
                            TextView loginTextview4 = (TextView)view;
                            view = ViewBindings.findChildViewById(rootView, id = R.id.policyLayout);
                            if (view != null) {
                                LinearLayout policyLayout = (LinearLayout)view;
                                view = ViewBindings.findChildViewById(rootView, id = R.id.tvErrMsg);
                                if (view != null) {
                                    TextView tvErrMsg = (TextView)view;
                                    view = ViewBindings.findChildViewById(rootView, id = R.id.vTitleBar);
                                    if (view != null) {
                                        // The included title bar root is wrapped in its nested
                                        // binding, which performs its own lookups and can throw
                                        // for views missing inside the include.
                                        CommIncludeTitleBarBinding vTitleBar = CommIncludeTitleBarBinding.bind(view);
                                        // Requires the layout root to be a ConstraintLayout, or
                                        // the cast throws ClassCastException.
                                        return new LoginActivityEmailBinding((ConstraintLayout)rootView, autoLinkTextView, checkPolicy, continueBtn, etEmail, loginTextview3, loginTextview4, policyLayout, tvErrMsg, vTitleBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
