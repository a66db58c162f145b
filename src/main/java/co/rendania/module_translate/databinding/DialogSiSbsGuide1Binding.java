/*
 * Binds the dialog_si_sbs_guide1 layout to its root and thirteen required child references. The
 * inflate overloads inflate the layout and pass it to bind. bind searches for every child in the
 * order the fields are declared, stops at the first one it cannot find and throws with that id's
 * resource name. Two children, cv_item and translate_include3, are included layouts and are
 * wrapped in their own binding classes, so their inner views are reached through those nested
 * objects. Once built, the binding only hands out final references and holds no other state.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineUpBinding;

public final class DialogSiSbsGuide1Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, so that view must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemGuideDialogBinding cvItem;

    @NonNull
    public final LinearLayout llLanLeft;

    @NonNull
    public final LinearLayout llLanRight;

    @NonNull
    public final ConstraintLayout llLeftRoot;

    @NonNull
    public final ConstraintLayout llRightRoot;

    @NonNull
    public final CardView llTopLR;

    /**
     * Nested binding for the translate_include3 view; the included layout's own children are
     * reached through it.
     */
    @NonNull
    public final ViewBlurDialogLineUpBinding translateInclude3;

    @NonNull
    public final RealtimeBlurView translateRealtimeblurview;

    @NonNull
    public final TextView tvLanLeft;

    @NonNull
    public final TextView tvLanRight;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vSpaceLine;

    @NonNull
    public final TextView vTvLeft;

    @NonNull
    public final TextView vTvRight;

    @NonNull
    public static DialogSiSbsGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false gives a detached root that the caller must place in a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSiSbsGuide1Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root rather than parent, which
        // is what bind needs. Attachment, when asked for, is done by addView and then needs a
        // non-null parent.
        View root = inflater.inflate(R_2.layout.dialog_si_sbs_guide1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so every instance comes from bind after all lookups have succeeded; it only stores
     * the references.
     */
    private DialogSiSbsGuide1Binding(@NonNull ConstraintLayout rootView,
                                      @NonNull ItemGuideDialogBinding cvItem,
                                      @NonNull LinearLayout llLanLeft,
                                      @NonNull LinearLayout llLanRight,
                                      @NonNull ConstraintLayout llLeftRoot,
                                      @NonNull ConstraintLayout llRightRoot,
                                      @NonNull CardView llTopLR,
                                      @NonNull ViewBlurDialogLineUpBinding translateInclude3,
                                      @NonNull RealtimeBlurView translateRealtimeblurview,
                                      @NonNull TextView tvLanLeft,
                                      @NonNull TextView tvLanRight,
                                      @NonNull View vSpaceLine,
                                      @NonNull TextView vTvLeft,
                                      @NonNull TextView vTvRight) {
        this.rootView = rootView;
        this.cvItem = cvItem;
        this.llLanLeft = llLanLeft;
        this.llLanRight = llLanRight;
        this.llLeftRoot = llLeftRoot;
        this.llRightRoot = llRightRoot;
        this.llTopLR = llTopLR;
        this.translateInclude3 = translateInclude3;
        this.translateRealtimeblurview = translateRealtimeblurview;
        this.tvLanLeft = tvLanLeft;
        this.tvLanRight = tvLanRight;
        this.vSpaceLine = vSpaceLine;
        this.vTvLeft = vTvLeft;
        this.vTvRight = vTvRight;
    }

    @NonNull
    public static DialogSiSbsGuide1Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups run from cv_item and llLanLeft through to vTvRight. If both tvLanLeft and
        // vTvLeft are missing, the exception names tvLanLeft because it is checked first.
        missingId: {
            id = R_2.id.cv_item;
            View cvItem = ViewBindings.findChildViewById(rootView, id);
            if (cvItem == null) {
                break missingId;
            }
            // The wrapping happens before the next lookup, so any failure inside the included
            // layout's bind surfaces ahead of the checks for the views that follow.
            ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

            id = R_2.id.llLanLeft;
            LinearLayout llLanLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLanLeft == null) {
                break missingId;
            }

            id = R_2.id.llLanRight;
            LinearLayout llLanRight = ViewBindings.findChildViewById(rootView, id);
            if (llLanRight == null) {
                break missingId;
            }

            id = R_2.id.llLeftRoot;
            ConstraintLayout llLeftRoot = ViewBindings.findChildViewById(rootView, id);
            if (llLeftRoot == null) {
                break missingId;
            }

            id = R_2.id.llRightRoot;
            ConstraintLayout llRightRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRightRoot == null) {
                break missingId;
            }

            id = R_2.id.llTopLR;
            CardView llTopLR = ViewBindings.findChildViewById(rootView, id);
            if (llTopLR == null) {
                break missingId;
            }

            id = R_2.id.translate_include3;
            // Found as a plain View because it is the included layout's root, and then handed to
            // ViewBlurDialogLineUpBinding.bind.
            View translateInclude3 = ViewBindings.findChildViewById(rootView, id);
            if (translateInclude3 == null) {
                break missingId;
            }
            ViewBlurDialogLineUpBinding binding_translateInclude3 = ViewBlurDialogLineUpBinding.bind(translateInclude3);

            id = R_2.id.translate_realtimeblurview;
            RealtimeBlurView translateRealtimeblurview = ViewBindings.findChildViewById(rootView, id);
            if (translateRealtimeblurview == null) {
                break missingId;
            }

            id = R_2.id.tvLanLeft;
            TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLanLeft == null) {
                break missingId;
            }

            id = R_2.id.tvLanRight;
            TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
            if (tvLanRight == null) {
                break missingId;
            }

            id = R_2.id.vSpaceLine;
            View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceLine == null) {
                break missingId;
            }

            id = R_2.id.vTvLeft;
            TextView vTvLeft = ViewBindings.findChildViewById(rootView, id);
            if (vTvLeft == null) {
                break missingId;
            }

            id = R_2.id.vTvRight;
            TextView vTvRight = ViewBindings.findChildViewById(rootView, id);
            if (vTvRight == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type (four
            // TextViews, two LinearLayouts, two ConstraintLayouts), so a swap would compile yet
            // point fields at the wrong views.
            return new DialogSiSbsGuide1Binding((ConstraintLayout) rootView, binding_cvItem, llLanLeft,
                    llLanRight, llLeftRoot, llRightRoot, llTopLR, binding_translateInclude3,
                    translateRealtimeblurview, tvLanLeft, tvLanRight, vSpaceLine, vTvLeft, vTvRight);
        }
        // Reached only through a break, with id still holding the view that was not found. The
        // resource name makes the message readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
