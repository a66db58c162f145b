/*
 * Gives typed access to the views of the fragment_custom_trans layout: two CommonLengthEditText
 * inputs, a CommonButton, an arrow image and three texts. inflate turns the layout into a view
 * tree and hands its root to bind. bind looks up seven IDs in order and stores them through the
 * private constructor. The first missing ID stops the lookups and is reported in a thrown
 * exception, so every field of a returned object refers to a found view.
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

public final class FragmentCustomTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnComplete;

  /**
   * These fields keep the custom view types declared in the layout; bind casts each found view to
   * its field's type.
   */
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

  @NonNull
  public final TextView tvTips;

  /**
   * Private so that instances come only from bind, where each argument was checked against null.
   */
  private FragmentCustomTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnComplete, @NonNull CommonLengthEditText etSource,
      @NonNull CommonLengthEditText etTarget, @NonNull ImageView ivArrow,
      @NonNull TextView tvSource, @NonNull TextView tvTarget, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.etSource = etSource;
    this.etTarget = etTarget;
    this.ivArrow = ivArrow;
    this.tvSource = tvSource;
    this.tvTarget = tvTarget;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is used, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so bind receives this
    // layout's root, and attachToParent true requires a non-null parent for the addView call
    // below.
    View root = inflater.inflate(AppResources.layout.fragment_custom_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTransBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the missing view's ID here.
    int id;
    missingId: {
      id = AppResources.id.btn_complete;
      // This assignment casts the generic lookup result to CommonButton. A view of another type
      // under btn_complete therefore throws ClassCastException instead of breaking out of the
      // block.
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

      id = AppResources.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned views; the root cast requires a
      // ConstraintLayout root.
      return new FragmentCustomTransBinding((ConstraintLayout) rootView, btnComplete, etSource,
          etTarget, ivArrow, tvSource, tvTarget, tvTips);
    }
    // Converts the ID to its resource name so the exception text identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
