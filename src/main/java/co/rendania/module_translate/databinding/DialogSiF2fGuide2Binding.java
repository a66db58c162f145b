/*
 * Binds the dialog_si_f2f_guide2 layout to four typed members: two nested bindings built from the
 * views under cv_item and include_center, plus two views. bind looks each ID up in order and stops
 * at the first absent one with a NullPointerException naming it. Otherwise it builds the instance
 * through the private constructor, so no field is ever null.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.LottieWaveView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineDownBinding;

public final class DialogSiF2fGuide2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Despite the cv prefix, this holds an ItemGuideDialogBinding built from the view under
     * cv_item, not a CardView.
     */
    @NonNull
    public final ItemGuideDialogBinding cvItem;

    @NonNull
    public final ViewBlurDialogLineDownBinding includeCenter;

    @NonNull
    public final RealtimeBlurView translateRealtimeblurview;

    /**
     * Typed as this module's LottieWaveView. The view under v_lottie_wave_view must be that class,
     * or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final LottieWaveView vLottieWaveView;

    private DialogSiF2fGuide2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ItemGuideDialogBinding cvItem,
            @NonNull ViewBlurDialogLineDownBinding includeCenter,
            @NonNull RealtimeBlurView translateRealtimeblurview,
            @NonNull LottieWaveView vLottieWaveView) {
        this.rootView = rootView;
        this.cvItem = cvItem;
        this.includeCenter = includeCenter;
        this.translateRealtimeblurview = translateRealtimeblurview;
        this.vLottieWaveView = vLottieWaveView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSiF2fGuide2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater always receives false, so the root is attached by hand only when
     * attachToParent is true. In that case parent must be non-null or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static DialogSiF2fGuide2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.dialog_si_f2f_guide2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks cv_item, include_center, translate_realtimeblurview and v_lottie_wave_view in that
     * order, so with several missing the message names the earliest.
     */
    @NonNull
    public static DialogSiF2fGuide2Binding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID of the failed lookup.
        int id;
        missingId: {
            id = AppResources.id.cv_item;
            View cvItem = ViewBindings.findChildViewById(rootView, id);
            if (cvItem == null) {
                break missingId;
            }
            // Builds the nested binding before include_center is looked up. An exception from it
            // therefore comes ahead of any later missing-ID error.
            ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

            id = AppResources.id.include_center;
            View includeCenter = ViewBindings.findChildViewById(rootView, id);
            if (includeCenter == null) {
                break missingId;
            }
            ViewBlurDialogLineDownBinding binding_includeCenter = ViewBlurDialogLineDownBinding.bind(includeCenter);

            id = AppResources.id.translate_realtimeblurview;
            RealtimeBlurView translateRealtimeblurview = ViewBindings.findChildViewById(rootView, id);
            if (translateRealtimeblurview == null) {
                break missingId;
            }

            id = AppResources.id.v_lottie_wave_view;
            LottieWaveView vLottieWaveView = ViewBindings.findChildViewById(rootView, id);
            if (vLottieWaveView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The root must be a ConstraintLayout for
            // this cast.
            return new DialogSiF2fGuide2Binding((ConstraintLayout) rootView, binding_cvItem,
                    binding_includeCenter, translateRealtimeblurview, vLottieWaveView);
        }
        // The message ends with the missing view's full resource name, not its numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
