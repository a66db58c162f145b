/*
 * Builds a typed holder for the side-by-side layout. It inflates the layout or accepts an existing
 * root, resolves each required left, right and shared child view by resource id, and stores the
 * references in final fields. The inflate overloads funnel into bind, which alone calls the
 * private constructor, so a binding is only ever created with every view present. The first id
 * that cannot be found stops bind with a NullPointerException naming that resource. The root view
 * is cast to ConstraintLayout and serves both as the private root and as rootSideBySideMode.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

/**
 * The fields are assigned once in the constructor and never change, so each binding stays tied to
 * the one view tree it was bound to.
 */
public final class LayoutDualEarbudsSideBySideModeBinding implements ViewBinding {
  /**
   * Holds the same instance as rootSideBySideMode, because bind supplies the cast root for both
   * parameters. It is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout flLeftContainer;

  @NonNull
  public final FrameLayout flLeftTalkButton;

  @NonNull
  public final LinearLayout flRightContainer;

  @NonNull
  public final FrameLayout flRightTalkButton;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivLeftMicStatusIcon;

  @NonNull
  public final ImageView ivLeftTalkIcon;

  @NonNull
  public final ImageView ivMuteSideBySide;

  @NonNull
  public final ImageView ivRestoreStandard;

  @NonNull
  public final ImageView ivRightMicStatusIcon;

  @NonNull
  public final ImageView ivRightTalkIcon;

  @NonNull
  public final ImageView ivSwapLangSideBySide;

  @NonNull
  public final ImageView ivSwitchFaceToFace;

  @NonNull
  public final LinearLayout llLeftMicStatus;

  @NonNull
  public final LinearLayout llRightMicStatus;

  @NonNull
  public final LinearLayout llSideBySideControls;

  /**
   * This field is not found by id: it is the bound root itself after the cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootSideBySideMode;

  /**
   * Neither message list gets an adapter or layout manager here; the binding only exposes them.
   */
  @NonNull
  public final RecyclerView rvLeftMessages;

  @NonNull
  public final RecyclerView rvRightMessages;

  @NonNull
  public final TextView tvLeftGuideTip;

  @NonNull
  public final TextView tvLeftMicStatus;

  @NonNull
  public final TextView tvRightGuideTip;

  @NonNull
  public final TextView tvRightMicStatus;

