/*
 * Binds the dialog_si_sbs_guide2 layout to its root and four required children, one of which,
 * cv_item, is wrapped in a nested ItemGuideDialogBinding. inflate inflates the layout detached and
 * passes the root to bind. bind checks cv_item, ll_pag, translate_guideline3 and
 * translate_realtimeblurview in that order and throws with the first one missing; otherwise it
 * builds the binding through the private constructor.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;

public final class DialogSiSbsGuide2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemGuideDialogBinding cvItem;

    /**
     * ll_pag
     */
    @NonNull
    public final FrameLayout llPag;

    @NonNull
    public final Guideline translateGuideline3;

    /**
     * Typed as the blur widget class, so its own API is available without a cast.
     */
    @NonNull
    public final RealtimeBlurView translateRealtimeblurview;

    @NonNull
    public static DialogSiSbsGuide2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSiSbsGuide2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated unattached, so root is the layout's top view, not parent. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R_2.layout.dialog_si_sbs_guide2, parent, false);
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

    private DialogSiSbsGuide2Binding(@NonNull ConstraintLayout rootView,
                                      @NonNull ItemGuideDialogBinding cvItem,
                                      @NonNull FrameLayout llPag,
                                      @NonNull Guideline translateGuideline3,
                                      @NonNull RealtimeBlurView translateRealtimeblurview) {
        this.rootView = rootView;
        this.cvItem = cvItem;
        this.llPag = llPag;
        this.translateGuideline3 = translateGuideline3;
        this.translateRealtimeblurview = translateRealtimeblurview;
    }

    @NonNull
    public static DialogSiSbsGuide2Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block lets every failed lookup jump to one shared throw below. If ll_pag is
        // missing, the two later views are not searched at all.
        missingId: {
            id = R_2.id.cv_item;
            View cvItem = ViewBindings.findChildViewById(rootView, id);
            if (cvItem == null) {
                break missingId;
            }
            // Bound right after its lookup, so a problem inside the included layout shows up
            // before ll_pag is checked.
            ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

            id = R_2.id.ll_pag;
            FrameLayout llPag = ViewBindings.findChildViewById(rootView, id);
            if (llPag == null) {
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

            // Requires the bound view to be a ConstraintLayout; a different root type throws
            // ClassCastException here.
            return new DialogSiSbsGuide2Binding((ConstraintLayout) rootView, binding_cvItem, llPag,
                    translateGuideline3, translateRealtimeblurview);
        }
        // id is the last value assigned before the break, which is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
