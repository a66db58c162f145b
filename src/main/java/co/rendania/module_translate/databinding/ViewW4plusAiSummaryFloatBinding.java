/*
 * Gives typed access to each view of the summary float layout. The layout is a ConstraintLayout
 * whose children include barriers, a guideline, text and image views, and plain placeholder views.
 * Inflating builds the tree and hands the root to bind, which finds each required child once,
 * stops at the first absent ID, and otherwise builds the binding through the private constructor.
 * The root is held twice, as rootView and as clW4PlusAiFloatExpanded, both the same object. All
 * references are final and set once.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ViewW4plusAiSummaryFloatBinding implements ViewBinding {
    /**
     * Same ConstraintLayout as clW4PlusAiFloatExpanded; getRoot hands it out.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Barrier and Guideline are ConstraintLayout helper views; they are bound like any other child
     * and found by the same ID search.
     */
    @NonNull
    public final Barrier barrierW4PlusAiFloatContent;
    @NonNull
    public final Barrier bottomAnchorW4PlusAiFloat;
    @NonNull
    public final TextView btnW4PlusAiFloatUnlock;
    /**
     * Filled from the root by a cast rather than by lookup, so it is never a separate child view.
     */
    @NonNull
    public final ConstraintLayout clW4PlusAiFloatExpanded;
    @NonNull
    public final Guideline glW4PlusAiFloatContentStart;
    @NonNull
    public final ImageView ivW4PlusAiFloatCollapse;
    @NonNull
    public final ImageView ivW4PlusAiFloatIcon;
    @NonNull
    public final ImageView ivW4PlusAiFloatNodeStar;
    @NonNull
    public final TextView tvW4PlusAiFloatDesc;
    @NonNull
    public final TextView tvW4PlusAiFloatNodeTitle;
    @NonNull
    public final TextView tvW4PlusAiFloatSubtitle;
    @NonNull
    public final TextView tvW4PlusAiFloatTitle;
    @NonNull
    public final TextView tvW4PlusAiFloatViewAll;
    /**
     * The line and skeleton entries are typed as plain View, so bind accepts any widget under
     * these IDs without a type check.
     */
    @NonNull
    public final View vW4PlusAiFloatLine;
    @NonNull
    public final View vW4PlusAiFloatSkeleton1;
    @NonNull
    public final View vW4PlusAiFloatSkeleton2;
    @NonNull
    public final View vW4PlusAiFloatSkeleton3;
    @NonNull
    public final View vW4PlusAiFloatViewAllSkeleton;

    /**
     * Private; bind calls it only after all eighteen arguments besides the root are known
     * non-null.
     */
    private ViewW4plusAiSummaryFloatBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierW4PlusAiFloatContent, @NonNull Barrier bottomAnchorW4PlusAiFloat, @NonNull TextView btnW4PlusAiFloatUnlock, @NonNull ConstraintLayout clW4PlusAiFloatExpanded, @NonNull Guideline glW4PlusAiFloatContentStart, @NonNull ImageView ivW4PlusAiFloatCollapse, @NonNull ImageView ivW4PlusAiFloatIcon, @NonNull ImageView ivW4PlusAiFloatNodeStar, @NonNull TextView tvW4PlusAiFloatDesc, @NonNull TextView tvW4PlusAiFloatNodeTitle, @NonNull TextView tvW4PlusAiFloatSubtitle, @NonNull TextView tvW4PlusAiFloatTitle, @NonNull TextView tvW4PlusAiFloatViewAll, @NonNull View vW4PlusAiFloatLine, @NonNull View vW4PlusAiFloatSkeleton1, @NonNull View vW4PlusAiFloatSkeleton2, @NonNull View vW4PlusAiFloatSkeleton3, @NonNull View vW4PlusAiFloatViewAllSkeleton) {
        this.rootView = rootView;
        this.barrierW4PlusAiFloatContent = barrierW4PlusAiFloatContent;
        this.bottomAnchorW4PlusAiFloat = bottomAnchorW4PlusAiFloat;
        this.btnW4PlusAiFloatUnlock = btnW4PlusAiFloatUnlock;
        this.clW4PlusAiFloatExpanded = clW4PlusAiFloatExpanded;
        this.glW4PlusAiFloatContentStart = glW4PlusAiFloatContentStart;
        this.ivW4PlusAiFloatCollapse = ivW4PlusAiFloatCollapse;
        this.ivW4PlusAiFloatIcon = ivW4PlusAiFloatIcon;
        this.ivW4PlusAiFloatNodeStar = ivW4PlusAiFloatNodeStar;
        this.tvW4PlusAiFloatDesc = tvW4PlusAiFloatDesc;
        this.tvW4PlusAiFloatNodeTitle = tvW4PlusAiFloatNodeTitle;
        this.tvW4PlusAiFloatSubtitle = tvW4PlusAiFloatSubtitle;
        this.tvW4PlusAiFloatTitle = tvW4PlusAiFloatTitle;
        this.tvW4PlusAiFloatViewAll = tvW4PlusAiFloatViewAll;
        this.vW4PlusAiFloatLine = vW4PlusAiFloatLine;
        this.vW4PlusAiFloatSkeleton1 = vW4PlusAiFloatSkeleton1;
        this.vW4PlusAiFloatSkeleton2 = vW4PlusAiFloatSkeleton2;
        this.vW4PlusAiFloatSkeleton3 = vW4PlusAiFloatSkeleton3;
        this.vW4PlusAiFloatViewAllSkeleton = vW4PlusAiFloatViewAllSkeleton;
    }

    /**
     * Returns the top ConstraintLayout, the view to add to a hierarchy when inflation did not
     * attach it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, so the XML layout_
     * attributes on it are dropped.
     */
    @NonNull
    public static ViewW4plusAiSummaryFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewW4plusAiSummaryFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view equal to the layout root, which bind
        // requires; the parent still supplies layout params.
        View root = inflater.inflate(R_2.layout.view_w4plus_ai_summary_float, parent, false);
        // A true attachToParent with a null parent fails on addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root already inflated from this layout; each required child must exist under its
     * ID, and typed ones must match their declared class or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public static ViewW4plusAiSummaryFloatBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view; its ID is then reported.
        int id;
        missingId: {
            // Order follows the field names, so the first gap in that order is the one named: with
            // skeleton views 2 and 3 both missing, the error cites vW4PlusAiFloatSkeleton2.
            id = R_2.id.barrierW4PlusAiFloatContent;
            // The child search covers views below the root only, returning null for an absent ID.
            Barrier barrierW4PlusAiFloatContent = ViewBindings.findChildViewById(rootView, id);
            if (barrierW4PlusAiFloatContent == null) {
                break missingId;
            }

            id = R_2.id.bottomAnchorW4PlusAiFloat;
            Barrier bottomAnchorW4PlusAiFloat = ViewBindings.findChildViewById(rootView, id);
            if (bottomAnchorW4PlusAiFloat == null) {
                break missingId;
            }

            id = R_2.id.btnW4PlusAiFloatUnlock;
            TextView btnW4PlusAiFloatUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btnW4PlusAiFloatUnlock == null) {
                break missingId;
            }

            // The root's own ID lies outside the child search, so this reference is the root cast
            // to ConstraintLayout; a different root type throws ClassCastException.
            ConstraintLayout clW4PlusAiFloatExpanded = (ConstraintLayout) rootView;

            id = R_2.id.glW4PlusAiFloatContentStart;
            Guideline glW4PlusAiFloatContentStart = ViewBindings.findChildViewById(rootView, id);
            if (glW4PlusAiFloatContentStart == null) {
                break missingId;
            }

            id = R_2.id.ivW4PlusAiFloatCollapse;
            ImageView ivW4PlusAiFloatCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivW4PlusAiFloatCollapse == null) {
                break missingId;
            }

            id = R_2.id.ivW4PlusAiFloatIcon;
            ImageView ivW4PlusAiFloatIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivW4PlusAiFloatIcon == null) {
                break missingId;
            }

            id = R_2.id.ivW4PlusAiFloatNodeStar;
            ImageView ivW4PlusAiFloatNodeStar = ViewBindings.findChildViewById(rootView, id);
            if (ivW4PlusAiFloatNodeStar == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFloatDesc;
            TextView tvW4PlusAiFloatDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFloatDesc == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFloatNodeTitle;
            TextView tvW4PlusAiFloatNodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFloatNodeTitle == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFloatSubtitle;
            TextView tvW4PlusAiFloatSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFloatSubtitle == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFloatTitle;
            TextView tvW4PlusAiFloatTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFloatTitle == null) {
                break missingId;
            }

            id = R_2.id.tvW4PlusAiFloatViewAll;
            TextView tvW4PlusAiFloatViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiFloatViewAll == null) {
                break missingId;
            }

            id = R_2.id.vW4PlusAiFloatLine;
            // A plain View lookup still makes bind fail when the ID is absent, even though any
            // type would be accepted.
            View vW4PlusAiFloatLine = ViewBindings.findChildViewById(rootView, id);
            if (vW4PlusAiFloatLine == null) {
                break missingId;
            }

            id = R_2.id.vW4PlusAiFloatSkeleton1;
            View vW4PlusAiFloatSkeleton1 = ViewBindings.findChildViewById(rootView, id);
            if (vW4PlusAiFloatSkeleton1 == null) {
                break missingId;
            }

            id = R_2.id.vW4PlusAiFloatSkeleton2;
            View vW4PlusAiFloatSkeleton2 = ViewBindings.findChildViewById(rootView, id);
            if (vW4PlusAiFloatSkeleton2 == null) {
                break missingId;
            }

            id = R_2.id.vW4PlusAiFloatSkeleton3;
            View vW4PlusAiFloatSkeleton3 = ViewBindings.findChildViewById(rootView, id);
            if (vW4PlusAiFloatSkeleton3 == null) {
                break missingId;
            }

            id = R_2.id.vW4PlusAiFloatViewAllSkeleton;
            View vW4PlusAiFloatViewAllSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (vW4PlusAiFloatViewAllSkeleton == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned a view; the root is cast again here
            // for the rootView field.
            return new ViewW4plusAiSummaryFloatBinding((ConstraintLayout) rootView, barrierW4PlusAiFloatContent,
                    bottomAnchorW4PlusAiFloat, btnW4PlusAiFloatUnlock, clW4PlusAiFloatExpanded,
                    glW4PlusAiFloatContentStart, ivW4PlusAiFloatCollapse, ivW4PlusAiFloatIcon,
                    ivW4PlusAiFloatNodeStar, tvW4PlusAiFloatDesc, tvW4PlusAiFloatNodeTitle,
                    tvW4PlusAiFloatSubtitle, tvW4PlusAiFloatTitle, tvW4PlusAiFloatViewAll,
                    vW4PlusAiFloatLine, vW4PlusAiFloatSkeleton1, vW4PlusAiFloatSkeleton2,
                    vW4PlusAiFloatSkeleton3, vW4PlusAiFloatViewAllSkeleton);
        }
        // id holds the ID whose lookup failed, since each step sets it before searching;
        // getResourceName expands it to package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
