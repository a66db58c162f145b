/*
 * Binds the face-to-face layout, which holds mirrored top and bottom panels, each with its own
 * message list, guide tip and mic status row, plus a shared control row. inflate creates the
 * layout under optional parent params and then calls bind. bind resolves twenty children by id in
 * a fixed order and stops at the first one that is absent. The root itself fills a twenty-first
 * public field. Every field is final and set once in the private constructor, so a binding never
 * holds a null view.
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

public final class LayoutFaceToFaceModeBinding implements ViewBinding {
  /**
   * Same object as rootFaceToFaceMode; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so callers get only the View API unless they cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout flBottomContainer;

  @NonNull
  public final LinearLayout flTopContainer;

  /**
   * A Guideline is a View in the hierarchy, so it is looked up and required like the others.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivBottomMicStatusIcon;

  @NonNull
  public final ImageView ivMicFaceToFace;

  @NonNull
  public final ImageView ivMuteFaceToFace;

  @NonNull
  public final ImageView ivRestoreStandard;

  @NonNull
  public final ImageView ivSwapLangFaceToFace;

  @NonNull
  public final ImageView ivSwitchSideBySide;

  @NonNull
  public final ImageView ivTopMicStatusIcon;

  @NonNull
  public final LinearLayout llBottomMicStatus;

  @NonNull
  public final LinearLayout llFaceToFaceControls;

  @NonNull
  public final LinearLayout llTopMicStatus;

  /**
   * Not a child: bind sets it to the root view itself, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout rootFaceToFaceMode;

  @NonNull
  public final RecyclerView rvBottomMessages;

  @NonNull
  public final RecyclerView rvTopMessages;

  @NonNull
  public final TextView tvBottomGuideTip;

  @NonNull
  public final TextView tvBottomMicStatus;

  @NonNull
  public final TextView tvTopGuideTip;

  @NonNull
  public final TextView tvTopMicStatus;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, so swapping
   * two ImageViews or TextViews would still compile but wire the wrong views.
   */
  private LayoutFaceToFaceModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull LinearLayout flBottomContainer,
      @NonNull LinearLayout flTopContainer, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivBottomMicStatusIcon, @NonNull ImageView ivMicFaceToFace,
      @NonNull ImageView ivMuteFaceToFace, @NonNull ImageView ivRestoreStandard,
      @NonNull ImageView ivSwapLangFaceToFace, @NonNull ImageView ivSwitchSideBySide,
      @NonNull ImageView ivTopMicStatusIcon, @NonNull LinearLayout llBottomMicStatus,
      @NonNull LinearLayout llFaceToFaceControls, @NonNull LinearLayout llTopMicStatus,
      @NonNull ConstraintLayout rootFaceToFaceMode, @NonNull RecyclerView rvBottomMessages,
      @NonNull RecyclerView rvTopMessages, @NonNull TextView tvBottomGuideTip,
      @NonNull TextView tvBottomMicStatus, @NonNull TextView tvTopGuideTip,
      @NonNull TextView tvTopMicStatus) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.flBottomContainer = flBottomContainer;
    this.flTopContainer = flTopContainer;
    this.guidelineCenter = guidelineCenter;
    this.ivBottomMicStatusIcon = ivBottomMicStatusIcon;
    this.ivMicFaceToFace = ivMicFaceToFace;
    this.ivMuteFaceToFace = ivMuteFaceToFace;
    this.ivRestoreStandard = ivRestoreStandard;
    this.ivSwapLangFaceToFace = ivSwapLangFaceToFace;
    this.ivSwitchSideBySide = ivSwitchSideBySide;
    this.ivTopMicStatusIcon = ivTopMicStatusIcon;
    this.llBottomMicStatus = llBottomMicStatus;
    this.llFaceToFaceControls = llFaceToFaceControls;
    this.llTopMicStatus = llTopMicStatus;
    this.rootFaceToFaceMode = rootFaceToFaceMode;
    this.rvBottomMessages = rvBottomMessages;
    this.rvTopMessages = rvTopMessages;
    this.tvBottomGuideTip = tvBottomGuideTip;
    this.tvBottomMicStatus = tvBottomMicStatus;
    this.tvTopGuideTip = tvTopGuideTip;
    this.tvTopMicStatus = tvTopMicStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceToFaceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceToFaceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Passing
    // parent still lets the inflater build matching layout params.
    View root = inflater.inflate(AppResources.layout.layout_face_to_face_mode, parent, false);
    // Added only on request; when attached, the view joins the parent's children after its
    // existing ones.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceToFaceModeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was absent.
    int id;
    // Lookups run in this order, and the first null breaks out. If both dividerLine and
    // tvTopMicStatus were missing, only dividerLine would be reported.
    missingId: {
      id = AppResources.id.dividerLine;
      // The generic return type takes the variable's type. A view found under this id but of
      // another class would fail at the assignment with ClassCastException rather than returning
      // null.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = AppResources.id.flBottomContainer;
      LinearLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = AppResources.id.flTopContainer;
      LinearLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = AppResources.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = AppResources.id.ivBottomMicStatusIcon;
      ImageView ivBottomMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMicStatusIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivMicFaceToFace;
      ImageView ivMicFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (ivMicFaceToFace == null) {
        break missingId;
      }

      id = AppResources.id.ivMuteFaceToFace;
      ImageView ivMuteFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteFaceToFace == null) {
        break missingId;
      }

      id = AppResources.id.ivRestoreStandard;
      ImageView ivRestoreStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreStandard == null) {
        break missingId;
      }

      id = AppResources.id.ivSwapLangFaceToFace;
      ImageView ivSwapLangFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapLangFaceToFace == null) {
        break missingId;
      }

      id = AppResources.id.ivSwitchSideBySide;
      ImageView ivSwitchSideBySide = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSideBySide == null) {
        break missingId;
      }

      id = AppResources.id.ivTopMicStatusIcon;
      ImageView ivTopMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMicStatusIcon == null) {
        break missingId;
      }

      id = AppResources.id.llBottomMicStatus;
      LinearLayout llBottomMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMicStatus == null) {
        break missingId;
      }

      id = AppResources.id.llFaceToFaceControls;
      LinearLayout llFaceToFaceControls = ViewBindings.findChildViewById(rootView, id);
      if (llFaceToFaceControls == null) {
        break missingId;
      }

      id = AppResources.id.llTopMicStatus;
      LinearLayout llTopMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llTopMicStatus == null) {
        break missingId;
      }

      // No lookup is needed here, since the root is always present. The cast fails unless the
      // layout's top view is a ConstraintLayout.
      ConstraintLayout rootFaceToFaceMode = (ConstraintLayout) rootView;

      id = AppResources.id.rvBottomMessages;
      RecyclerView rvBottomMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomMessages == null) {
        break missingId;
      }

      id = AppResources.id.rvTopMessages;
      RecyclerView rvTopMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvTopMessages == null) {
        break missingId;
      }

      id = AppResources.id.tvBottomGuideTip;
      TextView tvBottomGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomGuideTip == null) {
        break missingId;
      }

      id = AppResources.id.tvBottomMicStatus;
      TextView tvBottomMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMicStatus == null) {
        break missingId;
      }

      id = AppResources.id.tvTopGuideTip;
      TextView tvTopGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopGuideTip == null) {
        break missingId;
      }

      id = AppResources.id.tvTopMicStatus;
      TextView tvTopMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMicStatus == null) {
        break missingId;
      }

      // rootView and rootFaceToFaceMode refer to the same object, so the root is passed twice.
      return new LayoutFaceToFaceModeBinding((ConstraintLayout) rootView, dividerLine,
          flBottomContainer, flTopContainer, guidelineCenter, ivBottomMicStatusIcon, ivMicFaceToFace,
          ivMuteFaceToFace, ivRestoreStandard, ivSwapLangFaceToFace, ivSwitchSideBySide,
          ivTopMicStatusIcon, llBottomMicStatus, llFaceToFaceControls, llTopMicStatus,
          rootFaceToFaceMode, rvBottomMessages, rvTopMessages, tvBottomGuideTip, tvBottomMicStatus,
          tvTopGuideTip, tvTopMicStatus);
    }
    // Reached only via a break. It converts the failing id to its full resource name, for example
    // "<package>:id/rvTopMessages", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
