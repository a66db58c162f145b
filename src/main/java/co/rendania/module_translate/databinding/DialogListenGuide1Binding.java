/*
 * Binds the dialog_listen_guide1 layout under a ConstraintLayout root. The views under cv_item and
 * include_center are exposed as nested bindings from the comm package, alongside a
 * RealtimeBlurView and an ImageView. bind finds each child by id, hands the two subtree roots to
 * their own binding classes, and builds the object only if all four ids resolve. The first missing
 * id ends the lookups with a NullPointerException naming it.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineDownBinding;

public final class DialogListenGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under cv_item, so the views inside that subtree are
   * reached through its fields rather than through a bare View.
   */
  @NonNull
  public final ItemGuideDialogBinding cvItem;

  @NonNull
  public final ViewBlurDialogLineDownBinding includeCenter;

  @NonNull
  public final RealtimeBlurView translateRealtimeblurview;

  @NonNull
  public final ImageView vRecordBtn;

  /**
   * Receives the nested bindings that bind has already built, never raw views, for cvItem and
   * includeCenter.
   */
  private DialogListenGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGuideDialogBinding cvItem, @NonNull ViewBlurDialogLineDownBinding includeCenter,
      @NonNull RealtimeBlurView translateRealtimeblurview, @NonNull ImageView vRecordBtn) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.includeCenter = includeCenter;
    this.translateRealtimeblurview = translateRealtimeblurview;
    this.vRecordBtn = vRecordBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListenGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListenGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.dialog_listen_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListenGuide1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The view under cv_item is looked up as a plain View and only then wrapped by
      // ItemGuideDialogBinding.bind, so this class reports a missing cv_item itself, before any
      // nested bind runs.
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

      id = AppResources.id.vRecordBtn;
      ImageView vRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (vRecordBtn == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw views found for cv_item and include_center.
      return new DialogListenGuide1Binding((ConstraintLayout) rootView, binding_cvItem,
          binding_includeCenter, translateRealtimeblurview, vRecordBtn);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
