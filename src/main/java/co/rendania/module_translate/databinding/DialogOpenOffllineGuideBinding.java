/*
 * Inflates the dialog_open_offlline_guide layout, or wraps an existing view, and exposes four
 * child views plus one nested binding as final fields. Both inflate overloads end in bind. bind
 * checks each id in order and throws on the first one missing, so a returned binding always has
 * every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.databinding.ViewBlurDialogLineUpBinding;

public final class DialogOpenOffllineGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvDesc;

  @NonNull
  public final TextView translateTextview;

  @NonNull
  public final TextView translateTextview2;

  @NonNull
  public final TextView tvNext;

  /**
   * This field holds a binding object, not a view. bind finds the view with id v_line and passes
   * it to ViewBlurDialogLineUpBinding.bind, so the included layout's own children are reached
   * through vLine.
   */
  @NonNull
  public final ViewBlurDialogLineUpBinding vLine;

  @NonNull
  public static DialogOpenOffllineGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenOffllineGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which is what bind
    // searches and casts. Attaching happens afterwards through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R_2.layout.dialog_open_offlline_guide, parent, false);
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

  private DialogOpenOffllineGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvDesc, @NonNull TextView translateTextview,
      @NonNull TextView translateTextview2, @NonNull TextView tvNext,
      @NonNull ViewBlurDialogLineUpBinding vLine) {
    this.rootView = rootView;
    this.cvDesc = cvDesc;
    this.translateTextview = translateTextview;
    this.translateTextview2 = translateTextview2;
    this.tvNext = tvNext;
    this.vLine = vLine;
  }

  @NonNull
  public static DialogOpenOffllineGuideBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, with its id kept for the error.
    int id;
    missingId: {
      id = R_2.id.cv_desc;
      CardView cvDesc = ViewBindings.findChildViewById(rootView, id);
      if (cvDesc == null) {
        break missingId;
      }

      id = R_2.id.translate_textview;
      TextView translateTextview = ViewBindings.findChildViewById(rootView, id);
      if (translateTextview == null) {
        break missingId;
      }

      id = R_2.id.translate_textview2;
      TextView translateTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (translateTextview2 == null) {
        break missingId;
      }

      id = R_2.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R_2.id.v_line;
      // This view is looked up as a plain View because only its presence is checked here. The
      // nested binding is built from it on the next step.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }
      ViewBlurDialogLineUpBinding binding_vLine = ViewBlurDialogLineUpBinding.bind(vLine);

      return new DialogOpenOffllineGuideBinding((ConstraintLayout) rootView, cvDesc,
          translateTextview, translateTextview2, tvNext, binding_vLine);
    }
    // This is reached only after a break. id still holds the resource id of the first missing
    // view, for example R_2.id.tv_next when only tv_next is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
