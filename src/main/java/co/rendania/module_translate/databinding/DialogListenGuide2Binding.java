/*
 * Binds the dialog_listen_guide2 layout, which has the same cv_item, include_center and
 * translate_realtimeblurview children as dialog_listen_guide1. Its fourth view differs: a
 * LottieWaveView from this module's widget package takes the place of the ImageView. bind looks up
 * the four ids in order and wraps the views under cv_item and include_center in their nested
 * binding classes. It throws a NullPointerException naming the first id that resolves to nothing.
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

public final class DialogListenGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemGuideDialogBinding cvItem;

  @NonNull
  public final ViewBlurDialogLineDownBinding includeCenter;

  @NonNull
  public final RealtimeBlurView translateRealtimeblurview;

  /**
   * Typed as LottieWaveView, so the view under v_lottie_wave_view must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieWaveView vLottieWaveView;

  private DialogListenGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGuideDialogBinding cvItem, @NonNull ViewBlurDialogLineDownBinding includeCenter,
      @NonNull RealtimeBlurView translateRealtimeblurview, @NonNull LottieWaveView vLottieWaveView) {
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
  public static DialogListenGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListenGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root; if attaching is asked
    // for, it follows below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_listen_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListenGuide2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is cv_item, include_center, translate_realtimeblurview, v_lottie_wave_view; if
    // only the last were absent, both nested bindings would already be built when the block exits
    // with id set to AppResources.id.v_lottie_wave_view.
    missingId: {
      id = AppResources.id.cv_item;
      View cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }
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

      // Reached only after all four ids resolved; the root cast requires a ConstraintLayout.
      return new DialogListenGuide2Binding((ConstraintLayout) rootView, binding_cvItem,
          binding_includeCenter, translateRealtimeblurview, vLottieWaveView);
    }
    // Names the failing view through its resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
