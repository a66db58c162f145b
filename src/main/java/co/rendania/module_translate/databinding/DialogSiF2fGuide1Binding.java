/*
 * Holds typed references to the views of the dialog_si_f2f_guide1 layout, filled in by bind either
 * after inflate or from an already inflated root. bind checks 15 child IDs in a fixed order and
 * throws a NullPointerException naming the first one that is absent, so a built instance has no
 * null fields. Two of those IDs, include_left and include_right, are not stored as views. Each is
 * passed to ViewBlurDialogLineUpBinding.bind and the returned binding is kept instead, so the left
 * and right parts reach their own children through those nested bindings.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineUpBinding;

public final class DialogSiF2fGuide1Binding implements ViewBinding {
    /**
     * The inflated root. It is private and read through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvDesc;

    @NonNull
    public final CardView cvLanChooseLeft;

    @NonNull
    public final CardView cvLanChooseRight;

    /**
     * Holds the nested binding built from the view under include_left, not that view itself.
     */
    @NonNull
    public final ViewBlurDialogLineUpBinding includeLeft;

    @NonNull
    public final ViewBlurDialogLineUpBinding includeRight;

    @NonNull
    public final RealtimeBlurView realtimeBlurView;

    @NonNull
    public final Guideline translateGuideline2;

    @NonNull
    public final TextView translateTextview;

    @NonNull
    public final TextView translateTextview2;

    @NonNull
    public final TextView translateTextview3;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final TextView tvDirectionL;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvLanguageL;

    @NonNull
    public final TextView tvNext;

    /**
     * Private, so bind is the only way to build an instance. It stores each argument as given,
     * after bind has checked that every one is non-null.
     */
    private DialogSiF2fGuide1Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cvDesc,
            @NonNull CardView cvLanChooseLeft, @NonNull CardView cvLanChooseRight,
            @NonNull ViewBlurDialogLineUpBinding includeLeft,
            @NonNull ViewBlurDialogLineUpBinding includeRight,
            @NonNull RealtimeBlurView realtimeBlurView, @NonNull Guideline translateGuideline2,
            @NonNull TextView translateTextview, @NonNull TextView translateTextview2,
            @NonNull TextView translateTextview3, @NonNull TextView tvDirection,
            @NonNull TextView tvDirectionL, @NonNull TextView tvLanguage,
            @NonNull TextView tvLanguageL, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.cvDesc = cvDesc;
        this.cvLanChooseLeft = cvLanChooseLeft;
        this.cvLanChooseRight = cvLanChooseRight;
        this.includeLeft = includeLeft;
        this.includeRight = includeRight;
        this.realtimeBlurView = realtimeBlurView;
        this.translateGuideline2 = translateGuideline2;
        this.translateTextview = translateTextview;
        this.translateTextview2 = translateTextview2;
        this.translateTextview3 = translateTextview3;
        this.tvDirection = tvDirection;
        this.tvDirectionL = tvDirectionL;
        this.tvLanguage = tvLanguage;
        this.tvLanguageL = tvLanguageL;
        this.tvNext = tvNext;
    }

    /**
     * Returns the root passed to bind, typed as ConstraintLayout instead of the interface's View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the caller must add
     * getRoot() to a container.
     */
    @NonNull
    public static DialogSiF2fGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params, because false is always passed to LayoutInflater.
     * The root is added by hand when attachToParent is true, and parent must then be non-null or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static DialogSiF2fGuide1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.dialog_si_f2f_guide1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child under rootView in field order. Each typed assignment casts the generic
     * result, so a view of the wrong class throws a ClassCastException there. Only an absent ID
     * breaks to the NullPointerException below.
     */
    @NonNull
    public static DialogSiF2fGuide1Binding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID of the failed lookup.
        int id;
        missingId: {
            id = AppResources.id.cv_desc;
            CardView cvDesc = ViewBindings.findChildViewById(rootView, id);
            if (cvDesc == null) {
                break missingId;
            }

            id = AppResources.id.cv_lan_choose_left;
            CardView cvLanChooseLeft = ViewBindings.findChildViewById(rootView, id);
            if (cvLanChooseLeft == null) {
                break missingId;
            }

            id = AppResources.id.cv_lan_choose_right;
            CardView cvLanChooseRight = ViewBindings.findChildViewById(rootView, id);
            if (cvLanChooseRight == null) {
                break missingId;
            }

            id = AppResources.id.include_left;
            // Found as a plain View, because only the nested binding's bind gives typed access to
            // the included layout's children.
            View includeLeft = ViewBindings.findChildViewById(rootView, id);
            if (includeLeft == null) {
                break missingId;
            }
            // The nested bind runs right after the null check and before include_right is looked
            // up. Any exception it raises therefore surfaces before the later IDs are checked.
            ViewBlurDialogLineUpBinding binding_includeLeft = ViewBlurDialogLineUpBinding.bind(includeLeft);

            id = AppResources.id.include_right;
            View includeRight = ViewBindings.findChildViewById(rootView, id);
            if (includeRight == null) {
                break missingId;
            }
            // Same pattern as include_left. The two nested bindings are separate objects even
            // though they share a class.
            ViewBlurDialogLineUpBinding binding_includeRight = ViewBlurDialogLineUpBinding.bind(includeRight);

            id = AppResources.id.realtimeBlurView;
            RealtimeBlurView realtimeBlurView = ViewBindings.findChildViewById(rootView, id);
            if (realtimeBlurView == null) {
                break missingId;
            }

            id = AppResources.id.translate_guideline2;
            Guideline translateGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (translateGuideline2 == null) {
                break missingId;
            }

            id = AppResources.id.translate_textview;
            TextView translateTextview = ViewBindings.findChildViewById(rootView, id);
            if (translateTextview == null) {
                break missingId;
            }

            id = AppResources.id.translate_textview2;
            TextView translateTextview2 = ViewBindings.findChildViewById(rootView, id);
            if (translateTextview2 == null) {
                break missingId;
            }

            id = AppResources.id.translate_textview3;
            TextView translateTextview3 = ViewBindings.findChildViewById(rootView, id);
            if (translateTextview3 == null) {
                break missingId;
            }

            id = AppResources.id.tv_direction;
            TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvDirection == null) {
                break missingId;
            }

            id = AppResources.id.tv_direction_l;
            TextView tvDirectionL = ViewBindings.findChildViewById(rootView, id);
            if (tvDirectionL == null) {
                break missingId;
            }

            id = AppResources.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = AppResources.id.tvLanguageL;
            TextView tvLanguageL = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageL == null) {
                break missingId;
            }

            id = AppResources.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Reached only after all 15 lookups succeed. The arguments must follow the
            // constructor's order. tvDirection and tvDirectionL, like tvLanguage and tvLanguageL,
            // are all TextView, so swapping them would compile and mix up the fields.
            return new DialogSiF2fGuide1Binding((ConstraintLayout) rootView, cvDesc,
                    cvLanChooseLeft, cvLanChooseRight, binding_includeLeft, binding_includeRight,
                    realtimeBlurView, translateGuideline2, translateTextview, translateTextview2,
                    translateTextview3, tvDirection, tvDirectionL, tvLanguage, tvLanguageL, tvNext);
        }
        // Converts the ID of the first failed lookup into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
