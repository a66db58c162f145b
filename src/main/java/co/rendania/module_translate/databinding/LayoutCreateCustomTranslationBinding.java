/*
 * Binds the create custom translation layout to typed fields: a complete button, source and target
 * CommonLengthEditText fields, an arrow icon, source and target labels and a line view. inflate
 * builds the tree and hands its root to bind, which can also be applied to an existing tree. bind
 * checks the seven ids in a fixed order and keeps every view in a final field. The first missing
 * id ends binding with a NullPointerException naming that resource, so a partly filled binding is
 * never returned.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.edittext.CommonLengthEditText;

public final class LayoutCreateCustomTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CommonButton: the view found under btn_complete must be that type, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CommonButton btnComplete;

  @NonNull
  public final CommonLengthEditText etSource;

  @NonNull
  public final CommonLengthEditText etTarget;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTarget;

  /**
   * Plain View, so any view type under v_line passes the lookup.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public static LayoutCreateCustomTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree comes back detached, and the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateCustomTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false so it returns the layout root, which bind casts. When
    // attachToParent is true, parent must not be null for the addView below.
    View root = inflater.inflate(AppResources.layout.layout_create_custom_translation, parent, false);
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
   * Only bind calls this private constructor, after all seven views were found.
   */
  private LayoutCreateCustomTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnComplete, @NonNull CommonLengthEditText etSource,
      @NonNull CommonLengthEditText etTarget, @NonNull ImageView ivArrow,
      @NonNull TextView tvSource, @NonNull TextView tvTarget, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.etSource = etSource;
    this.etTarget = etTarget;
    this.ivArrow = ivArrow;
    this.tvSource = tvSource;
    this.tvTarget = tvTarget;
    this.vLine = vLine;
  }

  @NonNull
  public static LayoutCreateCustomTranslationBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.btn_complete;
      CommonButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = AppResources.id.et_source;
      CommonLengthEditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = AppResources.id.et_target;
      CommonLengthEditText etTarget = ViewBindings.findChildViewById(rootView, id);
      if (etTarget == null) {
        break missingId;
      }

      id = AppResources.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = AppResources.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = AppResources.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = AppResources.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LayoutCreateCustomTranslationBinding((ConstraintLayout) rootView, btnComplete,
          etSource, etTarget, ivArrow, tvSource, tvTarget, vLine);
    }
    // With the order above, if et_target and tv_source are both absent, only et_target is
    // reported, since the checks stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
