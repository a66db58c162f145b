/*
 * Holds typed references to the views of the feature-card layout so callers reach them without
 * repeated findViewById calls. Either inflate method builds the layout and passes the root to
 * bind. bind looks up each required child once, fails on the first one absent, and only then runs
 * the private constructor. The root LinearLayout is stored twice, as rootView and as
 * llW4PlusAiFeatureRoot, so both fields point to the same object. Instances hold no state beyond
 * these final references, set once at construction.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ViewW4plusAiFeatureCardBinding implements ViewBinding {
    /**
     * Same object as llW4PlusAiFeatureRoot; returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivW4PlusAiFeatureDomainArrow;
    @NonNull
    public final ImageView ivW4PlusAiFeatureExpand;
    @NonNull
    public final ImageView ivW4PlusAiFeaturePlanIcon;
    @NonNull
    public final LinearLayout llW4PlusAiFeatureBody;
    @NonNull
    public final LinearLayout llW4PlusAiFeatureDomain;
    @NonNull
    public final LinearLayout llW4PlusAiFeatureHeader;
    /**
     * Not a child: bind fills it by casting the root, not by lookup, so it always equals rootView.
     */
    @NonNull
    public final LinearLayout llW4PlusAiFeatureRoot;
    /**
     * If the layout declares another view type under this ID, the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat switchW4PlusAiFeatureMemory;
    @NonNull
    public final SwitchCompat switchW4PlusAiFeatureRefine;
    @NonNull
    public final TextView tvW4PlusAiFeatureDomainLock;
    @NonNull
    public final TextView tvW4PlusAiFeatureDomainValue;
    @NonNull
    public final TextView tvW4PlusAiFeatureMemoryLock;
    @NonNull
    public final TextView tvW4PlusAiFeaturePlan;
    @NonNull
    public final TextView tvW4PlusAiFeatureRefineLock;
    @NonNull
    public final TextView tvW4PlusAiFeatureSubtitle;
    @NonNull
    public final TextView tvW4PlusAiFeatureSummaryLock;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     */
    private ViewW4plusAiFeatureCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivW4PlusAiFeatureDomainArrow, @NonNull ImageView ivW4PlusAiFeatureExpand, @NonNull ImageView ivW4PlusAiFeaturePlanIcon, @NonNull LinearLayout llW4PlusAiFeatureBody, @NonNull LinearLayout llW4PlusAiFeatureDomain, @NonNull LinearLayout llW4PlusAiFeatureHeader, @NonNull LinearLayout llW4PlusAiFeatureRoot, @NonNull SwitchCompat switchW4PlusAiFeatureMemory, @NonNull SwitchCompat switchW4PlusAiFeatureRefine, @NonNull TextView tvW4PlusAiFeatureDomainLock, @NonNull TextView tvW4PlusAiFeatureDomainValue, @NonNull TextView tvW4PlusAiFeatureMemoryLock, @NonNull TextView tvW4PlusAiFeaturePlan, @NonNull TextView tvW4PlusAiFeatureRefineLock, @NonNull TextView tvW4PlusAiFeatureSubtitle, @NonNull TextView tvW4PlusAiFeatureSummaryLock) {
        this.rootView = rootView;
        this.ivW4PlusAiFeatureDomainArrow = ivW4PlusAiFeatureDomainArrow;
        this.ivW4PlusAiFeatureExpand = ivW4PlusAiFeatureExpand;
        this.ivW4PlusAiFeaturePlanIcon = ivW4PlusAiFeaturePlanIcon;
        this.llW4PlusAiFeatureBody = llW4PlusAiFeatureBody;
        this.llW4PlusAiFeatureDomain = llW4PlusAiFeatureDomain;
        this.llW4PlusAiFeatureHeader = llW4PlusAiFeatureHeader;
        this.llW4PlusAiFeatureRoot = llW4PlusAiFeatureRoot;
        this.switchW4PlusAiFeatureMemory = switchW4PlusAiFeatureMemory;
        this.switchW4PlusAiFeatureRefine = switchW4PlusAiFeatureRefine;
        this.tvW4PlusAiFeatureDomainLock = tvW4PlusAiFeatureDomainLock;
        this.tvW4PlusAiFeatureDomainValue = tvW4PlusAiFeatureDomainValue;
        this.tvW4PlusAiFeatureMemoryLock = tvW4PlusAiFeatureMemoryLock;
        this.tvW4PlusAiFeaturePlan = tvW4PlusAiFeaturePlan;
        this.tvW4PlusAiFeatureRefineLock = tvW4PlusAiFeatureRefineLock;
        this.tvW4PlusAiFeatureSubtitle = tvW4PlusAiFeatureSubtitle;
        this.tvW4PlusAiFeatureSummaryLock = tvW4PlusAiFeatureSummaryLock;
    }

    /**
     * Returns the LinearLayout at the top of the card; the ViewBinding contract lets generic code
     * reach it as a View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, so the layout_ attributes
     * on it are dropped until a parent supplies new ones.
     */
    @NonNull
    public static ViewW4plusAiFeatureCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewW4plusAiFeatureCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false even when attachToParent is true, so inflate returns the card root
        // rather than the parent; that root is what bind must receive.
        View root = inflater.inflate(R_2.layout.view_w4plus_ai_feature_card, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView is called on null and a
        // NullPointerException follows.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already holding this layout, for example one inflated elsewhere; each
     * child must be present and of the declared type.
     */
    @NonNull
    public static ViewW4plusAiFeatureCardBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view; its ID is then reported.
        int id;
        missingId: {
            // Lookups run in field-name order, which fixes which ID gets reported: if both
            // switches were absent and all earlier views present, the message names
            // switchW4PlusAiFeatureMemory, since it is checked first.
            id = R_2.id.ivW4PlusAiFeatureDomainArrow;
            // findChildViewById searches only beneath rootView, not rootView itself, and returns
            // null when nothing matches.
            ImageView ivW4PlusAiFeatureDomainArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivW4PlusAiFeatureDomainArrow == null) {
                break missingId;
            }

            id = R_2.id.ivW4PlusAiFeatureExpand;
            ImageView ivW4PlusAiFeatureExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivW4PlusAiFeatureExpand == null) {
                break missingId;
            }

            id = R_2.id.ivW4PlusAiFeaturePlanIcon;
            ImageView ivW4PlusAiFeaturePlanIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivW4PlusAiFeaturePlanIcon == null) {
                break missingId;
            }

            id = R_2.id.llW4PlusAiFeatureBody;
            LinearLayout llW4PlusAiFeatureBody = ViewBindings.findChildViewById(rootView, id);
            if (llW4PlusAiFeatureBody == null) {
                break missingId;
            }

            id = R_2.id.llW4PlusAiFeatureDomain;
            LinearLayout llW4PlusAiFeatureDomain = ViewBindings.findChildViewById(rootView, id);
            if (llW4PlusAiFeatureDomain == null) {
                break missingId;
            }

            id = R_2.id.llW4PlusAiFeatureHeader;
            LinearLayout llW4PlusAiFeatureHeader = ViewBindings.findChildViewById(rootView, id);
            if (llW4PlusAiFeatureHeader == null) {
                break missingId;
            }

            // The root's own ID cannot be found by the child search, so this field reuses the root
            // through a cast; a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout llW4PlusAiFeatureRoot = (LinearLayout) rootView;

            id = R_2.id.switchW4PlusAiFeatureMemory;
            SwitchCompat switchW4PlusAiFeatureMemory = ViewBindings.findChildViewById(rootView, id);
            if (switchW4PlusAiFeatureMemory == null) {
                break missingId;
            }

            id = R_2.id.switchW4PlusAiFeatureRefine;
            SwitchCompat switchW4PlusAiFeatureRefine = ViewBindings.findChildViewById(rootView, id);
            if (switchW4PlusAiFeatureRefine == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFeatureDomainLock;
            TextView tvW4PlusAiFeatureDomainLock = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFeatureDomainLock == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFeatureDomainValue;
            TextView tvW4PlusAiFeatureDomainValue = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFeatureDomainValue == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFeatureMemoryLock;
            TextView tvW4PlusAiFeatureMemoryLock = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFeatureMemoryLock == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFeaturePlan;
            TextView tvW4PlusAiFeaturePlan = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFeaturePlan == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFeatureRefineLock;
            TextView tvW4PlusAiFeatureRefineLock = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFeatureRefineLock == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFeatureSubtitle;
            TextView tvW4PlusAiFeatureSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFeatureSubtitle == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFeatureSummaryLock;
            TextView tvW4PlusAiFeatureSummaryLock = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFeatureSummaryLock == null) {
                break missingId;
            }

            // Reached only once all fifteen child lookups succeeded, so the constructor never
            // receives null.
            return new ViewW4plusAiFeatureCardBinding((LinearLayout) rootView, ivW4PlusAiFeatureDomainArrow,
                    ivW4PlusAiFeatureExpand, ivW4PlusAiFeaturePlanIcon, llW4PlusAiFeatureBody,
                    llW4PlusAiFeatureDomain, llW4PlusAiFeatureHeader, llW4PlusAiFeatureRoot,
                    switchW4PlusAiFeatureMemory, switchW4PlusAiFeatureRefine, tvW4PlusAiFeatureDomainLock,
                    tvW4PlusAiFeatureDomainValue, tvW4PlusAiFeatureMemoryLock, tvW4PlusAiFeaturePlan,
                    tvW4PlusAiFeatureRefineLock, tvW4PlusAiFeatureSubtitle, tvW4PlusAiFeatureSummaryLock);
        }
        // id still holds the last ID tried, the one that failed; getResourceName turns it into its
        // full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, not as a layout error, so callers
        // handling this failure have to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
