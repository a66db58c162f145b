/*
 * Gives typed access to the views of the translate_fragment_cosplay layout, so callers do not have
 * to look each one up themselves. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up each required child id in a fixed order and builds an instance only when
 * every lookup succeeds. An instance therefore always holds all 23 child references plus the root,
 * and getRoot returns the same view that bind received. If a child is missing, bind throws a
 * NullPointerException that names the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;
import co.rendania.module_translate.ui.widget.LottieWaveViewThree;

/**
 * Holds one final reference per required view, each set once in the constructor, so a binding
 * always points into the view tree passed to bind. Every public field is non-null in a constructed
 * instance, because bind throws before construction if any lookup returns null.
 */
public final class TranslateFragmentCosplayBinding implements ViewBinding {
    /**
     * The root passed to bind, kept private and exposed only through getRoot; bind casts it to
     * ConstraintLayout, so a layout whose top view has another type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivListBackground;

    @NonNull
    public final ImageView ivListUpRight;

    @NonNull
    public final ImageView ivPauseButton;

    @NonNull
    public final ImageView ivSelectIcon;

    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final LinearLayout llLanLeft;

    @NonNull
    public final LinearLayout llLanRight;

    @NonNull
    public final ConstraintLayout llLeftRoot;

    @NonNull
    public final ConstraintLayout llRightRoot;

    @NonNull
    public final ConstraintLayout llSimulControl;

    @NonNull
    public final ConstraintLayout llTopLR;

    @NonNull
    public final LottieWaveViewThree lottieWaveSimul;

    @NonNull
    public final TextView tvCosplayTittle;

    @NonNull
    public final TextView tvCosplayTittle1;

    @NonNull
    public final TextView tvLanLeft;

    @NonNull
    public final TextView tvLanRight;

    @NonNull
    public final ImageView vBackIv;

    @NonNull
    public final AutoScrollRecyclerView vRecycleView;

    @NonNull
    public final View vSpaceLine;

    @NonNull
    public final ConstraintLayout vTitleLayout;

    @NonNull
    public final TextView vTitleTv;

    @NonNull
    public final TextView vTvLeft;

    @NonNull
    public final TextView vTvRight;

    /**
     * Private, so instances come only from bind, which passes arguments in field order; swapping
     * two arguments of the same type, such as two ImageViews or two ConstraintLayouts, would still
     * compile but would bind the wrong views.
     */
    private TranslateFragmentCosplayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivListBackground, @NonNull ImageView ivListUpRight,
            @NonNull ImageView ivPauseButton, @NonNull ImageView ivSelectIcon,
            @NonNull ConstraintLayout llContent, @NonNull LinearLayout llLanLeft,
            @NonNull LinearLayout llLanRight, @NonNull ConstraintLayout llLeftRoot,
            @NonNull ConstraintLayout llRightRoot, @NonNull ConstraintLayout llSimulControl,
            @NonNull ConstraintLayout llTopLR, @NonNull LottieWaveViewThree lottieWaveSimul,
            @NonNull TextView tvCosplayTittle, @NonNull TextView tvCosplayTittle1,
            @NonNull TextView tvLanLeft, @NonNull TextView tvLanRight, @NonNull ImageView vBackIv,
            @NonNull AutoScrollRecyclerView vRecycleView, @NonNull View vSpaceLine,
            @NonNull ConstraintLayout vTitleLayout, @NonNull TextView vTitleTv,
            @NonNull TextView vTvLeft, @NonNull TextView vTvRight) {
        this.rootView = rootView;
        this.ivListBackground = ivListBackground;
        this.ivListUpRight = ivListUpRight;
        this.ivPauseButton = ivPauseButton;
        this.ivSelectIcon = ivSelectIcon;
        this.llContent = llContent;
        this.llLanLeft = llLanLeft;
        this.llLanRight = llLanRight;
        this.llLeftRoot = llLeftRoot;
        this.llRightRoot = llRightRoot;
        this.llSimulControl = llSimulControl;
        this.llTopLR = llTopLR;
        this.lottieWaveSimul = lottieWaveSimul;
        this.tvCosplayTittle = tvCosplayTittle;
        this.tvCosplayTittle1 = tvCosplayTittle1;
        this.tvLanLeft = tvLanLeft;
        this.tvLanRight = tvLanRight;
        this.vBackIv = vBackIv;
        this.vRecycleView = vRecycleView;
        this.vSpaceLine = vSpaceLine;
        this.vTitleLayout = vTitleLayout;
        this.vTitleTv = vTitleTv;
        this.vTvLeft = vTvLeft;
        this.vTvRight = vTvRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container; use the three-argument overload when the target parent is known.
     */
    @NonNull
    public static TranslateFragmentCosplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TranslateFragmentCosplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches afterwards, so the binding's root
        // is the inflated layout itself rather than the parent, while the parent still lets the
        // inflater build matching layout params.
        View root = inflater.inflate(AppResources.layout.translate_fragment_cosplay, parent, false);
        // When attachToParent is true, parent must be non-null or this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside the
        // parent.
        return bind(root);
    }

    @NonNull
    public static TranslateFragmentCosplayBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that it still holds the failing id when the block is left
        // early.
        int id;
        // A break out of this labelled block skips the return and falls through to the error path;
        // lookups run in field order, and the first null stops all later ones.
        missingId: {
            id = AppResources.id.iv_list_background;
            ImageView ivListBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivListBackground == null) {
                break missingId;
            }

            // Worked example: if iv_list_background is found but iv_list_up_right is not, id
            // already holds iv_list_up_right when the break fires, so the message names that
            // resource and the remaining ids are never looked up.
            id = AppResources.id.iv_list_up_right;
            ImageView ivListUpRight = ViewBindings.findChildViewById(rootView, id);
            if (ivListUpRight == null) {
                break missingId;
            }

            id = AppResources.id.iv_pause_button;
            ImageView ivPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (ivPauseButton == null) {
                break missingId;
            }

            id = AppResources.id.iv_select_icon;
            ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectIcon == null) {
                break missingId;
            }

            id = AppResources.id.llContent;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = AppResources.id.llLanLeft;
            LinearLayout llLanLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLanLeft == null) {
                break missingId;
            }

            id = AppResources.id.llLanRight;
            LinearLayout llLanRight = ViewBindings.findChildViewById(rootView, id);
            if (llLanRight == null) {
                break missingId;
            }

            id = AppResources.id.llLeftRoot;
            ConstraintLayout llLeftRoot = ViewBindings.findChildViewById(rootView, id);
            if (llLeftRoot == null) {
                break missingId;
            }

            id = AppResources.id.llRightRoot;
            ConstraintLayout llRightRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRightRoot == null) {
                break missingId;
            }

            id = AppResources.id.llSimulControl;
            ConstraintLayout llSimulControl = ViewBindings.findChildViewById(rootView, id);
            if (llSimulControl == null) {
                break missingId;
            }

            id = AppResources.id.llTopLR;
            ConstraintLayout llTopLR = ViewBindings.findChildViewById(rootView, id);
            if (llTopLR == null) {
                break missingId;
            }

            id = AppResources.id.lottie_wave_simul;
            LottieWaveViewThree lottieWaveSimul = ViewBindings.findChildViewById(rootView, id);
            if (lottieWaveSimul == null) {
                break missingId;
            }

            id = AppResources.id.tv_cosplay_tittle;
            TextView tvCosplayTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvCosplayTittle == null) {
                break missingId;
            }

            id = AppResources.id.tv_cosplay_tittle_1;
            TextView tvCosplayTittle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCosplayTittle1 == null) {
                break missingId;
            }

            id = AppResources.id.tvLanLeft;
            TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLanLeft == null) {
                break missingId;
            }

            id = AppResources.id.tvLanRight;
            TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
            if (tvLanRight == null) {
                break missingId;
            }

            id = AppResources.id.vBackIv;
            ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
            if (vBackIv == null) {
                break missingId;
            }

            id = AppResources.id.vRecycleView;
            // The lookup is generic and takes its type from the declared variable, so a view with
            // this id but a different class fails with ClassCastException at this assignment.
            AutoScrollRecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (vRecycleView == null) {
                break missingId;
            }

            id = AppResources.id.vSpaceLine;
            View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceLine == null) {
                break missingId;
            }

            id = AppResources.id.vTitleLayout;
            ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (vTitleLayout == null) {
                break missingId;
            }

            id = AppResources.id.vTitleTv;
            TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (vTitleTv == null) {
                break missingId;
            }

            id = AppResources.id.vTvLeft;
            TextView vTvLeft = ViewBindings.findChildViewById(rootView, id);
            if (vTvLeft == null) {
                break missingId;
            }

            id = AppResources.id.vTvRight;
            TextView vTvRight = ViewBindings.findChildViewById(rootView, id);
            if (vTvRight == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException only once all id lookups have succeeded.
            return new TranslateFragmentCosplayBinding((ConstraintLayout) rootView, ivListBackground,
                    ivListUpRight, ivPauseButton, ivSelectIcon, llContent, llLanLeft, llLanRight,
                    llLeftRoot, llRightRoot, llSimulControl, llTopLR, lottieWaveSimul,
                    tvCosplayTittle, tvCosplayTittle1, tvLanLeft, tvLanRight, vBackIv, vRecycleView,
                    vSpaceLine, vTitleLayout, vTitleTv, vTvLeft, vTvRight);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to a fixed prefix, so a missing vTvRight, for example,
        // yields a message ending in that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
