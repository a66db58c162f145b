/*
 * Binds a mode card whose root contains two icons, two labels, an inner ConstraintLayout, a spacer
 * and an included mask layout. inflate creates the tree and hands it to bind. bind looks children
 * up in a fixed order, wraps the included mask view in its own binding, and throws at the first id
 * it cannot find. The mask is therefore exposed as a nested binding rather than a bare view.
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

import co.rendania.module_translate.R_2;

public final class ItemTransCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivModeIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout llMode;

  @NonNull
  public final ConstraintLayout mRootLayout;

  @NonNull
  public final TextView tvModeIntro;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final IncludeCardMaskBinding vMaskMode;

  @NonNull
  public final View vSpace;

  @NonNull
  public static ItemTransCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R_2.layout.item_trans_card, parent, false);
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

  private ItemTransCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivModeIcon,
      @NonNull ImageView ivNext, @NonNull ConstraintLayout llMode,
      @NonNull ConstraintLayout mRootLayout, @NonNull TextView tvModeIntro,
      @NonNull TextView tvModeName, @NonNull IncludeCardMaskBinding vMaskMode, @NonNull View vSpace) {
    this.rootView = rootView;
    this.ivModeIcon = ivModeIcon;
    this.ivNext = ivNext;
    this.llMode = llMode;
    this.mRootLayout = mRootLayout;
    this.tvModeIntro = tvModeIntro;
    this.tvModeName = tvModeName;
    this.vMaskMode = vMaskMode;
    this.vSpace = vSpace;
  }

  @NonNull
  public static ItemTransCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.ivModeIcon;
      ImageView ivModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R_2.id.llMode;
      // llMode is a ConstraintLayout found by id beneath the root.
      ConstraintLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      // mRootLayout is the root itself, cast rather than looked up. It is the same object getRoot
      // returns and has no missing-view case.
      ConstraintLayout mRootLayout = (ConstraintLayout) rootView;

      id = R_2.id.tvModeIntro;
      TextView tvModeIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvModeIntro == null) {
        break missingId;
      }

      id = R_2.id.tvModeName;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R_2.id.vMaskMode;
      View vMaskMode = ViewBindings.findChildViewById(rootView, id);
      if (vMaskMode == null) {
        break missingId;
      }
      // The included view is wrapped by IncludeCardMaskBinding.bind before vSpace is checked. A
      // failure inside that call propagates from here even when vSpace is also missing.
      IncludeCardMaskBinding binding_vMaskMode = IncludeCardMaskBinding.bind(vMaskMode);

      id = R_2.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The binding stores the nested mask binding, not the raw vMaskMode view found above.
      return new ItemTransCardBinding((ConstraintLayout) rootView, ivModeIcon, ivNext, llMode,
          mRootLayout, tvModeIntro, tvModeName, binding_vMaskMode, vSpace);
    }
    // For example, when tvModeName is absent the checks stop there and vMaskMode is never wrapped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
