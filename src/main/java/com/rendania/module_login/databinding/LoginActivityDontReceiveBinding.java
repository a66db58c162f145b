/*
 * Gives typed access to the three required views of the login_activity_dont_receive layout. The
 * inflate overloads create the view tree and pass its root to bind, which resolves every child by
 * ID. bind either returns a binding whose fields are all non-null or throws NullPointerException
 * naming the first missing ID.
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
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

import io.github.armcha.autolink.AutoLinkTextView;

public final class LoginActivityDontReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AutoLinkTextView tvTipText;
    @NonNull
    public final TextView tvTipTextTitle;
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    private LoginActivityDontReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull AutoLinkTextView tvTipText, @NonNull TextView tvTipTextTitle, @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.tvTipText = tvTipText;
        this.tvTipTextTitle = tvTipTextTitle;
        this.vTitleBar = vTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginActivityDontReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // A convenience overload that inflates detached, with no parent and no attachment.
        return LoginActivityDontReceiveBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityDontReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed deliberately so that the inflated root, not the parent, comes back. The
        // manual addView call then does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.login_activity_dont_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LoginActivityDontReceiveBinding.bind(root);
    }

    @NonNull
    public static LoginActivityDontReceiveBinding bind(@NonNull View rootView) {
        View view;
        // Each lookup first stores its ID in id, which lets the failure path report exactly the
        // view whose lookup returned null.
        int id = R.id.tvTipText;
        AutoLinkTextView tvTipText = (AutoLinkTextView)ViewBindings.findChildViewById(rootView, id);
        if (tvTipText != null && (view = ViewBindings.findChildViewById(rootView, id = R.id.tvTipTextTitle)) != null) {
            TextView tvTipTextTitle = (TextView)view;
            view = ViewBindings.findChildViewById(rootView, id = R.id.vTitleBar);
            if (view != null) {
                // The title bar comes from an included layout, so its root view is wrapped in the
                // shared CommIncludeTitleBarBinding instead of being stored directly.
                CommIncludeTitleBarBinding vTitleBar = CommIncludeTitleBarBinding.bind(view);
                return new LoginActivityDontReceiveBinding((ConstraintLayout)rootView, tvTipText, tvTipTextTitle, vTitleBar);
            }
        }
        // For example, when tvTipText is found but tvTipTextTitle is not, id still holds
        // R.id.tvTipTextTitle and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
