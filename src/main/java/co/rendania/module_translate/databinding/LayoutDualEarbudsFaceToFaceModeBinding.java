/*
 * Builds a typed holder for the face-to-face layout: it either inflates the layout or wraps a root
 * that is already inflated, then finds each required child view by resource id and keeps the
 * references in final fields. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor, so an instance exists only when every lookup succeeded. A missing child
 * makes bind throw a NullPointerException that carries the resource name of the first id it could
 * not find. The root must be a ConstraintLayout, because it is cast to one for both the root field
 * and rootFaceToFaceMode.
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
 * Instances cannot change after construction. Every view reference is fixed by bind and never
 * replaced, so a caller that inflates the layout again needs a new binding.
 */
public final class LayoutDualEarbudsFaceToFaceModeBinding implements ViewBinding {
  /**
   * This is the same object as rootFaceToFaceMode, since bind passes the cast root for both. It is
   * kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout flBottomContainer;

  @NonNull
  public final FrameLayout flBottomTalkButton;

  @NonNull
  public final LinearLayout flTopContainer;

  @NonNull
  public final FrameLayout flTopTalkButton;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivBottomMicStatusIcon;

  @NonNull
  public final ImageView ivBottomTalkIcon;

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
  public final ImageView ivTopTalkIcon;

  @NonNull
  public final LinearLayout llBottomMicStatus;

  @NonNull
  public final LinearLayout llFaceToFaceControls;

  @NonNull
  public final LinearLayout llTopMicStatus;

  /**
   * This view is not looked up by id. bind casts the root view itself, so this field holds the
   * layout's top-level view and not a child.
   */
  @NonNull
  public final ConstraintLayout rootFaceToFaceMode;