  /**
   * Only bind calls this, and only once every view has been found. The parameters line up by
   * position with the call at the end of bind. Many adjacent ones are ImageViews or LinearLayouts,
   * so reordering them would compile silently while mixing up left and right.
   */
  private LayoutDualEarbudsSideBySideModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull LinearLayout flLeftContainer,
      @NonNull FrameLayout flLeftTalkButton, @NonNull LinearLayout flRightContainer,
      @NonNull FrameLayout flRightTalkButton, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivLeftMicStatusIcon, @NonNull ImageView ivLeftTalkIcon,
      @NonNull ImageView ivMuteSideBySide, @NonNull ImageView ivRestoreStandard,
      @NonNull ImageView ivRightMicStatusIcon, @NonNull ImageView ivRightTalkIcon,
      @NonNull ImageView ivSwapLangSideBySide, @NonNull ImageView ivSwitchFaceToFace,
      @NonNull LinearLayout llLeftMicStatus, @NonNull LinearLayout llRightMicStatus,
      @NonNull LinearLayout llSideBySideControls, @NonNull ConstraintLayout rootSideBySideMode,
      @NonNull RecyclerView rvLeftMessages, @NonNull RecyclerView rvRightMessages,
      @NonNull TextView tvLeftGuideTip, @NonNull TextView tvLeftMicStatus,
      @NonNull TextView tvRightGuideTip, @NonNull TextView tvRightMicStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.flLeftContainer = flLeftContainer;
    this.flLeftTalkButton = flLeftTalkButton;
    this.flRightContainer = flRightContainer;
    this.flRightTalkButton = flRightTalkButton;
    this.guidelineCenter = guidelineCenter;
    this.ivLeftMicStatusIcon = ivLeftMicStatusIcon;
    this.ivLeftTalkIcon = ivLeftTalkIcon;
    this.ivMuteSideBySide = ivMuteSideBySide;
    this.ivRestoreStandard = ivRestoreStandard;
    this.ivRightMicStatusIcon = ivRightMicStatusIcon;
    this.ivRightTalkIcon = ivRightTalkIcon;
    this.ivSwapLangSideBySide = ivSwapLangSideBySide;
    this.ivSwitchFaceToFace = ivSwitchFaceToFace;
    this.llLeftMicStatus = llLeftMicStatus;
    this.llRightMicStatus = llRightMicStatus;
    this.llSideBySideControls = llSideBySideControls;
    this.rootSideBySideMode = rootSideBySideMode;
    this.rvLeftMessages = rvLeftMessages;
    this.rvRightMessages = rvRightMessages;
    this.tvLeftGuideTip = tvLeftGuideTip;
    this.tvLeftMicStatus = tvLeftMicStatus;
    this.tvRightGuideTip = tvRightGuideTip;
    this.tvRightMicStatus = tvRightMicStatus;
  }

  /**
   * Gives back the top-level ConstraintLayout, the view to show or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the layout attributes on the root have no
   * parent type to turn into layout params.
   */
  @NonNull
  public static LayoutDualEarbudsSideBySideModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it without a
   * check. A null parent is only allowed when attachToParent is false.
   */
  @NonNull
  public static LayoutDualEarbudsSideBySideModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root and not the parent. That
    // root is what bind must receive. Passing parent still yields layout params that suit it.
    View root = inflater.inflate(R_2.layout.layout_dual_earbuds_side_by_side_mode, parent, false);
    // The manual addView appends the root after any children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a set order and gives up at the first absent one. For example, a
   * layout without tvLeftGuideTip passes every check up to rvRightMessages, then fails with a
   * message naming tvLeftGuideTip.
   */
  @NonNull
  public static LayoutDualEarbudsSideBySideModeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still holds that lookup's id for the
    // message after the block.
    int id;
    // A break from any failed check leaves this labeled block and falls through to the throw. The
    // success path returns inside the block and never reaches it.
    missingId: {
      id = R_2.id.divider;
      // Looks only among the views under rootView and returns null when no match exists; the check
      // below treats that null as a missing view.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R_2.id.flLeftContainer;
      LinearLayout flLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLeftContainer == null) {
        break missingId;
      }

      id = R_2.id.flLeftTalkButton;
      FrameLayout flLeftTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (flLeftTalkButton == null) {
        break missingId;
      }

      id = R_2.id.flRightContainer;
      LinearLayout flRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R_2.id.flRightTalkButton;
      FrameLayout flRightTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (flRightTalkButton == null) {
        break missingId;
      }

      id = R_2.id.guidelineCenter;
      // The Guideline is checked like every other child, so a layout that drops it cannot be
      // bound.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R_2.id.ivLeftMicStatusIcon;
      ImageView ivLeftMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMicStatusIcon == null) {
        break missingId;
      }

      id = R_2.id.ivLeftTalkIcon;
      ImageView ivLeftTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTalkIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMuteSideBySide;
      ImageView ivMuteSideBySide = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteSideBySide == null) {
        break missingId;
      }

      id = R_2.id.ivRestoreStandard;
      ImageView ivRestoreStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreStandard == null) {
        break missingId;
      }

      id = R_2.id.ivRightMicStatusIcon;
      ImageView ivRightMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMicStatusIcon == null) {
        break missingId;
      }

      id = R_2.id.ivRightTalkIcon;
      ImageView ivRightTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTalkIcon == null) {
        break missingId;
      }

      id = R_2.id.ivSwapLangSideBySide;
      ImageView ivSwapLangSideBySide = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapLangSideBySide == null) {
        break missingId;
      }

      id = R_2.id.ivSwitchFaceToFace;
      ImageView ivSwitchFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFaceToFace == null) {
        break missingId;
      }

      id = R_2.id.llLeftMicStatus;
      LinearLayout llLeftMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLeftMicStatus == null) {
        break missingId;
      }

      id = R_2.id.llRightMicStatus;
      LinearLayout llRightMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRightMicStatus == null) {
        break missingId;
      }

      id = R_2.id.llSideBySideControls;
      LinearLayout llSideBySideControls = ViewBindings.findChildViewById(rootView, id);
      if (llSideBySideControls == null) {
        break missingId;
      }

      // Cast from the root instead of looked up. A root of another type would throw
      // ClassCastException here, once the seventeen lookups above have succeeded.
      ConstraintLayout rootSideBySideMode = (ConstraintLayout) rootView;

      id = R_2.id.rvLeftMessages;
      RecyclerView rvLeftMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftMessages == null) {
        break missingId;
      }

      id = R_2.id.rvRightMessages;
      RecyclerView rvRightMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvRightMessages == null) {
        break missingId;
      }

      id = R_2.id.tvLeftGuideTip;
      TextView tvLeftGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideTip == null) {
        break missingId;
      }

      id = R_2.id.tvLeftMicStatus;
      TextView tvLeftMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMicStatus == null) {
        break missingId;
      }

      id = R_2.id.tvRightGuideTip;
      TextView tvRightGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightGuideTip == null) {
        break missingId;
      }

      id = R_2.id.tvRightMicStatus;
      TextView tvRightMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMicStatus == null) {
        break missingId;
      }

      // All twenty-three lookups succeeded by this point, so no argument is null. The root is
      // passed both as rootView and as rootSideBySideMode.
      return new LayoutDualEarbudsSideBySideModeBinding((ConstraintLayout) rootView, divider,
          flLeftContainer, flLeftTalkButton, flRightContainer, flRightTalkButton, guidelineCenter,
          ivLeftMicStatusIcon, ivLeftTalkIcon, ivMuteSideBySide, ivRestoreStandard,
          ivRightMicStatusIcon, ivRightTalkIcon, ivSwapLangSideBySide, ivSwitchFaceToFace,
          llLeftMicStatus, llRightMicStatus, llSideBySideControls, rootSideBySideMode,
          rvLeftMessages, rvRightMessages, tvLeftGuideTip, tvLeftMicStatus, tvRightGuideTip,
          tvRightMicStatus);
    }
    // Converts the failing id into its package:type/entry resource name, ending for example in
    // id/divider, so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this surfaces at bind time for any layout that lacks a required child,
    // rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
