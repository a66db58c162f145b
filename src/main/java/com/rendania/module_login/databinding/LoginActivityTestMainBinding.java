/*
 * Binds R.layout.login_activity_test_main, whose RelativeLayout root holds one required child: an
 * included title bar exposed as a CommIncludeTitleBarBinding. inflate builds the tree and calls
 * bind, which finds the include by id, binds it and constructs this object. If the include is
 * absent, bind throws a NullPointerException naming its id.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_login.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class LoginActivityTestMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    private LoginActivityTestMainBinding(@NonNull RelativeLayout rootView,
            @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.vTitleBar = vTitleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns a RelativeLayout, matching this layout's root, where the other login bindings
        // return a ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static LoginActivityTestMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityTestMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false so the inflated root, not the parent, is returned and bound.
        View root = inflater.inflate(R.layout.login_activity_test_main, parent, false);
        // Needs a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityTestMainBinding bind(@NonNull View rootView) {
        // Resolves the required child; a missing id is reported below.
        int id;
        missingId: {
            id = R.id.vTitleBar;
            View vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

            // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
            return new LoginActivityTestMainBinding((RelativeLayout) rootView, binding_vTitleBar);
        }
        // id is assigned only once, so it can only be R.id.vTitleBar here, and the message always
        // ends in id/vTitleBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
