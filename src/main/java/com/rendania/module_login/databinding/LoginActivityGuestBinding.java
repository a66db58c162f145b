/*
 * Binds the guest screen layout R.layout.login_activity_guest to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up twelve required children by id and passes
 * them to the private constructor. Callers then reach each view through a final field instead of
 * repeated lookups. Only bind creates instances, and it stops at the first absent id, so every
 * field of a returned binding is set and non-null.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_login.R;

import io.github.armcha.autolink.AutoLinkTextView;

public final class LoginActivityGuestBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the view passed to bind, cast to
     * ConstraintLayout, so it is the top of the inflated tree and not one of the children looked
     * up below it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AutoLinkTextView, so the element with this id must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AutoLinkTextView autoLinkTextView;

    @NonNull
    public final CheckBox checkPolicy;

    /**
     * A ConstraintLayout found below the root by id, separate from rootView, because the lookups
     * in bind only search the root's descendants.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView guestLogo;

    @NonNull
    public final ImageView ivGuestIllustration;

    @NonNull
    public final ImageView ivSwipeUpArrow;

    @NonNull
    public final LinearLayout policyLayout;

    @NonNull
    public final TextView tvBrandName;

    @NonNull
    public final TextView tvGuestSubtitle1;

    @NonNull
    public final TextView tvGuestSubtitle2;

    @NonNull
    public final TextView tvGuestWelcomeTitle;

    @NonNull
    public final TextView tvSwipeUpHint;

    /**
     * Private, so bind is the only caller, and bind reaches this only after all twelve lookups
     * returned non-null views.
     */
    private LoginActivityGuestBinding(@NonNull ConstraintLayout rootView,
            @NonNull AutoLinkTextView autoLinkTextView, @NonNull CheckBox checkPolicy,
            @NonNull ConstraintLayout container, @NonNull ImageView guestLogo,
            @NonNull ImageView ivGuestIllustration, @NonNull ImageView ivSwipeUpArrow,
            @NonNull LinearLayout policyLayout, @NonNull TextView tvBrandName,
            @NonNull TextView tvGuestSubtitle1, @NonNull TextView tvGuestSubtitle2,
            @NonNull TextView tvGuestWelcomeTitle, @NonNull TextView tvSwipeUpHint) {
        this.rootView = rootView;
        this.autoLinkTextView = autoLinkTextView;
        this.checkPolicy = checkPolicy;
        this.container = container;
        this.guestLogo = guestLogo;
        this.ivGuestIllustration = ivGuestIllustration;
        this.ivSwipeUpArrow = ivSwipeUpArrow;
        this.policyLayout = policyLayout;
        this.tvBrandName = tvBrandName;
        this.tvGuestSubtitle1 = tvGuestSubtitle1;
        this.tvGuestSubtitle2 = tvGuestSubtitle2;
        this.tvGuestWelcomeTitle = tvGuestWelcomeTitle;
        this.tvSwipeUpHint = tvSwipeUpHint;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
     * type without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so LayoutInflater does not apply the root element's layout_ attributes
     * from the XML.
     */
    @NonNull
    public static LoginActivityGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching
        // stays false and is done by hand below, so the value returned here is the inflated root
        // and not the parent.
        View root = inflater.inflate(R.layout.login_activity_guest, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityGuestBinding bind(@NonNull View rootView) {
        // Resolves each required child in order; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.autoLinkTextView;
            // findChildViewById searches rootView's descendants and returns null when none
            // matches. Its generic result is cast to AutoLinkTextView at this assignment.
            AutoLinkTextView autoLinkTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoLinkTextView == null) {
                break missingId;
            }

            id = R.id.checkPolicy;
            CheckBox checkPolicy = ViewBindings.findChildViewById(rootView, id);
            if (checkPolicy == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.guestLogo;
            ImageView guestLogo = ViewBindings.findChildViewById(rootView, id);
            if (guestLogo == null) {
                break missingId;
            }

            id = R.id.ivGuestIllustration;
            ImageView ivGuestIllustration = ViewBindings.findChildViewById(rootView, id);
            if (ivGuestIllustration == null) {
                break missingId;
            }

            id = R.id.ivSwipeUpArrow;
            ImageView ivSwipeUpArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSwipeUpArrow == null) {
                break missingId;
            }

            id = R.id.policyLayout;
            LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
            if (policyLayout == null) {
                break missingId;
            }

            id = R.id.tvBrandName;
            TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.tvGuestSubtitle1;
            TextView tvGuestSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestSubtitle1 == null) {
                break missingId;
            }

            id = R.id.tvGuestSubtitle2;
            TextView tvGuestSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestSubtitle2 == null) {
                break missingId;
            }

            id = R.id.tvGuestWelcomeTitle;
            TextView tvGuestWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestWelcomeTitle == null) {
                break missingId;
            }

            id = R.id.tvSwipeUpHint;
            TextView tvSwipeUpHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSwipeUpHint == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, after all children were found.
            return new LoginActivityGuestBinding((ConstraintLayout) rootView, autoLinkTextView,
                    checkPolicy, container, guestLogo, ivGuestIllustration, ivSwipeUpArrow,
                    policyLayout, tvBrandName, tvGuestSubtitle1, tvGuestSubtitle2,
                    tvGuestWelcomeTitle, tvSwipeUpHint);
        }
        // Reached only through a break. getResourceName gives the package:type/entry form, so if
        // checkPolicy and tvBrandName were both absent the message would end in id/checkPolicy,
        // since that lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
