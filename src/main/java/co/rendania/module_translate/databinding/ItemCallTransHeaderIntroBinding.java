/*
 * Binds the item_call_trans_header_intro layout: two nested ConstraintLayouts, a header image and
 * a power-save switch image. Either inflate overload inflates the layout and delegates to bind.
 * bind resolves the four children in order and throws a NullPointerException naming the first
 * missing id. Construction happens only after all four are found, so every public field is
 * non-null.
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

import co.rendania.module_translate.R_2;

public final class ItemCallTransHeaderIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by id, separate from the root and from clLanguageGuide.
   */
  @NonNull
  public final ConstraintLayout clBeginTip;

  @NonNull
  public final ConstraintLayout clLanguageGuide;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivPowerSaveSwitch;

  /**
   * bind is the only caller, and it passes views it has already confirmed exist.
   */
  private ItemCallTransHeaderIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBeginTip, @NonNull ConstraintLayout clLanguageGuide,
      @NonNull ImageView ivHeader, @NonNull ImageView ivPowerSaveSwitch) {
    this.rootView = rootView;
    this.clBeginTip = clBeginTip;
    this.clLanguageGuide = clLanguageGuide;
    this.ivHeader = ivHeader;
    this.ivPowerSaveSwitch = ivPowerSaveSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallTransHeaderIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallTransHeaderIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R_2.layout.item_call_trans_header_intro, parent, false);
    // addView is called on parent directly, so it must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallTransHeaderIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Order is cl_begin_tip, cl_language_guide, iv_header, iv_power_save_switch. A missing
    // iv_header, for example, stops the search before iv_power_save_switch is checked.
    missingId: {
      id = R_2.id.cl_begin_tip;
      ConstraintLayout clBeginTip = ViewBindings.findChildViewById(rootView, id);
      if (clBeginTip == null) {
        break missingId;
      }

      id = R_2.id.cl_language_guide;
      ConstraintLayout clLanguageGuide = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageGuide == null) {
        break missingId;
      }

      id = R_2.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R_2.id.iv_power_save_switch;
      ImageView ivPowerSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerSaveSwitch == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a non-ConstraintLayout root throws
      // ClassCastException here even when all four children exist.
      return new ItemCallTransHeaderIntroBinding((ConstraintLayout) rootView, clBeginTip,
          clLanguageGuide, ivHeader, ivPowerSaveSwitch);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
