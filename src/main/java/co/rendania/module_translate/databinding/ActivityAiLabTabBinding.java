/*
 * Holds typed references to the AI lab tab layout: a title bar, back icon, title, container frame
 * and status bar spacer under a LinearLayout root. Both inflate overloads build the layout and
 * pass it to bind. bind looks up each child by ID, fails on the first missing one and hands all
 * five to the private constructor. missingId formats the message for each such failure.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R;

public final class ActivityAiLabTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clAiLabTitleBar;
    @NonNull
    public final FrameLayout flAiLabContainer;
    @NonNull
    public final ImageView ivAiLabBack;
    @NonNull
    public final TextView tvAiLabTitle;
    @NonNull
    public final View vAiLabStatusBarSpacer;
    /**
     * Private and exposed only through getRoot, which returns it as a LinearLayout rather than a
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityAiLabTabBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clAiLabTitleBar,
            @NonNull FrameLayout flAiLabContainer,
            @NonNull ImageView ivAiLabBack,
            @NonNull TextView tvAiLabTitle,
            @NonNull View vAiLabStatusBarSpacer) {
        this.rootView = rootView;
        this.clAiLabTitleBar = clAiLabTitleBar;
        this.flAiLabContainer = flAiLabContainer;
        this.ivAiLabBack = ivAiLabBack;
        this.tvAiLabTitle = tvAiLabTitle;
        this.vAiLabStatusBarSpacer = vAiLabStatusBarSpacer;
    }

    @NonNull
    public static ActivityAiLabTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root is detached and the caller must add
        // it or set it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiLabTabBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with the parent but attach false lets the parent supply layout params while
        // attachment is decided here. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_ai_lab_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiLabTabBinding bind(@NonNull View rootView) {
        // Lookups run in field order, starting with clAiLabTitleBar, so when several views are
        // missing only the first one is named in the exception.
        ConstraintLayout clAiLabTitleBar = ViewBindings.findChildViewById(rootView, R.id.clAiLabTitleBar);
        if (clAiLabTitleBar == null) {
            throw new NullPointerException(missingId(rootView, R.id.clAiLabTitleBar));
        }

        FrameLayout flAiLabContainer = ViewBindings.findChildViewById(rootView, R.id.flAiLabContainer);
        if (flAiLabContainer == null) {
            throw new NullPointerException(missingId(rootView, R.id.flAiLabContainer));
        }

        ImageView ivAiLabBack = ViewBindings.findChildViewById(rootView, R.id.ivAiLabBack);
        if (ivAiLabBack == null) {
            throw new NullPointerException(missingId(rootView, R.id.ivAiLabBack));
        }

        TextView tvAiLabTitle = ViewBindings.findChildViewById(rootView, R.id.tvAiLabTitle);
        if (tvAiLabTitle == null) {
            throw new NullPointerException(missingId(rootView, R.id.tvAiLabTitle));
        }

        View vAiLabStatusBarSpacer = ViewBindings.findChildViewById(rootView, R.id.vAiLabStatusBarSpacer);
        if (vAiLabStatusBarSpacer == null) {
            throw new NullPointerException(missingId(rootView, R.id.vAiLabStatusBarSpacer));
        }

        // The root cast fails with ClassCastException if the inflated layout's top element is not
        // a LinearLayout.
        return new ActivityAiLabTabBinding(
                (LinearLayout) rootView,
                clAiLabTitleBar,
                flAiLabContainer,
                ivAiLabBack,
                tvAiLabTitle,
                vAiLabStatusBarSpacer);
    }

    @NonNull
    private static String missingId(@NonNull View view, int id) {
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the view instead of printing a number.
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }
}