  /**
   * No adapter or layout manager is set on either list here; the binding only holds the
   * references.
   */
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
   * The constructor is private, so bind is the only way to build an instance, and only after all
   * lookups succeed. The argument order must match the call at the end of bind. Neighbouring
   * parameters share types, so two swapped ImageViews would still compile but fill the wrong
   * fields.
   */
  private LayoutDualEarbudsFaceToFaceModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull LinearLayout flBottomContainer,
      @NonNull FrameLayout flBottomTalkButton, @NonNull LinearLayout flTopContainer,
      @NonNull FrameLayout flTopTalkButton, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivBottomMicStatusIcon, @NonNull ImageView ivBottomTalkIcon,
      @NonNull ImageView ivMuteFaceToFace, @NonNull ImageView ivRestoreStandard,
      @NonNull ImageView ivSwapLangFaceToFace, @NonNull ImageView ivSwitchSideBySide,
      @NonNull ImageView ivTopMicStatusIcon, @NonNull ImageView ivTopTalkIcon,
      @NonNull LinearLayout llBottomMicStatus, @NonNull LinearLayout llFaceToFaceControls,
      @NonNull LinearLayout llTopMicStatus, @NonNull ConstraintLayout rootFaceToFaceMode,
      @NonNull RecyclerView rvBottomMessages, @NonNull RecyclerView rvTopMessages,
      @NonNull TextView tvBottomGuideTip, @NonNull TextView tvBottomMicStatus,
      @NonNull TextView tvTopGuideTip, @NonNull TextView tvTopMicStatus) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.flBottomContainer = flBottomContainer;
    this.flBottomTalkButton = flBottomTalkButton;
    this.flTopContainer = flTopContainer;
    this.flTopTalkButton = flTopTalkButton;
    this.guidelineCenter = guidelineCenter;
    this.ivBottomMicStatusIcon = ivBottomMicStatusIcon;
    this.ivBottomTalkIcon = ivBottomTalkIcon;
    this.ivMuteFaceToFace = ivMuteFaceToFace;
    this.ivRestoreStandard = ivRestoreStandard;
    this.ivSwapLangFaceToFace = ivSwapLangFaceToFace;
    this.ivSwitchSideBySide = ivSwitchSideBySide;
    this.ivTopMicStatusIcon = ivTopMicStatusIcon;
    this.ivTopTalkIcon = ivTopTalkIcon;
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

  /**
   * Returns the top-level ConstraintLayout, which is the view a caller places on screen or adds to
   * a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes have no parent to build layout
   * params from, and nothing is attached.
   */
  @NonNull
  public static LayoutDualEarbudsFaceToFaceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly. When it is false, parent may be null and only guides the layout params.
   */
  @NonNull
  public static LayoutDualEarbudsFaceToFaceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, makes inflate return the layout's own root rather
    // than the parent, which is the view bind needs. The parent still lets the inflater create
    // layout params of the matching type.
    View root = inflater.inflate(R_2.layout.layout_dual_earbuds_face_to_face_mode, parent, false);
    // Attaching by hand afterwards adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and stops at the first one not found. For example, if
   * the layout lacked ivMuteFaceToFace, the lookups from dividerLine through ivBottomTalkIcon
   * would succeed, and the throw would then name ivMuteFaceToFace.
   */
  @NonNull
  public static LayoutDualEarbudsFaceToFaceModeBinding bind(@NonNull View rootView) {
    // Holds the id being tried at each step. After a break it still names the view that was
    // missing, which the error message relies on.
    int id;
    // This is a labeled block. Any failed lookup breaks out to the throw below, while success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R_2.id.dividerLine;
      // Searches the views under rootView for the id and gives null rather than throwing when none
      // matches. The null check turns that into a break.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R_2.id.flBottomContainer;
      LinearLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R_2.id.flBottomTalkButton;
      FrameLayout flBottomTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (flBottomTalkButton == null) {
        break missingId;
      }

      id = R_2.id.flTopContainer;
      LinearLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R_2.id.flTopTalkButton;
      FrameLayout flTopTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (flTopTalkButton == null) {
        break missingId;
      }

      id = R_2.id.guidelineCenter;
      // Even the Guideline, which draws nothing, is required; a layout without it fails here like
      // any visible child.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R_2.id.ivBottomMicStatusIcon;
      ImageView ivBottomMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMicStatusIcon == null) {
        break missingId;
      }

      id = R_2.id.ivBottomTalkIcon;
      ImageView ivBottomTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomTalkIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMuteFaceToFace;
      ImageView ivMuteFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteFaceToFace == null) {
        break missingId;
      }

      id = R_2.id.ivRestoreStandard;
      ImageView ivRestoreStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreStandard == null) {
        break missingId;
      }

      id = R_2.id.ivSwapLangFaceToFace;
      ImageView ivSwapLangFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapLangFaceToFace == null) {
        break missingId;
      }

      id = R_2.id.ivSwitchSideBySide;
      ImageView ivSwitchSideBySide = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSideBySide == null) {
        break missingId;
      }

      id = R_2.id.ivTopMicStatusIcon;
      ImageView ivTopMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMicStatusIcon == null) {
        break missingId;
      }

      id = R_2.id.ivTopTalkIcon;
      ImageView ivTopTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTalkIcon == null) {
        break missingId;
      }

      id = R_2.id.llBottomMicStatus;
      LinearLayout llBottomMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMicStatus == null) {
        break missingId;
      }

      id = R_2.id.llFaceToFaceControls;
      LinearLayout llFaceToFaceControls = ViewBindings.findChildViewById(rootView, id);
      if (llFaceToFaceControls == null) {
        break missingId;
      }

      id = R_2.id.llTopMicStatus;
      LinearLayout llTopMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llTopMicStatus == null) {
        break missingId;
      }

      // The root is cast rather than found. If it is not a ConstraintLayout this throws
      // ClassCastException, not the missing-id error, but only after the seventeen earlier lookups
      // have passed.
      ConstraintLayout rootFaceToFaceMode = (ConstraintLayout) rootView;

      id = R_2.id.rvBottomMessages;
      RecyclerView rvBottomMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomMessages == null) {
        break missingId;
      }

      id = R_2.id.rvTopMessages;
      RecyclerView rvTopMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvTopMessages == null) {
        break missingId;
      }

      id = R_2.id.tvBottomGuideTip;
      TextView tvBottomGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomGuideTip == null) {
        break missingId;
      }

      id = R_2.id.tvBottomMicStatus;
      TextView tvBottomMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMicStatus == null) {
        break missingId;
      }

      id = R_2.id.tvTopGuideTip;
      TextView tvTopGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopGuideTip == null) {
        break missingId;
      }

      id = R_2.id.tvTopMicStatus;
      TextView tvTopMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMicStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views, so every constructor argument
      // is non-null. The root appears twice, once as rootView and once as rootFaceToFaceMode.
      return new LayoutDualEarbudsFaceToFaceModeBinding((ConstraintLayout) rootView, dividerLine,
          flBottomContainer, flBottomTalkButton, flTopContainer, flTopTalkButton, guidelineCenter,
          ivBottomMicStatusIcon, ivBottomTalkIcon, ivMuteFaceToFace, ivRestoreStandard,
          ivSwapLangFaceToFace, ivSwitchSideBySide, ivTopMicStatusIcon, ivTopTalkIcon,
          llBottomMicStatus, llFaceToFaceControls, llTopMicStatus, rootFaceToFaceMode,
          rvBottomMessages, rvTopMessages, tvBottomGuideTip, tvBottomMicStatus, tvTopGuideTip,
          tvTopMicStatus);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, ending for
    // example in id/tvTopMicStatus, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. A layout missing any child
    // fails when bind runs, not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
