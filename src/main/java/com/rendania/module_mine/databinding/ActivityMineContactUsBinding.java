/*
 * Binds the activity_mine_contact_us layout: seven ImageViews, four ConstraintLayout containers,
 * eight TextViews and an included title bar, each exposed as a typed field. inflate loads the
 * layout and calls bind, which looks up each id in a fixed order and passes the results to the
 * private constructor. The first id that cannot be found stops bind with a NullPointerException
 * naming it, so no instance is built with a view missing. The title bar is held as its own binding
 * object, not as a bare view.
 */
package com.rendania.module_mine.databinding;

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

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityMineContactUsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as rootLayout, and both come from one cast of the
     * root in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconEmail;

    @NonNull
    public final ImageView iconOnline;

    @NonNull
    public final ImageView iconPhone;

    @NonNull
    public final ImageView iconReport;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ConstraintLayout llCallPhone;

    @NonNull
    public final ConstraintLayout llOnlineChat;

    @NonNull
    public final ConstraintLayout llReport;

    @NonNull
    public final ConstraintLayout llSendEmail;

    /**
     * Not looked up: bind casts the root view, so this field and getRoot always refer to one
     * object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Like every field here, this view must exist under its id even if no caller reads it, because
     * bind fails on any single missing view.
     */
    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView tvMineEmail;

    @NonNull
    public final TextView tvReport;

    /**
     * Views inside the included title bar are reached through this binding, which
     * CommIncludeTitleBarBinding.bind builds from the include's root.
     */
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    /**
     * Passes a null parent, so the root is not attached and its layout_ attributes get no parent
     * LayoutParams.
     */
    @NonNull
    public static ActivityMineContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's LayoutParams; attaching is done by the
        // next step and never by the inflater.
        View root = inflater.inflate(R.layout.activity_mine_contact_us, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any attach, so a missing view throws while the root is already inside
        // the parent.
        return bind(root);
    }

    /**
     * Builds the binding from an inflated root by checking each id in order. Example: if
     * R.id.llReport is absent, the seven image lookups and llCallPhone and llOnlineChat succeed.
     * id becomes R.id.llReport, the null result breaks out, and the exception names llReport. The
     * cast that fills rootLayout comes after llSendEmail, so it never runs in that case.
     */
    @NonNull
    public static ActivityMineContactUsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // Leaving this block by break is the only way to reach the throw after it, and each break
        // is preceded by the id of the view that was not found.
        missingId: {
            id = R.id.iconEmail;
            ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
            if (iconEmail == null) {
                break missingId;
            }

            id = R.id.iconOnline;
            ImageView iconOnline = ViewBindings.findChildViewById(rootView, id);
            if (iconOnline == null) {
                break missingId;
            }

            id = R.id.iconPhone;
            ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
            if (iconPhone == null) {
                break missingId;
            }

            id = R.id.iconReport;
            ImageView iconReport = ViewBindings.findChildViewById(rootView, id);
            if (iconReport == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.llCallPhone;
            ConstraintLayout llCallPhone = ViewBindings.findChildViewById(rootView, id);
            if (llCallPhone == null) {
                break missingId;
            }

            id = R.id.llOnlineChat;
            ConstraintLayout llOnlineChat = ViewBindings.findChildViewById(rootView, id);
            if (llOnlineChat == null) {
                break missingId;
            }

            id = R.id.llReport;
            ConstraintLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            id = R.id.llSendEmail;
            ConstraintLayout llSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (llSendEmail == null) {
                break missingId;
            }

            // A cast, not a lookup. A root of another class throws ClassCastException here, after
            // the first eleven lookups have passed.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.tvMineEmail;
            TextView tvMineEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvMineEmail == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.vTitleBar;
            View vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            // The include is checked for its own views here, and a missing one throws from inside
            // CommIncludeTitleBarBinding.bind.
            CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

            // Reached only once every lookup succeeded. The root is cast again and passed both as
            // rootView and, through rootLayout, as the same object.
            return new ActivityMineContactUsBinding((ConstraintLayout) rootView, iconEmail, iconOnline, iconPhone, iconReport, image1, image2, image3, llCallPhone, llOnlineChat, llReport, llSendEmail, rootLayout, textView2, textView3, textView4, textView5, textView6, textView7, tvMineEmail, tvReport, binding_vTitleBar);
        }
        // getResourceName converts the numeric id into a package:type/name string, which is used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so only bind creates instances, and it supplies a non-null value for every
     * argument.
     */
    private ActivityMineContactUsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconEmail, @NonNull ImageView iconOnline,
            @NonNull ImageView iconPhone, @NonNull ImageView iconReport, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull ConstraintLayout llCallPhone, @NonNull ConstraintLayout llOnlineChat,
            @NonNull ConstraintLayout llReport, @NonNull ConstraintLayout llSendEmail,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView tvMineEmail,
            @NonNull TextView tvReport, @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.iconEmail = iconEmail;
        this.iconOnline = iconOnline;
        this.iconPhone = iconPhone;
        this.iconReport = iconReport;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.llCallPhone = llCallPhone;
        this.llOnlineChat = llOnlineChat;
        this.llReport = llReport;
        this.llSendEmail = llSendEmail;
        this.rootLayout = rootLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.tvMineEmail = tvMineEmail;
        this.tvReport = tvReport;
        this.vTitleBar = vTitleBar;
    }

    /**
     * The root to attach or hand to setContentView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
