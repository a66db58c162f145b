/*
 * Gives typed, null-checked access to the views of the dialog_si_f2f_guide3 layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child in a
 * fixed order, then either builds the binding or throws with the first id it could not find. The
 * cv_item view is wrapped in its own ItemGuideDialogBinding, so its children are reached through
 * that object rather than through fields here.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;

public final class DialogSiF2fGuide3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding built from the cv_item view, not the view itself.
     */
    @NonNull
    public final ItemGuideDialogBinding cvItem;

    @NonNull
    public final RelativeLayout llSwipePag;

    @NonNull
    public final Guideline translateGuideline3;

    @NonNull
    public final RealtimeBlurView translateRealtimeblurview;

    @NonNull
    public static DialogSiF2fGuide3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSiF2fGuide3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and then added by hand, so root is the
        // layout's own top view, while parent still supplies layout params. If attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R_2.layout.dialog_si_f2f_guide3, parent, false);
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

    private DialogSiF2fGuide3Binding(@NonNull ConstraintLayout rootView,
                                       @NonNull ItemGuideDialogBinding cvItem,
                                       @NonNull RelativeLayout llSwipePag,
                                       @NonNull Guideline translateGuideline3,
                                       @NonNull RealtimeBlurView translateRealtimeblurview) {
        this.rootView = rootView;
        this.cvItem = cvItem;
        this.llSwipePag = llSwipePag;
        this.translateGuideline3 = translateGuideline3;
        this.translateRealtimeblurview = translateRealtimeblurview;
    }

    @NonNull
    public static DialogSiF2fGuide3Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each step sets id before it searches, so a break leaves id on the first missing view.
        // For example, if ll_swipe_pag is absent, the guideline and blur view are never looked up
        // and the message names ll_swipe_pag.
        missingId: {
            id = R_2.id.cv_item;
            View cvItem = ViewBindings.findChildViewById(rootView, id);
            if (cvItem == null) {
                break missingId;
            }
            ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

            id = R_2.id.ll_swipe_pag;
            RelativeLayout llSwipePag = ViewBindings.findChildViewById(rootView, id);
            if (llSwipePag == null) {
                break missingId;
            }

            id = R_2.id.translate_guideline3;
            Guideline translateGuideline3 = ViewBindings.findChildViewById(rootView, id);
            if (translateGuideline3 == null) {
                break missingId;
            }

            id = R_2.id.translate_realtimeblurview;
            RealtimeBlurView translateRealtimeblurview = ViewBindings.findChildViewById(rootView, id);
            if (translateRealtimeblurview == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout; any other type
            // fails here with ClassCastException, not with the missing-view message.
            return new DialogSiF2fGuide3Binding((ConstraintLayout) rootView, binding_cvItem, llSwipePag,
                    translateGuideline3, translateRealtimeblurview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
