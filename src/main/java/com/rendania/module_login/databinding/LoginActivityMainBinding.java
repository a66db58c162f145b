/*
 * Binds R.layout.login_activity_main, whose five required children are a Button, two EditTexts and
 * two TextViews. inflate builds the tree and defers to bind, which resolves btnLogin, etPassword,
 * etUserName, featureName and tips in that order and passes them to the private constructor. Any
 * missing id ends the bind with an exception, so a constructed instance has every field set.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_login.R;

public final class LoginActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUserName;

    @NonNull
    public final TextView featureName;

    @NonNull
    public final TextView tips;

    /**
     * Called only from bind after every lookup succeeded, so all five public fields are non-null
     * and, being final, stay fixed for the object's life.
     */
    private LoginActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull EditText etPassword, @NonNull EditText etUserName,
            @NonNull TextView featureName, @NonNull TextView tips) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.etUserName = etUserName;
        this.featureName = featureName;
        this.tips = tips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater but attaching is false. The manual addView below
        // keeps the return value as the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.login_activity_main, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityMainBinding bind(@NonNull View rootView) {
        // Resolves each required child in order; the first missing id is reported below.
        int id;
        // The labeled block is the single exit for every failure. A break skips the return and
        // falls through to the exception, with id still holding the id whose lookup came back
        // null.
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etUserName;
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.featureName;
            TextView featureName = ViewBindings.findChildViewById(rootView, id);
            if (featureName == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException at this
            // cast.
            return new LoginActivityMainBinding((ConstraintLayout) rootView, btnLogin, etPassword,
                    etUserName, featureName, tips);
        }
        // For example, if etPassword is absent the message ends in id/etPassword, even when
        // etUserName is missing too, because the checks stop at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
