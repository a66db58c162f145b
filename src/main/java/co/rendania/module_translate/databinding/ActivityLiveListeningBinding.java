/*
 * Binds the activity_live_listening layout to typed view references. inflate builds the tree from
 * the layout resource and passes its root to bind, which looks up every required child by ID and
 * hands them to the private constructor. Each instance therefore holds only non-null views taken
 * from a single tree, and because the fields are final, a binding never later points into another
 * tree. If any ID is absent, bind stops at the first absent one in its lookup order and throws a
 * NullPointerException carrying that ID's resource name. The root must be a ConstraintLayout, and
 * it is exposed both through getRoot and through the rootLayout field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.rendania.module_translate.AppResources;

public final class ActivityLiveListeningBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootLayout field holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the view under this ID must be a FrameLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout flMicButton;

  @NonNull
  public final ImageView ivLeftLangIcon;

  @NonNull
  public final ImageView ivMicIcon;

  @NonNull
  public final ImageView ivMicListeningIcon;

  @NonNull
  public final ImageView ivMicStatusIcon;

  @NonNull
  public final ImageView ivMutePlayback;

  @NonNull
  public final ImageView ivRightLangIcon;

  @NonNull
  public final ImageView ivSwapLang;

  @NonNull
  public final LinearLayout llMicIdleState;

  @NonNull
  public final LinearLayout llMicStatus;

  @NonNull
  public final LinearLayout llRecordingState;

  @NonNull
  public final LinearLayout llTitleLang;

  /**
   * Filled from the root itself rather than by an ID lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A plain View: bind checks only that the ID exists, so any view class is accepted here.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public final TextView tvLeftLang;

  @NonNull
  public final TextView tvMicStart;

  @NonNull
  public final TextView tvMicStatus;

  /**
   * Declared as ImageView, so the view under this ID must be an ImageView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView tvRecapHint;

  @NonNull
  public final TextView tvRightLang;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final LinearLayout vBottomBar;

  /**
   * Also a plain View, so only the presence of the ID is checked, not the view's class.
   */
  @NonNull
  public final View vImmersiveTopMask;

  @NonNull
  public final ImageView vSettingIcon;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityLiveListeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMicButton, @NonNull ImageView ivLeftLangIcon,
      @NonNull ImageView ivMicIcon, @NonNull ImageView ivMicListeningIcon,
      @NonNull ImageView ivMicStatusIcon, @NonNull ImageView ivMutePlayback,
      @NonNull ImageView ivRightLangIcon, @NonNull ImageView ivSwapLang,
      @NonNull LinearLayout llMicIdleState, @NonNull LinearLayout llMicStatus,
      @NonNull LinearLayout llRecordingState, @NonNull LinearLayout llTitleLang,
      @NonNull ConstraintLayout rootLayout, @NonNull View statusBarSpacer,
      @NonNull TextView tvGuideTip, @NonNull TextView tvLeftLang, @NonNull TextView tvMicStart,
      @NonNull TextView tvMicStatus, @NonNull ImageView tvRecapHint,
      @NonNull TextView tvRightLang, @NonNull TextView tvTimer, @NonNull TextView tvTitle,
      @NonNull ImageView vBackIv, @NonNull LinearLayout vBottomBar,
      @NonNull View vImmersiveTopMask, @NonNull ImageView vSettingIcon,
      @NonNull ConstraintLayout vTitleLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flMicButton = flMicButton;
    this.ivLeftLangIcon = ivLeftLangIcon;
    this.ivMicIcon = ivMicIcon;
    this.ivMicListeningIcon = ivMicListeningIcon;
    this.ivMicStatusIcon = ivMicStatusIcon;
    this.ivMutePlayback = ivMutePlayback;
    this.ivRightLangIcon = ivRightLangIcon;
    this.ivSwapLang = ivSwapLang;
    this.llMicIdleState = llMicIdleState;
    this.llMicStatus = llMicStatus;
    this.llRecordingState = llRecordingState;
    this.llTitleLang = llTitleLang;
    this.rootLayout = rootLayout;
    this.statusBarSpacer = statusBarSpacer;
    this.tvGuideTip = tvGuideTip;
    this.tvLeftLang = tvLeftLang;
    this.tvMicStart = tvMicStart;
    this.tvMicStatus = tvMicStatus;
    this.tvRecapHint = tvRecapHint;
    this.tvRightLang = tvRightLang;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.vBackIv = vBackIv;
    this.vBottomBar = vBottomBar;
    this.vImmersiveTopMask = vImmersiveTopMask;
    this.vSettingIcon = vSettingIcon;
    this.vTitleLayout = vTitleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and attachToParent false; the root then has no parent,
   * and the caller attaches it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityLiveListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false, so the inflater returns the layout's own root
   * (which bind casts) rather than the parent; a given parent still provides layout params.
   * Attaching is then done with addView only when asked, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityLiveListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_live_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each field's ID is searched among rootView's descendants; the root itself is not looked up,
   * only cast. This also works on a tree inflated elsewhere, as long as its root is a
   * ConstraintLayout holding every looked-up ID with a matching view class.
   */
  @NonNull
  public static ActivityLiveListeningBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the ID of that view.
    int id;
    // Lookups follow the order of the fields, so the first absent ID wins: with both flMicButton
    // and viewPager missing, the block is left at flMicButton and the message names it.
    missingId: {
      id = AppResources.id.flMicButton;
      FrameLayout flMicButton = ViewBindings.findChildViewById(rootView, id);
      if (flMicButton == null) {
        break missingId;
      }

      id = AppResources.id.ivLeftLangIcon;
      ImageView ivLeftLangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLangIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivMicIcon;
      ImageView ivMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivMicListeningIcon;
      ImageView ivMicListeningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicListeningIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivMicStatusIcon;
      ImageView ivMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicStatusIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivMutePlayback;
      ImageView ivMutePlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivMutePlayback == null) {
        break missingId;
      }

      id = AppResources.id.ivRightLangIcon;
      ImageView ivRightLangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLangIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivSwapLang;
      ImageView ivSwapLang = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapLang == null) {
        break missingId;
      }

      id = AppResources.id.llMicIdleState;
      LinearLayout llMicIdleState = ViewBindings.findChildViewById(rootView, id);
      if (llMicIdleState == null) {
        break missingId;
      }

      id = AppResources.id.llMicStatus;
      LinearLayout llMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMicStatus == null) {
        break missingId;
      }

      id = AppResources.id.llRecordingState;
      LinearLayout llRecordingState = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingState == null) {
        break missingId;
      }

      id = AppResources.id.llTitleLang;
      LinearLayout llTitleLang = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLang == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout fails only here,
      // after the lookups above have succeeded, and with ClassCastException instead of the
      // missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = AppResources.id.statusBarSpacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = AppResources.id.tvGuideTip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      id = AppResources.id.tvLeftLang;
      TextView tvLeftLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLang == null) {
        break missingId;
      }

      id = AppResources.id.tvMicStart;
      TextView tvMicStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMicStart == null) {
        break missingId;
      }

      id = AppResources.id.tvMicStatus;
      TextView tvMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMicStatus == null) {
        break missingId;
      }

      id = AppResources.id.tvRecapHint;
      ImageView tvRecapHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapHint == null) {
        break missingId;
      }

      id = AppResources.id.tvRightLang;
      TextView tvRightLang = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLang == null) {
        break missingId;
      }

      id = AppResources.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = AppResources.id.vBottomBar;
      LinearLayout vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      id = AppResources.id.vImmersiveTopMask;
      View vImmersiveTopMask = ViewBindings.findChildViewById(rootView, id);
      if (vImmersiveTopMask == null) {
        break missingId;
      }

      id = AppResources.id.vSettingIcon;
      ImageView vSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (vSettingIcon == null) {
        break missingId;
      }

      id = AppResources.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = AppResources.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object as rootLayout.
      return new ActivityLiveListeningBinding((ConstraintLayout) rootView, flMicButton,
          ivLeftLangIcon, ivMicIcon, ivMicListeningIcon, ivMicStatusIcon, ivMutePlayback,
          ivRightLangIcon, ivSwapLang, llMicIdleState, llMicStatus, llRecordingState, llTitleLang,
          rootLayout, statusBarSpacer, tvGuideTip, tvLeftLang, tvMicStart, tvMicStatus, tvRecapHint,
          tvRightLang, tvTimer, tvTitle, vBackIv, vBottomBar, vImmersiveTopMask, vSettingIcon,
          vTitleLayout, viewPager);
    }
    // Reached only through a break, with id set to the absent view's ID; getResourceName gives the
    // package-qualified name in the form package:id/name for the message, for example one ending
    // in id/tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
