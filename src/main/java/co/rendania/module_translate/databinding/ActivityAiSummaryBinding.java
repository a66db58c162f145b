/*
 * Holds typed references to sixteen child views of the AI summary layout plus its ConstraintLayout
 * root. inflate builds the layout, optionally attaching it to a parent, and passes it to bind.
 * bind resolves every child by ID in a fixed order and stops at the first missing one with a
 * NullPointerException. Otherwise it passes all sixteen to the private constructor, and callers
 * reach the views through the public final fields and the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R;

public final class ActivityAiSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clAiMinutes;
    /**
     * Declared as LinearLayout, unlike clAiMinutes and clKeyPoints. The view found under
     * clEmptyState must have that type, or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout clEmptyState;
    @NonNull
    public final ConstraintLayout clKeyPoints;
    @NonNull
    public final LinearLayout llTabs;
    /**
     * Resolved from the ID rv_ai_summary. The field name and the ID differ, so renaming one in the
     * layout or here does not rename the other.
     */
    @NonNull
    public final RecyclerView rvAiSummary;
    @NonNull
    public final RecyclerView rvTimeline;
    @NonNull
    public final View statusBarSpacer;
    /**
     * Resolved from tv_ai_summary, another snake-case ID behind a camel-case field.
     */
    @NonNull
    public final TextView tvAiSummary;
    @NonNull
    public final TextView tvGenerateNow;
    @NonNull
    public final TextView tvKeyPointsEmpty;
    @NonNull
    public final TextView tvKeyPointsSubtitle;
    @NonNull
    public final TextView tvKeyPointsTitle;
    @NonNull
    public final TextView tvTabAiMinutes;
    @NonNull
    public final TextView tvTabKeyPoints;
    @NonNull
    public final ImageView vBackIv;
    @NonNull
    public final TextView vTitleTv;
    /**
     * Private. getRoot exposes it typed as ConstraintLayout, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to build an instance, and every view is checked non-null
     * before it is stored.
     */
    private ActivityAiSummaryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAiMinutes,
            @NonNull LinearLayout clEmptyState,
            @NonNull ConstraintLayout clKeyPoints,
            @NonNull LinearLayout llTabs,
            @NonNull RecyclerView rvAiSummary,
            @NonNull RecyclerView rvTimeline,
            @NonNull View statusBarSpacer,
            @NonNull TextView tvAiSummary,
            @NonNull TextView tvGenerateNow,
            @NonNull TextView tvKeyPointsEmpty,
            @NonNull TextView tvKeyPointsSubtitle,
            @NonNull TextView tvKeyPointsTitle,
            @NonNull TextView tvTabAiMinutes,
            @NonNull TextView tvTabKeyPoints,
            @NonNull ImageView vBackIv,
            @NonNull TextView vTitleTv) {
        this.rootView = rootView;
        this.clAiMinutes = clAiMinutes;
        this.clEmptyState = clEmptyState;
        this.clKeyPoints = clKeyPoints;
        this.llTabs = llTabs;
        this.rvAiSummary = rvAiSummary;
        this.rvTimeline = rvTimeline;
        this.statusBarSpacer = statusBarSpacer;
        this.tvAiSummary = tvAiSummary;
        this.tvGenerateNow = tvGenerateNow;
        this.tvKeyPointsEmpty = tvKeyPointsEmpty;
        this.tvKeyPointsSubtitle = tvKeyPointsSubtitle;
        this.tvKeyPointsTitle = tvKeyPointsTitle;
        this.tvTabAiMinutes = tvTabAiMinutes;
        this.tvTabKeyPoints = tvTabKeyPoints;
        this.vBackIv = vBackIv;
        this.vTitleTv = vTitleTv;
    }

    @NonNull
    public static ActivityAiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent and no attach, so the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is done separately so bind
        // always receives the inflated root itself, never the parent. A true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_ai_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, which is the view to set as content or add to
        // a container.
        return rootView;
    }

    @NonNull
    public static ActivityAiSummaryBinding bind(@NonNull View rootView) {
        // Each lookup has its own check, so the exception names the first missing ID in this
        // order. For example, if both tvGenerateNow and vTitleTv are absent, only tvGenerateNow is
        // reported.
        ConstraintLayout clAiMinutes = ViewBindings.findChildViewById(rootView, R.id.clAiMinutes);
        if (clAiMinutes == null) {
            throw new NullPointerException(missingId(rootView, R.id.clAiMinutes));
        }

        LinearLayout clEmptyState = ViewBindings.findChildViewById(rootView, R.id.clEmptyState);
        if (clEmptyState == null) {
            throw new NullPointerException(missingId(rootView, R.id.clEmptyState));
        }

        ConstraintLayout clKeyPoints = ViewBindings.findChildViewById(rootView, R.id.clKeyPoints);
        if (clKeyPoints == null) {
            throw new NullPointerException(missingId(rootView, R.id.clKeyPoints));
        }

        LinearLayout llTabs = ViewBindings.findChildViewById(rootView, R.id.llTabs);
        if (llTabs == null) {
            throw new NullPointerException(missingId(rootView, R.id.llTabs));
        }

        // The error message here also uses rv_ai_summary, so it matches the layout's ID rather
        // than the field name.
        RecyclerView rvAiSummary = ViewBindings.findChildViewById(rootView, R.id.rv_ai_summary);
        if (rvAiSummary == null) {
            throw new NullPointerException(missingId(rootView, R.id.rv_ai_summary));
        }

        RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, R.id.rvTimeline);
        if (rvTimeline == null) {
            throw new NullPointerException(missingId(rootView, R.id.rvTimeline));
        }

        // statusBarSpacer is held as a plain View, so any widget type under that ID passes.
        View statusBarSpacer = ViewBindings.findChildViewById(rootView, R.id.statusBarSpacer);
        if (statusBarSpacer == null) {
            throw new NullPointerException(missingId(rootView, R.id.statusBarSpacer));
        }

        TextView tvAiSummary = ViewBindings.findChildViewById(rootView, R.id.tv_ai_summary);
        if (tvAiSummary == null) {
            throw new NullPointerException(missingId(rootView, R.id.tv_ai_summary));
        }

        TextView tvGenerateNow = ViewBindings.findChildViewById(rootView, R.id.tvGenerateNow);
        if (tvGenerateNow == null) {
            throw new NullPointerException(missingId(rootView, R.id.tvGenerateNow));
        }

        TextView tvKeyPointsEmpty = ViewBindings.findChildViewById(rootView, R.id.tvKeyPointsEmpty);
        if (tvKeyPointsEmpty == null) {
            throw new NullPointerException(missingId(rootView, R.id.tvKeyPointsEmpty));
        }

        TextView tvKeyPointsSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvKeyPointsSubtitle);
        if (tvKeyPointsSubtitle == null) {
            throw new NullPointerException(missingId(rootView, R.id.tvKeyPointsSubtitle));
        }

        TextView tvKeyPointsTitle = ViewBindings.findChildViewById(rootView, R.id.tvKeyPointsTitle);
        if (tvKeyPointsTitle == null) {
            throw new NullPointerException(missingId(rootView, R.id.tvKeyPointsTitle));
        }

        TextView tvTabAiMinutes = ViewBindings.findChildViewById(rootView, R.id.tvTabAiMinutes);
        if (tvTabAiMinutes == null) {
            throw new NullPointerException(missingId(rootView, R.id.tvTabAiMinutes));
        }

        TextView tvTabKeyPoints = ViewBindings.findChildViewById(rootView, R.id.tvTabKeyPoints);
        if (tvTabKeyPoints == null) {
            throw new NullPointerException(missingId(rootView, R.id.tvTabKeyPoints));
        }

        ImageView vBackIv = ViewBindings.findChildViewById(rootView, R.id.vBackIv);
        if (vBackIv == null) {
            throw new NullPointerException(missingId(rootView, R.id.vBackIv));
        }

        TextView vTitleTv = ViewBindings.findChildViewById(rootView, R.id.vTitleTv);
        if (vTitleTv == null) {
            throw new NullPointerException(missingId(rootView, R.id.vTitleTv));
        }

        return new ActivityAiSummaryBinding(
                (ConstraintLayout) rootView,
                clAiMinutes,
                clEmptyState,
                clKeyPoints,
                llTabs,
                rvAiSummary,
                rvTimeline,
                statusBarSpacer,
                tvAiSummary,
                tvGenerateNow,
                tvKeyPointsEmpty,
                tvKeyPointsSubtitle,
                tvKeyPointsTitle,
                tvTabAiMinutes,
                tvTabKeyPoints,
                vBackIv,
                vTitleTv);
    }

    @NonNull
    private static String missingId(@NonNull View view, int id) {
        // getResourceName maps the ID back to its package:type/entry name. An ID unknown to these
        // resources throws Resources.NotFoundException instead of producing this message.
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }
}
