/*
 * Holds typed references to the views of the face-to-face translation screen's layout, so callers
 * skip repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and, at the first absent one, throws with
 * that id's resource name. Otherwise it hands all references to the private constructor, which
 * stores them in final fields that callers read directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ActivityFaceToFaceBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind also stores this same object in
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMicButton;

  @NonNull
  public final FrameLayout flModeContainer;

  @NonNull
  public final FrameLayout flOnboardingContainer;

  @NonNull
  public final FrameLayout flOverlayMicContainer;

  @NonNull
  public final FrameLayout flRecognitionOverlay;

  @NonNull
  public final ImageView ivDisplayMode;

  @NonNull
  public final ImageView ivLeftEarLabel;

  @NonNull
  public final ImageView ivLeftLangIcon;

  @NonNull
  public final ImageView ivMicIcon;

  @NonNull
  public final ImageView ivMicListeningIcon;

  @NonNull
  public final ImageView ivMicPlayingIcon;

  @NonNull
  public final ImageView ivMicStatusIcon;

  @NonNull
  public final ImageView ivMutePlayback;

  @NonNull
  public final ImageView ivRightEarLabel;

  @NonNull
  public final ImageView ivRightLangIcon;

  @NonNull
  public final ImageView ivSwapLang;

  @NonNull
  public final LinearLayout llGuideTip;

  @NonNull
  public final LinearLayout llMicIdleState;

  @NonNull
  public final LinearLayout llMicPlayingState;

  @NonNull
  public final LinearLayout llMicStatus;

  @NonNull
  public final LinearLayout llRecordingState;

  @NonNull
  public final LinearLayout llTitleLang;

  /**
   * Filled by casting the root itself rather than by a child lookup, so rootLayout and getRoot()
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvTranslationList;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvGuidePrimary;

  @NonNull
  public final TextView tvGuideSecondary;

  @NonNull
  public final TextView tvLeftLang;

  @NonNull
  public final TextView tvMicPlaying;

  @NonNull
  public final TextView tvMicStart;

  @NonNull
  public final TextView tvMicStatus;

  @NonNull
  public final TextView tvRightLang;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final LinearLayout vBottomBar;

  @NonNull
  public final ImageView vSettingIcon;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  /**
   * Private so that instances come only from bind, which passes every argument only after checking
   * it against null; the parameters follow the same order as the fields.
   */
  private ActivityFaceToFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMicButton, @NonNull FrameLayout flModeContainer,
      @NonNull FrameLayout flOnboardingContainer, @NonNull FrameLayout flOverlayMicContainer,
      @NonNull FrameLayout flRecognitionOverlay, @NonNull ImageView ivDisplayMode,
      @NonNull ImageView ivLeftEarLabel, @NonNull ImageView ivLeftLangIcon,
      @NonNull ImageView ivMicIcon, @NonNull ImageView ivMicListeningIcon,
      @NonNull ImageView ivMicPlayingIcon, @NonNull ImageView ivMicStatusIcon,
      @NonNull ImageView ivMutePlayback, @NonNull ImageView ivRightEarLabel,
      @NonNull ImageView ivRightLangIcon, @NonNull ImageView ivSwapLang,
      @NonNull LinearLayout llGuideTip, @NonNull LinearLayout llMicIdleState,
      @NonNull LinearLayout llMicPlayingState, @NonNull LinearLayout llMicStatus,
      @NonNull LinearLayout llRecordingState, @NonNull LinearLayout llTitleLang,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvTranslationList,
      @NonNull View statusBarSpacer, @NonNull TextView tvGuidePrimary,
      @NonNull TextView tvGuideSecondary, @NonNull TextView tvLeftLang,
      @NonNull TextView tvMicPlaying, @NonNull TextView tvMicStart, @NonNull TextView tvMicStatus,
      @NonNull TextView tvRightLang, @NonNull TextView tvTimer, @NonNull ImageView vBackIv,
      @NonNull LinearLayout vBottomBar, @NonNull ImageView vSettingIcon,
      @NonNull ConstraintLayout vTitleLayout) {
    // References are stored as given, with no copying or checks; all validation has already
    // happened in bind before this constructor runs.
    this.rootView = rootView;
    this.flMicButton = flMicButton;
    this.flModeContainer = flModeContainer;
    this.flOnboardingContainer = flOnboardingContainer;
    this.flOverlayMicContainer = flOverlayMicContainer;
    this.flRecognitionOverlay = flRecognitionOverlay;
    this.ivDisplayMode = ivDisplayMode;
    this.ivLeftEarLabel = ivLeftEarLabel;
    this.ivLeftLangIcon = ivLeftLangIcon;
    this.ivMicIcon = ivMicIcon;
    this.ivMicListeningIcon = ivMicListeningIcon;
    this.ivMicPlayingIcon = ivMicPlayingIcon;
    this.ivMicStatusIcon = ivMicStatusIcon;
    this.ivMutePlayback = ivMutePlayback;
    this.ivRightEarLabel = ivRightEarLabel;
    this.ivRightLangIcon = ivRightLangIcon;
    this.ivSwapLang = ivSwapLang;
    this.llGuideTip = llGuideTip;
    this.llMicIdleState = llMicIdleState;
    this.llMicPlayingState = llMicPlayingState;
    this.llMicStatus = llMicStatus;
    this.llRecordingState = llRecordingState;
    this.llTitleLang = llTitleLang;
    this.rootLayout = rootLayout;
    this.rvTranslationList = rvTranslationList;
    this.statusBarSpacer = statusBarSpacer;
    this.tvGuidePrimary = tvGuidePrimary;
    this.tvGuideSecondary = tvGuideSecondary;
    this.tvLeftLang = tvLeftLang;
    this.tvMicPlaying = tvMicPlaying;
    this.tvMicStart = tvMicStart;
    this.tvMicStatus = tvMicStatus;
    this.tvRightLang = tvRightLang;
    this.tvTimer = tvTimer;
    this.vBackIv = vBackIv;
    this.vBottomBar = vBottomBar;
    this.vSettingIcon = vSettingIcon;
    this.vTitleLayout = vTitleLayout;
  }

  /**
   * Returns the root captured at construction, the same instance exposed as rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached;
   * the caller has to attach it itself.
   */
  @NonNull
  public static ActivityFaceToFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it without a check.
   */
  @NonNull
  public static ActivityFaceToFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params from parent
    // without attaching; attaching separately below keeps the returned view the layout's own root,
    // since inflating with attach true would return parent instead.
    View root = inflater.inflate(R_2.layout.activity_face_to_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a required child is missing the exception is thrown even
    // though the root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; children are found by id
   * under it, and the root itself is cast for rootLayout and the constructor.
   */
  @NonNull
  public static ActivityFaceToFaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path. id is reassigned before each lookup, so after a break it still holds the id that
    // was not found. Example: if flMicButton resolves but flModeContainer does not, the second
    // check breaks with id equal to R_2.id.flModeContainer, and the exception names that resource.
    missingId: {
      id = R_2.id.flMicButton;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id; that null is what triggers the break.
      FrameLayout flMicButton = ViewBindings.findChildViewById(rootView, id);
      if (flMicButton == null) {
        break missingId;
      }

      id = R_2.id.flModeContainer;
      FrameLayout flModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flModeContainer == null) {
        break missingId;
      }

      id = R_2.id.flOnboardingContainer;
      FrameLayout flOnboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flOnboardingContainer == null) {
        break missingId;
      }

      id = R_2.id.flOverlayMicContainer;
      FrameLayout flOverlayMicContainer = ViewBindings.findChildViewById(rootView, id);
      if (flOverlayMicContainer == null) {
        break missingId;
      }

      id = R_2.id.flRecognitionOverlay;
      FrameLayout flRecognitionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flRecognitionOverlay == null) {
        break missingId;
      }

      id = R_2.id.ivDisplayMode;
      ImageView ivDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayMode == null) {
        break missingId;
      }

      id = R_2.id.ivLeftEarLabel;
      ImageView ivLeftEarLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarLabel == null) {
        break missingId;
      }

      id = R_2.id.ivLeftLangIcon;
      ImageView ivLeftLangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLangIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMicIcon;
      ImageView ivMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMicListeningIcon;
      ImageView ivMicListeningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicListeningIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMicPlayingIcon;
      ImageView ivMicPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicPlayingIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMicStatusIcon;
      ImageView ivMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicStatusIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMutePlayback;
      ImageView ivMutePlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivMutePlayback == null) {
        break missingId;
      }

      id = R_2.id.ivRightEarLabel;
      ImageView ivRightEarLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarLabel == null) {
        break missingId;
      }

      id = R_2.id.ivRightLangIcon;
      ImageView ivRightLangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLangIcon == null) {
        break missingId;
      }

      id = R_2.id.ivSwapLang;
      ImageView ivSwapLang = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapLang == null) {
        break missingId;
      }

      id = R_2.id.llGuideTip;
      LinearLayout llGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (llGuideTip == null) {
        break missingId;
      }

      id = R_2.id.llMicIdleState;
      LinearLayout llMicIdleState = ViewBindings.findChildViewById(rootView, id);
      if (llMicIdleState == null) {
        break missingId;
      }

      id = R_2.id.llMicPlayingState;
      LinearLayout llMicPlayingState = ViewBindings.findChildViewById(rootView, id);
      if (llMicPlayingState == null) {
        break missingId;
      }

      id = R_2.id.llMicStatus;
      LinearLayout llMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMicStatus == null) {
        break missingId;
      }

      id = R_2.id.llRecordingState;
      LinearLayout llRecordingState = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingState == null) {
        break missingId;
      }

      id = R_2.id.llTitleLang;
      LinearLayout llTitleLang = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLang == null) {
        break missingId;
      }

      // The cast runs only after the first twenty-two lookups have all succeeded, so a root that
      // is not a ConstraintLayout raises ClassCastException here instead of the missing-view
      // exception. If an earlier view is missing, the NullPointerException comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.rvTranslationList;
      RecyclerView rvTranslationList = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslationList == null) {
        break missingId;
      }

      id = R_2.id.statusBarSpacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R_2.id.tvGuidePrimary;
      TextView tvGuidePrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidePrimary == null) {
        break missingId;
      }

      id = R_2.id.tvGuideSecondary;
      TextView tvGuideSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSecondary == null) {
        break missingId;
      }

      id = R_2.id.tvLeftLang;
      TextView tvLeftLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLang == null) {
        break missingId;
      }

      id = R_2.id.tvMicPlaying;
      TextView tvMicPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvMicPlaying == null) {
        break missingId;
      }

      id = R_2.id.tvMicStart;
      TextView tvMicStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMicStart == null) {
        break missingId;
      }

      id = R_2.id.tvMicStatus;
      TextView tvMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMicStatus == null) {
        break missingId;
      }

      id = R_2.id.tvRightLang;
      TextView tvRightLang = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLang == null) {
        break missingId;
      }

      id = R_2.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R_2.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R_2.id.vBottomBar;
      LinearLayout vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      id = R_2.id.vSettingIcon;
      ImageView vSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (vSettingIcon == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      // Last lookup; the search covers only the root's children, so this id cannot resolve to the
      // root itself and names a separate nested ConstraintLayout.
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup in the block returned a view; this second cast of rootView
      // yields the same object already held in rootLayout.
      return new ActivityFaceToFaceBinding((ConstraintLayout) rootView, flMicButton, flModeContainer,
          flOnboardingContainer, flOverlayMicContainer, flRecognitionOverlay, ivDisplayMode,
          ivLeftEarLabel, ivLeftLangIcon, ivMicIcon, ivMicListeningIcon, ivMicPlayingIcon,
          ivMicStatusIcon, ivMutePlayback, ivRightEarLabel, ivRightLangIcon, ivSwapLang,
          llGuideTip, llMicIdleState, llMicPlayingState, llMicStatus, llRecordingState,
          llTitleLang, rootLayout, rvTranslationList, statusBarSpacer, tvGuidePrimary,
          tvGuideSecondary, tvLeftLang, tvMicPlaying, tvMicStart, tvMicStatus, tvRightLang,
          tvTimer, vBackIv, vBottomBar, vSettingIcon, vTitleLayout);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message says which view was absent rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown whichever view is absent, so the layout file and this class
    // must declare the same ids for bind to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
