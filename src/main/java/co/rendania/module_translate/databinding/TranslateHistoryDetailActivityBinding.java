/*
 * Binds the translate_history_detail_activity layout to typed, non-null references for the title
 * area, top edit and select bars, the audio panel with its spectrum bar and time labels, the
 * result list, the bottom controls and the refine overlay. Both inflate methods build the view
 * tree and end in bind, which can also be called directly on an already inflated tree. bind checks
 * each required id in a fixed order and stops at the first missing one, naming it in a
 * NullPointerException. Only a complete set of views reaches the private constructor, so every
 * public field is non-null once an instance exists. The included refine card is kept as its own
 * nested binding, and the root must be a ConstraintLayout.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.divider.MaterialDivider;
import com.rendania.upup.comm.widget.MusicSpectrumBar;

public final class TranslateHistoryDetailActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper that is still a View, so it is found by id like the other
     * children.
     */
    @NonNull
    public final Barrier barrierRightIcons;

    @NonNull
    public final ConstraintLayout clAudioPanel;

    @NonNull
    public final MaterialDivider divider;

    /**
     * A ConstraintLayout Group is a View found by id. Visibility changes made on it are applied to
     * the views it references, not to a container.
     */
    @NonNull
    public final Group groupAudioNormal;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final ImageView ivToggleResult;

    /**
     * Bound from id live_talk_ai_summary, not from an id matching the field name. Search by that
     * id when tracing where this view is defined.
     */
    @NonNull
    public final ImageView ixleFenAiSummary;

    @NonNull
    public final ConstraintLayout llBottomControl;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llExport;

    @NonNull
    public final LinearLayout llRefineTip;

    @NonNull
    public final ConstraintLayout llTopEdit;

    @NonNull
    public final LinearLayout llTopSelect;

    @NonNull
    public final RealtimeBlurView refineBlurView;

    /**
     * Holds the nested binding of the included refine card. Views inside the card are reached
     * through this object, not through fields here.
     */
    @NonNull
    public final LayoutRefineDetailCardBinding refineCardInclude;

    @NonNull
    public final android.widget.FrameLayout refineOverlay;

    @NonNull
    public final MusicSpectrumBar sbProgress;

    @NonNull
    public final TextView tvAiSummary;

    @NonNull
    public final TextView tvAudioErrorTips;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvRefineTip;

    @NonNull
    public final TextView tvStartTime;

    /**
     * Typed as plain View, so only View members are available without a cast.
     */
    @NonNull
    public final View vAudioBg;

    @NonNull
    public final ImageView vBackIcon;

    @NonNull
    public final RecyclerView vRecycleView;

    @NonNull
    public final View vSpaceLine;

    @NonNull
    public final EditText vTitleEdit;

    @NonNull
    public final ConstraintLayout vTitleLayout;

    @NonNull
    public final ImageView vTitleRightIcon;

    @NonNull
    public final TextView vTitleTv;

    @NonNull
    public final ImageView vUpImg;

    @NonNull
    public static TranslateHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to build layout params
        // from. Use the three-argument form when the layout must be measured against a known
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TranslateHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent is used only to create layout params, and
        // attaching is done separately below so that bind always receives the inflated root
        // itself.
        View root = inflater.inflate(AppResources.layout.translate_history_detail_activity,
                parent,
                false);
        // parent must be non-null when attachToParent is true. The view joins parent before bind
        // runs, so a missing id still leaves it attached when the exception propagates.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind as rootView, cast to ConstraintLayout.
        return rootView;
    }

    private TranslateHistoryDetailActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierRightIcons,
            @NonNull ConstraintLayout clAudioPanel,
            @NonNull MaterialDivider divider,
            @NonNull Group groupAudioNormal,
            @NonNull ImageView ivMic,
            @NonNull ImageView ivToggleResult,
            @NonNull ImageView ixleFenAiSummary,
            @NonNull ConstraintLayout llBottomControl,
            @NonNull LinearLayout llDelete,
            @NonNull LinearLayout llExport,
            @NonNull LinearLayout llRefineTip,
            @NonNull ConstraintLayout llTopEdit,
            @NonNull LinearLayout llTopSelect,
            @NonNull RealtimeBlurView refineBlurView,
            @NonNull LayoutRefineDetailCardBinding refineCardInclude,
            @NonNull android.widget.FrameLayout refineOverlay,
            @NonNull MusicSpectrumBar sbProgress,
            @NonNull TextView tvAiSummary,
            @NonNull TextView tvAudioErrorTips,
            @NonNull TextView tvEndTime,
            @NonNull TextView tvRefineTip,
            @NonNull TextView tvStartTime,
            @NonNull View vAudioBg,
            @NonNull ImageView vBackIcon,
            @NonNull RecyclerView vRecycleView,
            @NonNull View vSpaceLine,
            @NonNull EditText vTitleEdit,
            @NonNull ConstraintLayout vTitleLayout,
            @NonNull ImageView vTitleRightIcon,
            @NonNull TextView vTitleTv,
            @NonNull ImageView vUpImg) {
        this.rootView = rootView;
        this.barrierRightIcons = barrierRightIcons;
        this.clAudioPanel = clAudioPanel;
        this.divider = divider;
        this.groupAudioNormal = groupAudioNormal;
        this.ivMic = ivMic;
        this.ivToggleResult = ivToggleResult;
        this.ixleFenAiSummary = ixleFenAiSummary;
        this.llBottomControl = llBottomControl;
        this.llDelete = llDelete;
        this.llExport = llExport;
        this.llRefineTip = llRefineTip;
        this.llTopEdit = llTopEdit;
        this.llTopSelect = llTopSelect;
        this.refineBlurView = refineBlurView;
        this.refineCardInclude = refineCardInclude;
        this.refineOverlay = refineOverlay;
        this.sbProgress = sbProgress;
        this.tvAiSummary = tvAiSummary;
        this.tvAudioErrorTips = tvAudioErrorTips;
        this.tvEndTime = tvEndTime;
        this.tvRefineTip = tvRefineTip;
        this.tvStartTime = tvStartTime;
        this.vAudioBg = vAudioBg;
        this.vBackIcon = vBackIcon;
        this.vRecycleView = vRecycleView;
        this.vSpaceLine = vSpaceLine;
        this.vTitleEdit = vTitleEdit;
        this.vTitleLayout = vTitleLayout;
        this.vTitleRightIcon = vTitleRightIcon;
        this.vTitleTv = vTitleTv;
        this.vUpImg = vUpImg;
    }

    @NonNull
    public static TranslateHistoryDetailActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, reported below.
        int id;
        missingId: {
            // Lookups run in field order, and the first miss wins. If both llDelete and vUpImg are
            // absent, only llDelete is named in the exception.
            id = AppResources.id.barrierRightIcons;
            // findChildViewById is generic, so each result is cast to the declared type on
            // assignment. A view of the wrong class under an id throws ClassCastException instead
            // of taking the missing-id path.
            Barrier barrierRightIcons = ViewBindings.findChildViewById(rootView, id);
            if (barrierRightIcons == null) {
                break missingId;
            }

            id = AppResources.id.cl_audio_panel;
            ConstraintLayout clAudioPanel = ViewBindings.findChildViewById(rootView, id);
            if (clAudioPanel == null) {
                break missingId;
            }

            id = AppResources.id.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = AppResources.id.group_audio_normal;
            Group groupAudioNormal = ViewBindings.findChildViewById(rootView, id);
            if (groupAudioNormal == null) {
                break missingId;
            }

            id = AppResources.id.iv_mic;
            ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
            if (ivMic == null) {
                break missingId;
            }

            id = AppResources.id.iv_toggle_result;
            ImageView ivToggleResult = ViewBindings.findChildViewById(rootView, id);
            if (ivToggleResult == null) {
                break missingId;
            }

            // The id name and the field name differ here, so renaming either one does not rename
            // the other.
            id = AppResources.id.live_talk_ai_summary;
            ImageView ixleFenAiSummary = ViewBindings.findChildViewById(rootView, id);
            if (ixleFenAiSummary == null) {
                break missingId;
            }

            id = AppResources.id.llBottomControl;
            ConstraintLayout llBottomControl = ViewBindings.findChildViewById(rootView, id);
            if (llBottomControl == null) {
                break missingId;
            }

            id = AppResources.id.llDelete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = AppResources.id.llExport;
            LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
            if (llExport == null) {
                break missingId;
            }

            id = AppResources.id.llRefineTip;
            LinearLayout llRefineTip = ViewBindings.findChildViewById(rootView, id);
            if (llRefineTip == null) {
                break missingId;
            }

            id = AppResources.id.llTopEdit;
            ConstraintLayout llTopEdit = ViewBindings.findChildViewById(rootView, id);
            if (llTopEdit == null) {
                break missingId;
            }

            id = AppResources.id.llTopSelect;
            LinearLayout llTopSelect = ViewBindings.findChildViewById(rootView, id);
            if (llTopSelect == null) {
                break missingId;
            }

            id = AppResources.id.refineBlurView;
            RealtimeBlurView refineBlurView = ViewBindings.findChildViewById(rootView, id);
            if (refineBlurView == null) {
                break missingId;
            }

            id = AppResources.id.refineCardInclude;
            // The include's root view is found first and checked for null like any other id. Only
            // then is it handed to the card binding's own bind.
            View refineCardInclude = ViewBindings.findChildViewById(rootView, id);
            if (refineCardInclude == null) {
                break missingId;
            }
            // The card binding is built before the remaining lookups. A later missing id discards
            // it together with the other local references.
            LayoutRefineDetailCardBinding binding_refineCardInclude = LayoutRefineDetailCardBinding.bind(refineCardInclude);

            id = AppResources.id.refineOverlay;
            // Uses the fully qualified FrameLayout name because FrameLayout is not among the
            // imports.
            android.widget.FrameLayout refineOverlay = ViewBindings.findChildViewById(rootView, id);
            if (refineOverlay == null) {
                break missingId;
            }

            id = AppResources.id.sb_progress;
            MusicSpectrumBar sbProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbProgress == null) {
                break missingId;
            }

            id = AppResources.id.tv_ai_summary;
            TextView tvAiSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvAiSummary == null) {
                break missingId;
            }

            id = AppResources.id.tv_audio_error_tips;
            TextView tvAudioErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioErrorTips == null) {
                break missingId;
            }

            id = AppResources.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = AppResources.id.tvRefineTip;
            TextView tvRefineTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRefineTip == null) {
                break missingId;
            }

            id = AppResources.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = AppResources.id.v_audio_bg;
            View vAudioBg = ViewBindings.findChildViewById(rootView, id);
            if (vAudioBg == null) {
                break missingId;
            }

            id = AppResources.id.vBackIcon;
            ImageView vBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (vBackIcon == null) {
                break missingId;
            }

            id = AppResources.id.vRecycleView;
            RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (vRecycleView == null) {
                break missingId;
            }

            id = AppResources.id.vSpaceLine;
            View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceLine == null) {
                break missingId;
            }

            id = AppResources.id.vTitleEdit;
            EditText vTitleEdit = ViewBindings.findChildViewById(rootView, id);
            if (vTitleEdit == null) {
                break missingId;
            }

            id = AppResources.id.vTitleLayout;
            ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (vTitleLayout == null) {
                break missingId;
            }

            id = AppResources.id.vTitleRightIcon;
            ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (vTitleRightIcon == null) {
                break missingId;
            }

            id = AppResources.id.vTitleTv;
            TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (vTitleTv == null) {
                break missingId;
            }

            id = AppResources.id.vUpImg;
            ImageView vUpImg = ViewBindings.findChildViewById(rootView, id);
            if (vUpImg == null) {
                break missingId;
            }

            // Unlike the fragment binding, the root cast happens only here, after every lookup has
            // succeeded. A non-ConstraintLayout root with all ids present therefore fails with
            // ClassCastException at this point. The argument order must match the constructor's
            // parameter list exactly, since several neighbours share a type and a swap would still
            // compile.
            return new TranslateHistoryDetailActivityBinding((ConstraintLayout) rootView,
                    barrierRightIcons,
                    clAudioPanel,
                    divider,
                    groupAudioNormal,
                    ivMic,
                    ivToggleResult,
                    ixleFenAiSummary,
                    llBottomControl,
                    llDelete,
                    llExport,
                    llRefineTip,
                    llTopEdit,
                    llTopSelect,
                    refineBlurView,
                    binding_refineCardInclude,
                    refineOverlay,
                    sbProgress,
                    tvAiSummary,
                    tvAudioErrorTips,
                    tvEndTime,
                    tvRefineTip,
                    tvStartTime,
                    vAudioBg,
                    vBackIcon,
                    vRecycleView,
                    vSpaceLine,
                    vTitleEdit,
                    vTitleLayout,
                    vTitleRightIcon,
                    vTitleTv,
                    vUpImg);
        }
        // id holds the value from the failed lookup. getResourceName turns that integer into the
        // full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
