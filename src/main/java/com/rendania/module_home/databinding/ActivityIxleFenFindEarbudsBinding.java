/*
 * Binds the views of the find-earbuds screen layout to typed final fields, so callers reach them
 * without repeated id lookups. Either inflate overload inflates the layout and hands the new root
 * to bind. bind looks up thirteen required child views in a fixed order and constructs the binding
 * only when every one is found. The first missing view stops the lookups and raises a
 * NullPointerException naming that view's resource id. Apart from the view references the object
 * keeps no state, and getRoot returns the root ConstraintLayout.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

import org.libpag.PAGView;

public final class ActivityIxleFenFindEarbudsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout before constructing the binding, so a
   * layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null, because the private constructor is reached only
   * from bind after each lookup returned a view.
   */
  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llPlayLeft;

  @NonNull
  public final LinearLayout llPlayRight;

  /**
   * Declared as libpag's PAGView, so the layout must use that class or a subclass under this id;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PAGView pagAnimation;

  @NonNull
  public final TextView tvPlayLeft;

  @NonNull
  public final TextView tvPlayRight;

  @NonNull
  public final TextView tvSideLeft;

  @NonNull
  public final TextView tvSideRight;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityIxleFenFindEarbudsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivBack, @NonNull ImageView ivIconLeft,
      @NonNull ImageView ivIconRight, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llPlayLeft, @NonNull LinearLayout llPlayRight,
      @NonNull PAGView pagAnimation, @NonNull TextView tvPlayLeft, @NonNull TextView tvPlayRight,
      @NonNull TextView tvSideLeft, @NonNull TextView tvSideRight, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.llButtons = llButtons;
    this.llPlayLeft = llPlayLeft;
    this.llPlayRight = llPlayRight;
    this.pagAnimation = pagAnimation;
    this.tvPlayLeft = tvPlayLeft;
    this.tvPlayRight = tvPlayRight;
    this.tvSideLeft = tvSideLeft;
    this.tvSideRight = tvSideRight;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build layout params for the root, so
   * the layout_* attributes on the root are not applied.
   */
  @NonNull
  public static ActivityIxleFenFindEarbudsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxleFenFindEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and attaching is done below, because with true the inflater would return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_live_talk_find_earbuds, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in alphabetical field order. The first null breaks out of the labeled block
   * while id still holds that view's id. Example: if ivBack and tvStatus are both absent, the
   * lookups stop at ivBack and only ivBack is reported.
   */
  @NonNull
  public static ActivityIxleFenFindEarbudsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.clTopBar;
      // findChildViewById searches the root's descendants but does not match the root view itself.
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIconLeft;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.ivIconRight;
      ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llPlayLeft;
      LinearLayout llPlayLeft = ViewBindings.findChildViewById(rootView, id);
      if (llPlayLeft == null) {
        break missingId;
      }

      id = R.id.llPlayRight;
      LinearLayout llPlayRight = ViewBindings.findChildViewById(rootView, id);
      if (llPlayRight == null) {
        break missingId;
      }

      id = R.id.pagAnimation;
      PAGView pagAnimation = ViewBindings.findChildViewById(rootView, id);
      if (pagAnimation == null) {
        break missingId;
      }

      id = R.id.tvPlayLeft;
      TextView tvPlayLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLeft == null) {
        break missingId;
      }

      id = R.id.tvPlayRight;
      TextView tvPlayRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRight == null) {
        break missingId;
      }

      id = R.id.tvSideLeft;
      TextView tvSideLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSideLeft == null) {
        break missingId;
      }

      id = R.id.tvSideRight;
      TextView tvSideRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSideRight == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ActivityIxleFenFindEarbudsBinding((ConstraintLayout) rootView, clTopBar, ivBack,
          ivIconLeft, ivIconRight, llButtons, llPlayLeft, llPlayRight, pagAnimation, tvPlayLeft,
          tvPlayRight, tvSideLeft, tvSideRight, tvStatus);
    }
    // getResourceName yields the full package:type/entry form, for example a name ending in
    // id/clTopBar, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
