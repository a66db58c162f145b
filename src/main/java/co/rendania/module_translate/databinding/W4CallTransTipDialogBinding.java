/*
 * Binds the call translation tip dialog layout to typed view references. inflate builds the view
 * tree, then bind looks up twelve required children in a fixed order. The private constructor
 * stores them, together with the root, in final fields that callers read directly. The first id
 * that is not found stops binding with a NullPointerException naming that resource. The root must
 * be a ConstraintLayout, but that cast is checked only after every lookup has succeeded.
 */
package co.rendania.module_translate.databinding;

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

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.button.CommonButton;

public final class W4CallTransTipDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonButton continueBtn;

    @NonNull
    public final ImageView ivHeadsetL;

    @NonNull
    public final ImageView ivHeadsetR;

    @NonNull
    public final ImageView ivTip2;

    @NonNull
    public final ConstraintLayout llTotalContent;

    /**
     * Bound here as a ConstraintLayout, while the language dialog binding binds an id of the same
     * name as a LinearLayout, so code that serves both must not assume one type.
     */
    @NonNull
    public final ConstraintLayout llVoiceGenderSelect;

    @NonNull
    public final TextView tvBattery;

    @NonNull
    public final TextView tvBatterySaveMode;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSubTitle2;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    /**
     * Private, and bind is its only caller. Every view passed in has already been checked for
     * null.
     */
    private W4CallTransTipDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton continueBtn, @NonNull ImageView ivHeadsetL,
            @NonNull ImageView ivHeadsetR, @NonNull ImageView ivTip2,
            @NonNull ConstraintLayout llTotalContent, @NonNull ConstraintLayout llVoiceGenderSelect,
            @NonNull TextView tvBattery, @NonNull TextView tvBatterySaveMode,
            @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitle2,
            @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.ivHeadsetL = ivHeadsetL;
        this.ivHeadsetR = ivHeadsetR;
        this.ivTip2 = ivTip2;
        this.llTotalContent = llTotalContent;
        this.llVoiceGenderSelect = llVoiceGenderSelect;
        this.tvBattery = tvBattery;
        this.tvBatterySaveMode = tvBatterySaveMode;
        this.tvSubTitle = tvSubTitle;
        this.tvSubTitle2 = tvSubTitle2;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with no parent and no attach.
     */
    @NonNull
    public static W4CallTransTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root by hand when asked. If
     * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static W4CallTransTipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R_2.layout.w4_call_trans_tip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static W4CallTransTipDialogBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id first and then breaks on null, so after the block id identifies the
        // missing view. Falling out of the block is the only way to reach the throw below.
        missingId: {
            id = R_2.id.continueBtn;
            // A view found under this id but of another class fails the implicit cast with a
            // ClassCastException, instead of reaching the null check.
            CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }
            id = R_2.id.iv_headset_l;
            ImageView ivHeadsetL = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadsetL == null) {
                break missingId;
            }
            id = R_2.id.iv_headset_r;
            ImageView ivHeadsetR = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadsetR == null) {
                break missingId;
            }
            id = R_2.id.iv_tip2;
            ImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTip2 == null) {
                break missingId;
            }
            id = R_2.id.ll_total_content;
            ConstraintLayout llTotalContent = ViewBindings.findChildViewById(rootView, id);
            if (llTotalContent == null) {
                break missingId;
            }
            id = R_2.id.ll_voice_gender_select;
            ConstraintLayout llVoiceGenderSelect = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceGenderSelect == null) {
                break missingId;
            }
            id = R_2.id.tv_battery;
            TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }
            id = R_2.id.tv_battery_save_mode;
            TextView tvBatterySaveMode = ViewBindings.findChildViewById(rootView, id);
            if (tvBatterySaveMode == null) {
                break missingId;
            }
            id = R_2.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R_2.id.tv_sub_title2;
            TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle2 == null) {
                break missingId;
            }
            id = R_2.id.tv_title1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }
            id = R_2.id.tv_title2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }
            // The root is cast only here, after all lookups. So a root that is not a
            // ConstraintLayout and also lacks a child reports the missing id rather than a
            // ClassCastException.
            return new W4CallTransTipDialogBinding((ConstraintLayout) rootView, continueBtn, ivHeadsetL,
                    ivHeadsetR, ivTip2, llTotalContent, llVoiceGenderSelect, tvBattery, tvBatterySaveMode,
                    tvSubTitle, tvSubTitle2, tvTitle1, tvTitle2);
        }
        // getResourceName expands the last id tried into its full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
