/*
 * Binds the side-by-side layout by turning its layout resource into a view tree with inflate and
 * then handing that tree to bind. bind looks up each required child by id and passes every result
 * to the private constructor, so every public field is set once and is non-null in any binding it
 * returns. Callers either inflate a fresh tree or call bind on a tree they already hold, and both
 * paths end in bind. If any required child is absent, bind throws instead of returning a partial
 * binding.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import co.rendania.module_translate.AppResources;

/**
 * Holds twenty-one public view fields plus the private root; one of those fields,
 * rootSideBySideMode, is the root itself, so callers reach every view directly without further
 * lookups.
 */
public final class LayoutSideBySideModeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object stored in rootSideBySideMode, because bind
   * passes the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout flLeftContainer;

  @NonNull
  public final LinearLayout flRightContainer;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivLeftMicStatusIcon;

  @NonNull
  public final ImageView ivMicSideBySide;

  @NonNull
  public final ImageView ivMuteSideBySide;

  @NonNull
  public final ImageView ivRestoreStandard;

  @NonNull
  public final ImageView ivRightMicStatusIcon;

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
   * Not looked up by id: bind assigns the cast root view here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootSideBySideMode;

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
   * Private, so bind is the only way to build a binding; it stores each argument as given and
   * relies on bind having rejected nulls.
   */
  private LayoutSideBySideModeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout flLeftContainer, @NonNull LinearLayout flRightContainer,
      @NonNull Guideline guidelineCenter, @NonNull ImageView ivLeftMicStatusIcon,
      @NonNull ImageView ivMicSideBySide, @NonNull ImageView ivMuteSideBySide,
      @NonNull ImageView ivRestoreStandard, @NonNull ImageView ivRightMicStatusIcon,
      @NonNull ImageView ivSwapLangSideBySide, @NonNull ImageView ivSwitchFaceToFace,
      @NonNull LinearLayout llLeftMicStatus, @NonNull LinearLayout llRightMicStatus,
      @NonNull LinearLayout llSideBySideControls, @NonNull ConstraintLayout rootSideBySideMode,
      @NonNull RecyclerView rvLeftMessages, @NonNull RecyclerView rvRightMessages,
      @NonNull TextView tvLeftGuideTip, @NonNull TextView tvLeftMicStatus,
      @NonNull TextView tvRightGuideTip, @NonNull TextView tvRightMicStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.flLeftContainer = flLeftContainer;
    this.flRightContainer = flRightContainer;
    this.guidelineCenter = guidelineCenter;
    this.ivLeftMicStatusIcon = ivLeftMicStatusIcon;
    this.ivMicSideBySide = ivMicSideBySide;
    this.ivMuteSideBySide = ivMuteSideBySide;
    this.ivRestoreStandard = ivRestoreStandard;
    this.ivRightMicStatusIcon = ivRightMicStatusIcon;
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
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static LayoutSideBySideModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the inflater returns the new root
   * rather than the parent, while a non-null parent still lets it build layout params for that
   * root. When attachToParent is true, the root is added afterwards through addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutSideBySideModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_side_by_side_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView for twenty ids in a fixed order and stops at the first one not found, so
   * only that id is reported even when several are missing.
   */
  @NonNull
  public static LayoutSideBySideModeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in 'id'.
    int id;
    missingId: {
      id = AppResources.id.divider;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view found under this id but of another class throws ClassCastException instead of taking
      // the missing-id path.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.flLeftContainer;
      LinearLayout flLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLeftContainer == null) {
        break missingId;
      }

      id = AppResources.id.flRightContainer;
      LinearLayout flRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = AppResources.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = AppResources.id.ivLeftMicStatusIcon;
      ImageView ivLeftMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMicStatusIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivMicSideBySide;
      ImageView ivMicSideBySide = ViewBindings.findChildViewById(rootView, id);
      if (ivMicSideBySide == null) {
        break missingId;
      }

      id = AppResources.id.ivMuteSideBySide;
      ImageView ivMuteSideBySide = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteSideBySide == null) {
        break missingId;
      }

      id = AppResources.id.ivRestoreStandard;
      ImageView ivRestoreStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreStandard == null) {
        break missingId;
      }

      id = AppResources.id.ivRightMicStatusIcon;
      ImageView ivRightMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMicStatusIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivSwapLangSideBySide;
      ImageView ivSwapLangSideBySide = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapLangSideBySide == null) {
        break missingId;
      }

      id = AppResources.id.ivSwitchFaceToFace;
      ImageView ivSwitchFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFaceToFace == null) {
        break missingId;
      }

      id = AppResources.id.llLeftMicStatus;
      LinearLayout llLeftMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLeftMicStatus == null) {
        break missingId;
      }

      id = AppResources.id.llRightMicStatus;
      LinearLayout llRightMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRightMicStatus == null) {
        break missingId;
      }

      id = AppResources.id.llSideBySideControls;
      LinearLayout llSideBySideControls = ViewBindings.findChildViewById(rootView, id);
      if (llSideBySideControls == null) {
        break missingId;
      }

      // This cast runs after fourteen lookups have succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view exception.
      ConstraintLayout rootSideBySideMode = (ConstraintLayout) rootView;

      id = AppResources.id.rvLeftMessages;
      RecyclerView rvLeftMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftMessages == null) {
        break missingId;
      }

      id = AppResources.id.rvRightMessages;
      RecyclerView rvRightMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvRightMessages == null) {
        break missingId;
      }

      id = AppResources.id.tvLeftGuideTip;
      TextView tvLeftGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideTip == null) {
        break missingId;
      }

      id = AppResources.id.tvLeftMicStatus;
      TextView tvLeftMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMicStatus == null) {
        break missingId;
      }

      id = AppResources.id.tvRightGuideTip;
      TextView tvRightGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightGuideTip == null) {
        break missingId;
      }

      id = AppResources.id.tvRightMicStatus;
      TextView tvRightMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMicStatus == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root is cast again and passed
      // twice, as rootView and as rootSideBySideMode.
      return new LayoutSideBySideModeBinding((ConstraintLayout) rootView, divider, flLeftContainer,
          flRightContainer, guidelineCenter, ivLeftMicStatusIcon, ivMicSideBySide, ivMuteSideBySide,
          ivRestoreStandard, ivRightMicStatusIcon, ivSwapLangSideBySide, ivSwitchFaceToFace,
          llLeftMicStatus, llRightMicStatus, llSideBySideControls, rootSideBySideMode,
          rvLeftMessages, rvRightMessages, tvLeftGuideTip, tvLeftMicStatus, tvRightGuideTip,
          tvRightMicStatus);
    }
    // Reached only through a break, with id holding the first missing id; getResourceName turns it
    // into a full resource name so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
