/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its required child views as typed
 * final fields. The inflate overloads inflate include_mode_m_series_back and pass the root to
 * bind. bind is the only place instances are built: it looks up every child id in a fixed order,
 * wraps the four mask sub-layouts in their own IncludeCardMaskBinding, and throws as soon as one
 * id is absent. Once built, an instance holds no mutable state; callers only read the fields and
 * getRoot.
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

/**
 * Resolves the mode-row ids of IncludeModeMSeriesBinding plus the teaching-row ids of
 * IncludeModeSubMSeriesBinding. Several of those views have different types here, so the bindings
 * cannot stand in for one another.
 */
public final class IncludeModeMSeriesBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivModeListen;

  @NonNull
  public final ImageView ivModeSpeaker;

  @NonNull
  public final ImageView ivModeTouch;

  /**
   * Filled from the id ll_ai_teach, whose spelling differs from the field name; search by that id
   * when editing the layout.
   */
  @NonNull
  public final ConstraintLayout llAiTeach;

  /**
   * Here llMode is a ConstraintLayout, while IncludeModeMSeriesBinding types the same id as a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llMode;

  @NonNull
  public final ConstraintLayout llModeListen;

  @NonNull
  public final ConstraintLayout llModeSpeaker;

  @NonNull
  public final ConstraintLayout llModeTouch;

  @NonNull
  public final TextView tvChargeDate;

  @NonNull
  public final TextView tvModeAI;

  @NonNull
  public final TextView tvModeListen;

  @NonNull
  public final TextView tvModeSpeaker;

  @NonNull
  public final TextView tvModeTouch;

  /**
   * The four vMask fields hold nested bindings rather than views; the mask's own views are reached
   * through them.
   */
  @NonNull
  public final IncludeCardMaskBinding vMaskListen;

  @NonNull
  public final IncludeCardMaskBinding vMaskSpeaker;

  @NonNull
  public final IncludeCardMaskBinding vMaskTeacher;

  @NonNull
  public final IncludeCardMaskBinding vMaskTouch;

  /**
   * Private, so bind is the only way to get an instance, and every field holds a view that bind
   * has already found.
   */
  private IncludeModeMSeriesBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivModeListen, @NonNull ImageView ivModeSpeaker,
      @NonNull ImageView ivModeTouch, @NonNull ConstraintLayout llAiTeach,
      @NonNull ConstraintLayout llMode, @NonNull ConstraintLayout llModeListen,
      @NonNull ConstraintLayout llModeSpeaker, @NonNull ConstraintLayout llModeTouch,
      @NonNull TextView tvChargeDate, @NonNull TextView tvModeAI, @NonNull TextView tvModeListen,
      @NonNull TextView tvModeSpeaker, @NonNull TextView tvModeTouch,
      @NonNull IncludeCardMaskBinding vMaskListen, @NonNull IncludeCardMaskBinding vMaskSpeaker,
      @NonNull IncludeCardMaskBinding vMaskTeacher, @NonNull IncludeCardMaskBinding vMaskTouch) {
    this.rootView = rootView;
    this.ivModeListen = ivModeListen;
    this.ivModeSpeaker = ivModeSpeaker;
    this.ivModeTouch = ivModeTouch;
    this.llAiTeach = llAiTeach;
    this.llMode = llMode;
    this.llModeListen = llModeListen;
    this.llModeSpeaker = llModeSpeaker;
    this.llModeTouch = llModeTouch;
    this.tvChargeDate = tvChargeDate;
    this.tvModeAI = tvModeAI;
    this.tvModeListen = tvModeListen;
    this.tvModeSpeaker = tvModeSpeaker;
    this.tvModeTouch = tvModeTouch;
    this.vMaskListen = vMaskListen;
    this.vMaskSpeaker = vMaskSpeaker;
    this.vMaskTeacher = vMaskTeacher;
    this.vMaskTouch = vMaskTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeModeMSeriesBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeModeMSeriesBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root take layout parameters
    // suited to parent; attaching, if wanted, happens separately below.
    View root = inflater.inflate(R_2.layout.include_mode_m_series_back, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeModeMSeriesBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below either succeeds or leaves the block with break, so the code after the
    // block runs only when a required view is missing.
    missingId: {
      // id is overwritten before every lookup, so after a break it holds the id that failed; only
      // the first missing id in this order is reported.
      id = R_2.id.ivModeListen;
      // findChildViewById searches the descendants of rootView but not rootView itself; the cast
      // throws ClassCastException if the view under this id is not an ImageView.
      ImageView ivModeListen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeListen == null) {
        break missingId;
      }

      id = R_2.id.ivModeSpeaker;
      ImageView ivModeSpeaker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeSpeaker == null) {
        break missingId;
      }

      id = R_2.id.ivModeTouch;
      ImageView ivModeTouch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeTouch == null) {
        break missingId;
      }

      id = R_2.id.ll_ai_teach;
      ConstraintLayout llAiTeach = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiTeach == null) {
        break missingId;
      }

      id = R_2.id.llMode;
      ConstraintLayout llMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R_2.id.llModeListen;
      ConstraintLayout llModeListen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModeListen == null) {
        break missingId;
      }

      id = R_2.id.llModeSpeaker;
      ConstraintLayout llModeSpeaker = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModeSpeaker == null) {
        break missingId;
      }

      id = R_2.id.llModeTouch;
      ConstraintLayout llModeTouch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModeTouch == null) {
        break missingId;
      }

      id = R_2.id.tvChargeDate;
      TextView tvChargeDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDate == null) {
        break missingId;
      }

      id = R_2.id.tvModeAI;
      TextView tvModeAI = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeAI == null) {
        break missingId;
      }

      id = R_2.id.tvModeListen;
      TextView tvModeListen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeListen == null) {
        break missingId;
      }

      id = R_2.id.tvModeSpeaker;
      TextView tvModeSpeaker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeSpeaker == null) {
        break missingId;
      }

      id = R_2.id.tvModeTouch;
      TextView tvModeTouch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeTouch == null) {
        break missingId;
      }

      id = R_2.id.vMaskListen;
      // Fetched as a plain View because it roots a nested layout; IncludeCardMaskBinding.bind then
      // resolves that layout's children, and any exception it throws propagates out of this
      // method.
      View vMaskListen = ViewBindings.findChildViewById(rootView, id);
      if (vMaskListen == null) {
        break missingId;
      }
      IncludeCardMaskBinding binding_vMaskListen = IncludeCardMaskBinding.bind(vMaskListen);

      id = R_2.id.vMaskSpeaker;
      View vMaskSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (vMaskSpeaker == null) {
        break missingId;
      }
      IncludeCardMaskBinding binding_vMaskSpeaker = IncludeCardMaskBinding.bind(vMaskSpeaker);

      id = R_2.id.vMaskTeacher;
      View vMaskTeacher = ViewBindings.findChildViewById(rootView, id);
      if (vMaskTeacher == null) {
        break missingId;
      }
      IncludeCardMaskBinding binding_vMaskTeacher = IncludeCardMaskBinding.bind(vMaskTeacher);

      id = R_2.id.vMaskTouch;
      View vMaskTouch = ViewBindings.findChildViewById(rootView, id);
      if (vMaskTouch == null) {
        break missingId;
      }
      IncludeCardMaskBinding binding_vMaskTouch = IncludeCardMaskBinding.bind(vMaskTouch);

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-id message.
      return new IncludeModeMSeriesBackBinding((ConstraintLayout) rootView, ivModeListen,
          ivModeSpeaker, ivModeTouch, llAiTeach, llMode, llModeListen, llModeSpeaker, llModeTouch,
          tvChargeDate, tvModeAI, tvModeListen, tvModeSpeaker, tvModeTouch, binding_vMaskListen,
          binding_vMaskSpeaker, binding_vMaskTeacher, binding_vMaskTouch);
    }
    // Reached only through a break; getResourceName turns the id into its full resource name, of
    // the form package:id/entry, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, in place of returning null, means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
