/*
 * Binds R.layout.login_activity_name, which holds a CommonButton, an XEditText, two TextViews and
 * an included title bar. inflate builds the tree and calls bind. bind resolves the four plain
 * children by id, then finds the include's root and wraps it in its own CommIncludeTitleBarBinding
 * before building this object. Callers reach the title bar's views through vTitleBar, and a
 * missing id fails the whole bind.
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

public final class LoginActivityNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonButton continueBtn;

    @NonNull
    public final XEditText etUserName;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView tvErrMsg;

    /**
     * Holds a nested binding, not a View. It is built in bind from the view found under
     * R.id.vTitleBar, and the title bar's children are reached through it.
     */
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    private LoginActivityNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton continueBtn, @NonNull XEditText etUserName,
            @NonNull TextView tipText, @NonNull TextView tvErrMsg,
            @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.etUserName = etUserName;
        this.tipText = tipText;
        this.tvErrMsg = tvErrMsg;
        this.vTitleBar = vTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false so the inflated root is what gets returned and bound. The parent
        // only shapes the root's layout params.
        View root = inflater.inflate(R.layout.login_activity_name, parent, false);
        // Needs a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityNameBinding bind(@NonNull View rootView) {
        // Resolves each required child in order; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.continueBtn;
            CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.etUserName;
            XEditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.tvErrMsg;
            TextView tvErrMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvErrMsg == null) {
                break missingId;
            }

            id = R.id.vTitleBar;
            // The include is looked up as a plain View because its own binding, not this class,
            // resolves the children inside it.
            View vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            // Runs only once the include's root exists. An exception thrown while binding the
            // title bar's own children passes straight out of this method, not through the
            // missing-id path below.
            CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

            return new LoginActivityNameBinding((ConstraintLayout) rootView, continueBtn, etUserName,
                    tipText, tvErrMsg, binding_vTitleBar);
        }
        // id holds the last id assigned before the break. If only tvErrMsg is absent, the message
        // ends in id/tvErrMsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
