/*
 * Holds typed references to the views of the activity_mine_charge layout that it looks up,
 * resolved once so callers can reach them without repeated searches. Either inflate overload loads
 * the layout and hands its root to bind, which finds each child by id in a fixed order and passes
 * the results to the private constructor. The first lookup that returns null ends bind with a
 * NullPointerException naming that id, so an instance exists only when every view was found. The
 * two included sections, under vStateLayout and vTitleBar, are wrapped in their own binding
 * objects.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.base.databinding.BaseIncludeStatusLayoutBinding;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityMineChargeBinding implements ViewBinding {
    /**
     * Same object as rootLayout. It is private and reached only through getRoot, and it is typed
     * as ConstraintLayout because bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout llChooseChargeMethod;

    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final ConstraintLayout llUseFishCard;

    /**
     * Not looked up by id: bind casts the root view itself, so this is the very instance getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView tvMyFish;

    @NonNull
    public final ConstraintLayout vAccountRemain;

    @NonNull
    public final ImageView vChargeIcon;

    @NonNull
    public final TextView vChargeText;

    @NonNull
    public final TextView vChargeTip;

    /**
     * CommonButton is a project class. The lookup result is assigned to that type, so a view of
     * another class under R.id.vContinueBtn fails with ClassCastException in bind.
     */
    @NonNull
    public final CommonButton vContinueBtn;

    @NonNull
    public final ImageView vFishIcon;

    @NonNull
    public final RecyclerView vRecycleView;

    @NonNull
    public final ImageView vRightIcon;

    @NonNull
    public final ImageView vRightIcon1;

    @NonNull
    public final ConstraintLayout vSpaceLine;

    /**
     * Comes from R.id.v_space_line, a different id from the R.id.vSpaceLine behind the field
     * above. It is held as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final View vSpaceLine1;

    /**
     * A binding for an included layout, not a view. bind finds the include's root under
     * R.id.vStateLayout and wraps it with BaseIncludeStatusLayoutBinding.bind, so the views inside
     * the include are reached through this object.
     */
    @NonNull
    public final BaseIncludeStatusLayoutBinding vStateLayout;

    /**
     * Wraps the included title bar found under R.id.vTitleBar, in the same way as vStateLayout.
     */
    @NonNull
    public final CommIncludeTitleBarBinding vTitleBar;

    /**
     * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and the
     * root is left unattached. The caller must place it, for example with
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityMineChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become LayoutParams that suit
        // that parent. Attaching is always left to the step below, so addView runs at most once.
        View root = inflater.inflate(R.layout.activity_mine_charge, parent, false);
        // With attachToParent true the parent must be non-null, or parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception comes after addView
        // has already put the root into the parent.
        return bind(root);
    }

    /**
     * Resolves every field from a root that is already inflated. The root may come from any
     * source, as long as it is a ConstraintLayout holding every required id. Example: if
     * R.id.tvMyFish is absent, the three layouts and textView1, textView3 and textView5 are found.
     * id is then set to R.id.tvMyFish, the null result breaks out of the block, and the message
     * ends with that id's resource name.
     */
    @NonNull
    public static ActivityMineChargeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // The break statements are the only way to reach the throw below, and the normal path
        // returns from inside the block. So id always holds the id of the first view that was not
        // found.
        missingId: {
            id = R.id.llChooseChargeMethod;
            ConstraintLayout llChooseChargeMethod = ViewBindings.findChildViewById(rootView, id);
            if (llChooseChargeMethod == null) {
                break missingId;
            }

            id = R.id.llContent;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llUseFishCard;
            ConstraintLayout llUseFishCard = ViewBindings.findChildViewById(rootView, id);
            if (llUseFishCard == null) {
                break missingId;
            }

            // A cast, not a lookup. A root that is not a ConstraintLayout fails here with
            // ClassCastException, and the lookups after it never run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.tvMyFish;
            TextView tvMyFish = ViewBindings.findChildViewById(rootView, id);
            if (tvMyFish == null) {
                break missingId;
            }

            id = R.id.vAccountRemain;
            ConstraintLayout vAccountRemain = ViewBindings.findChildViewById(rootView, id);
            if (vAccountRemain == null) {
                break missingId;
            }

            id = R.id.vChargeIcon;
            ImageView vChargeIcon = ViewBindings.findChildViewById(rootView, id);
            if (vChargeIcon == null) {
                break missingId;
            }

            id = R.id.vChargeText;
            TextView vChargeText = ViewBindings.findChildViewById(rootView, id);
            if (vChargeText == null) {
                break missingId;
            }

            id = R.id.vChargeTip;
            TextView vChargeTip = ViewBindings.findChildViewById(rootView, id);
            if (vChargeTip == null) {
                break missingId;
            }

            id = R.id.vContinueBtn;
            CommonButton vContinueBtn = ViewBindings.findChildViewById(rootView, id);
            if (vContinueBtn == null) {
                break missingId;
            }

            id = R.id.vFishIcon;
            ImageView vFishIcon = ViewBindings.findChildViewById(rootView, id);
            if (vFishIcon == null) {
                break missingId;
            }

            id = R.id.vRecycleView;
            RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (vRecycleView == null) {
                break missingId;
            }

            id = R.id.vRightIcon;
            ImageView vRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (vRightIcon == null) {
                break missingId;
            }

            id = R.id.vRightIcon1;
            ImageView vRightIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (vRightIcon1 == null) {
                break missingId;
            }

            id = R.id.vSpaceLine;
            ConstraintLayout vSpaceLine = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceLine == null) {
                break missingId;
            }

            // This lookup uses a different id from the one just before it, and its result is
            // stored as vSpaceLine1.
            id = R.id.v_space_line;
            View vSpaceLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceLine1 == null) {
                break missingId;
            }

            id = R.id.vStateLayout;
            View vStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (vStateLayout == null) {
                break missingId;
            }
            // The include's own bind can throw too, with its own missing-view message, before
            // vTitleBar is checked.
            BaseIncludeStatusLayoutBinding binding_vStateLayout = BaseIncludeStatusLayoutBinding.bind(vStateLayout);

            id = R.id.vTitleBar;
            View vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

            // Reached only when every lookup succeeded. rootView is cast again here and is the
            // same object as rootLayout.
            return new ActivityMineChargeBinding((ConstraintLayout) rootView, llChooseChargeMethod,
                    llContent, llUseFishCard, rootLayout, textView1, textView3, textView5, tvMyFish,
                    vAccountRemain, vChargeIcon, vChargeText, vChargeTip, vContinueBtn, vFishIcon,
                    vRecycleView, vRightIcon, vRightIcon1, vSpaceLine, vSpaceLine1,
                    binding_vStateLayout, binding_vTitleBar);
        }
        // getResourceName turns the numeric id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind, which passes a non-null value for every
     * parameter.
     */
    private ActivityMineChargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout llChooseChargeMethod, @NonNull ConstraintLayout llContent,
            @NonNull ConstraintLayout llUseFishCard, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView textView1, @NonNull TextView textView3, @NonNull TextView textView5,
            @NonNull TextView tvMyFish, @NonNull ConstraintLayout vAccountRemain,
            @NonNull ImageView vChargeIcon, @NonNull TextView vChargeText,
            @NonNull TextView vChargeTip, @NonNull CommonButton vContinueBtn,
            @NonNull ImageView vFishIcon, @NonNull RecyclerView vRecycleView,
            @NonNull ImageView vRightIcon, @NonNull ImageView vRightIcon1,
            @NonNull ConstraintLayout vSpaceLine, @NonNull View vSpaceLine1,
            @NonNull BaseIncludeStatusLayoutBinding vStateLayout,
            @NonNull CommIncludeTitleBarBinding vTitleBar) {
        this.rootView = rootView;
        this.llChooseChargeMethod = llChooseChargeMethod;
        this.llContent = llContent;
        this.llUseFishCard = llUseFishCard;
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.tvMyFish = tvMyFish;
        this.vAccountRemain = vAccountRemain;
        this.vChargeIcon = vChargeIcon;
        this.vChargeText = vChargeText;
        this.vChargeTip = vChargeTip;
        this.vContinueBtn = vContinueBtn;
        this.vFishIcon = vFishIcon;
        this.vRecycleView = vRecycleView;
        this.vRightIcon = vRightIcon;
        this.vRightIcon1 = vRightIcon1;
        this.vSpaceLine = vSpaceLine;
        this.vSpaceLine1 = vSpaceLine1;
        this.vStateLayout = vStateLayout;
        this.vTitleBar = vTitleBar;
    }

    /**
     * Returns the layout root, the view to attach or hand to setContentView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
