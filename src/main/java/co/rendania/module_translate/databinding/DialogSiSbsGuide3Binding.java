/*
 * Binds the dialog_si_sbs_guide3 layout to its root and seventeen required children. Most of them
 * come in left and right pairs of ImageViews, LinearLayouts, LottieWaveViews and TextViews. The
 * inflate overloads inflate the layout unattached and pass the root to bind. bind searches for
 * each child in field declaration order and throws with the first id it cannot find. cv_item and
 * translate_include4 are included layouts exposed as nested bindings, so their inner views are
 * reached through those objects. After construction the binding only holds final references.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.LottieWaveView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.lihang.ShadowLayout;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineDownBinding;

public final class DialogSiSbsGuide3Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, which must therefore be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemGuideDialogBinding cvItem;

    @NonNull
    public final ImageView ivRecordLeft;

    @NonNull
    public final ImageView ivRecordRight;

    @NonNull
    public final LinearLayout llBottomLeft;

    /**
     * Each side has a plain LinearLayout and a Recording one. All four are found independently,
     * and a missing one fails the whole bind.
     */
    @NonNull
    public final LinearLayout llBottomLeftRecording;

    @NonNull
    public final LinearLayout llBottomRight;

    @NonNull
    public final LinearLayout llBottomRightRecording;

    /**
     * ll_pag
     */
    @NonNull
    public final RelativeLayout llPag;

    /**
     * The binding only stores this LottieWaveView from the module's ui.widget package; it neither
     * starts nor configures it.
     */
    @NonNull
    public final LottieWaveView lottieWaveLeft;

    @NonNull
    public final LottieWaveView lottieWaveRight;

    /**
     * Typed as the ShadowLayout class from com.lihang, so its own API is reachable without a cast.
     */
    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final Guideline translateGuideline3;

    /**
     * Nested binding for translate_include4 rather than the view; the included layout's views are
     * reached through it.
     */
    @NonNull
    public final ViewBlurDialogLineDownBinding translateInclude4;

    @NonNull
    public final RealtimeBlurView translateRealtimeblurview;

    @NonNull
    public final TextView tvLanLeftBottom;

    @NonNull
    public final TextView tvLanRightBottom;

    /**
     * A plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vSpaceLine2;

    @NonNull
    public static DialogSiSbsGuide3Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false yields a detached root that the caller must add to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSiSbsGuide3Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, which bind needs, not
        // parent. A true attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R_2.layout.dialog_si_sbs_guide3, parent, false);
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
     * Private, so instances exist only after bind has found all seventeen children; it just stores
     * the references.
     */
    private DialogSiSbsGuide3Binding(@NonNull ConstraintLayout rootView,
                                      @NonNull ItemGuideDialogBinding cvItem,
                                      @NonNull ImageView ivRecordLeft,
                                      @NonNull ImageView ivRecordRight,
                                      @NonNull LinearLayout llBottomLeft,
                                      @NonNull LinearLayout llBottomLeftRecording,
                                      @NonNull LinearLayout llBottomRight,
                                      @NonNull LinearLayout llBottomRightRecording,
                                      @NonNull RelativeLayout llPag,
                                      @NonNull LottieWaveView lottieWaveLeft,
                                      @NonNull LottieWaveView lottieWaveRight,
                                      @NonNull ShadowLayout shadowLayout,
                                      @NonNull Guideline translateGuideline3,
                                      @NonNull ViewBlurDialogLineDownBinding translateInclude4,
                                      @NonNull RealtimeBlurView translateRealtimeblurview,
                                      @NonNull TextView tvLanLeftBottom,
                                      @NonNull TextView tvLanRightBottom,
                                      @NonNull View vSpaceLine2) {
        this.rootView = rootView;
        this.cvItem = cvItem;
        this.ivRecordLeft = ivRecordLeft;
        this.ivRecordRight = ivRecordRight;
        this.llBottomLeft = llBottomLeft;
        this.llBottomLeftRecording = llBottomLeftRecording;
        this.llBottomRight = llBottomRight;
        this.llBottomRightRecording = llBottomRightRecording;
        this.llPag = llPag;
        this.lottieWaveLeft = lottieWaveLeft;
        this.lottieWaveRight = lottieWaveRight;
        this.shadowLayout = shadowLayout;
        this.translateGuideline3 = translateGuideline3;
        this.translateInclude4 = translateInclude4;
        this.translateRealtimeblurview = translateRealtimeblurview;
        this.tvLanLeftBottom = tvLanLeftBottom;
        this.tvLanRightBottom = tvLanRightBottom;
        this.vSpaceLine2 = vSpaceLine2;
    }

    @NonNull
    public static DialogSiSbsGuide3Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Seventeen lookups run in field order. If both llBottomRight and tvLanRightBottom are
        // missing, the message names llBottomRight, because it is checked earlier and the search
        // stops there.
        missingId: {
            id = R_2.id.cv_item;
            View cvItem = ViewBindings.findChildViewById(rootView, id);
            if (cvItem == null) {
                break missingId;
            }
            // Bound before any later lookup, so a failure inside the included layout's bind
            // surfaces first.
            ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

            id = R_2.id.ivRecordLeft;
            ImageView ivRecordLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordLeft == null) {
                break missingId;
            }

            id = R_2.id.ivRecordRight;
            ImageView ivRecordRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordRight == null) {
                break missingId;
            }

            id = R_2.id.llBottomLeft;
            LinearLayout llBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLeft == null) {
                break missingId;
            }

            id = R_2.id.llBottomLeftRecording;
            LinearLayout llBottomLeftRecording = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLeftRecording == null) {
                break missingId;
            }

            id = R_2.id.llBottomRight;
            LinearLayout llBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llBottomRight == null) {
                break missingId;
            }

            id = R_2.id.llBottomRightRecording;
            LinearLayout llBottomRightRecording = ViewBindings.findChildViewById(rootView, id);
            if (llBottomRightRecording == null) {
                break missingId;
            }

            id = R_2.id.ll_pag;
            RelativeLayout llPag = ViewBindings.findChildViewById(rootView, id);
            if (llPag == null) {
                break missingId;
            }

            id = R_2.id.lottie_wave_left;
            LottieWaveView lottieWaveLeft = ViewBindings.findChildViewById(rootView, id);
            if (lottieWaveLeft == null) {
                break missingId;
            }

            id = R_2.id.lottie_wave_right;
            LottieWaveView lottieWaveRight = ViewBindings.findChildViewById(rootView, id);
            if (lottieWaveRight == null) {
                break missingId;
            }

            id = R_2.id.shadowLayout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R_2.id.translate_guideline3;
            Guideline translateGuideline3 = ViewBindings.findChildViewById(rootView, id);
            if (translateGuideline3 == null) {
                break missingId;
            }

            id = R_2.id.translate_include4;
            // Looked up as a plain View and then handed to ViewBlurDialogLineDownBinding.bind. A
            // failure inside that call does not pass through this block's null checks.
            View translateInclude4 = ViewBindings.findChildViewById(rootView, id);
            if (translateInclude4 == null) {
                break missingId;
            }
            ViewBlurDialogLineDownBinding binding_translateInclude4 = ViewBlurDialogLineDownBinding.bind(translateInclude4);

            id = R_2.id.translate_realtimeblurview;
            RealtimeBlurView translateRealtimeblurview = ViewBindings.findChildViewById(rootView, id);
            if (translateRealtimeblurview == null) {
                break missingId;
            }

            id = R_2.id.tvLanLeftBottom;
            TextView tvLanLeftBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvLanLeftBottom == null) {
                break missingId;
            }

            id = R_2.id.tvLanRightBottom;
            TextView tvLanRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvLanRightBottom == null) {
                break missingId;
            }

            id = R_2.id.vSpaceLine2;
            View vSpaceLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceLine2 == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order. Four LinearLayouts, two
            // ImageViews, two LottieWaveViews and two TextViews share types, so a swap would still
            // compile but assign the wrong views to fields.
            return new DialogSiSbsGuide3Binding((ConstraintLayout) rootView, binding_cvItem,
                    ivRecordLeft, ivRecordRight, llBottomLeft, llBottomLeftRecording, llBottomRight,
                    llBottomRightRecording, llPag, lottieWaveLeft, lottieWaveRight, shadowLayout,
                    translateGuideline3, binding_translateInclude4, translateRealtimeblurview,
                    tvLanLeftBottom, tvLanRightBottom, vSpaceLine2);
        }
        // Reached only by a break, so id holds the first view not found, and its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
