/*
 * Wraps the inflated translate_activity_text_trans layout in an object whose public final fields
 * expose its views. Callers either use an inflate method, which always ends in bind, or pass an
 * already inflated root straight to bind. bind looks up 24 descendant views by resource id in a
 * fixed order, stops at the first one that is absent, and turns that id into a resource name for a
 * NullPointerException. A returned binding therefore has every looked-up field set. llRoot is not
 * looked up: it is the root itself, the same object getRoot returns.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.LottiePlayAudioView;

/**
 * Holds references only and owns no state of its own; every field is assigned once in the private
 * constructor, so instances come only from bind.
 */
public final class TranslateActivityTextTransBinding implements ViewBinding {
  /**
   * The same ConstraintLayout that bind received; getRoot hands it back to callers, such as an
   * activity passing it to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etOutput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivOffline;

  /**
   * Typed as the module's own LottiePlayAudioView, so the view declared under iv_play_result must
   * be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LottiePlayAudioView ivPlayResult;

  @NonNull
  public final LottiePlayAudioView ivPlaySource;

  @NonNull
  public final LinearLayout llLanLeft;

  @NonNull
  public final LinearLayout llLanRight;

  @NonNull
  public final ConstraintLayout llLeftRoot;

  @NonNull
  public final ConstraintLayout llResultControl;

  @NonNull
  public final ConstraintLayout llRightRoot;

  /**
   * Not found by id: bind casts the root view itself into this field, so llRoot and getRoot()
   * always refer to the same object.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final ConstraintLayout llSourceControl;

  @NonNull
  public final TextView tvLanLeft;

  @NonNull
  public final TextView tvLanRight;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final View vSpaceCenter;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final View vSpaceTop;

  @NonNull
  public final ConstraintLayout vTopLayout;

  /**
   * Private, so bind is the only place that builds a binding, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private TranslateActivityTextTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull EditText etOutput, @NonNull ImageView ivClear,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCopy, @NonNull ImageView ivExchange,
      @NonNull ImageView ivHistory, @NonNull ImageView ivOffline,
      @NonNull LottiePlayAudioView ivPlayResult, @NonNull LottiePlayAudioView ivPlaySource,
      @NonNull LinearLayout llLanLeft, @NonNull LinearLayout llLanRight,
      @NonNull ConstraintLayout llLeftRoot, @NonNull ConstraintLayout llResultControl,
      @NonNull ConstraintLayout llRightRoot, @NonNull ConstraintLayout llRoot,
      @NonNull ConstraintLayout llSourceControl, @NonNull TextView tvLanLeft,
      @NonNull TextView tvLanRight, @NonNull TextView tvLimit, @NonNull ImageView vBackIv,
      @NonNull View vSpaceCenter, @NonNull View vSpaceLine, @NonNull View vSpaceTop,
      @NonNull ConstraintLayout vTopLayout) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etOutput = etOutput;
    this.ivClear = ivClear;
    this.ivCollect = ivCollect;
    this.ivCopy = ivCopy;
    this.ivExchange = ivExchange;
    this.ivHistory = ivHistory;
    this.ivOffline = ivOffline;
    this.ivPlayResult = ivPlayResult;
    this.ivPlaySource = ivPlaySource;
    this.llLanLeft = llLanLeft;
    this.llLanRight = llLanRight;
    this.llLeftRoot = llLeftRoot;
    this.llResultControl = llResultControl;
    this.llRightRoot = llRightRoot;
    this.llRoot = llRoot;
    this.llSourceControl = llSourceControl;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.tvLimit = tvLimit;
    this.vBackIv = vBackIv;
    this.vSpaceCenter = vSpaceCenter;
    this.vSpaceLine = vSpaceLine;
    this.vSpaceTop = vSpaceTop;
    this.vTopLayout = vTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, not a fresh lookup, so it stays valid for as long as the
    // binding is held.
    return rootView;
  }

  @NonNull
  public static TranslateActivityTextTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is left
    // unattached; the caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityTextTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent only supplies layout
    // params here; attaching happens in the next step.
    View root = inflater.inflate(AppResources.layout.translate_activity_text_trans, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but when attachToParent is true it must be non-null, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so on a missing view the root may already sit in the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants. Its generic return type means a view found
   * with the wrong class fails with a ClassCastException at the assignment, not at the null check.
   */
  @NonNull
  public static TranslateActivityTextTransBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the error below.
    int id;
    // A labeled block rather than a loop: each break skips the constructor call and leaves id at
    // the lookup that failed, which the code after the block reports.
    missingId: {
      id = AppResources.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = AppResources.id.et_output;
      EditText etOutput = ViewBindings.findChildViewById(rootView, id);
      if (etOutput == null) {
        break missingId;
      }

      id = AppResources.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = AppResources.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = AppResources.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = AppResources.id.ivExchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = AppResources.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = AppResources.id.ivOffline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = AppResources.id.iv_play_result;
      LottiePlayAudioView ivPlayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayResult == null) {
        break missingId;
      }

      id = AppResources.id.iv_play_source;
      LottiePlayAudioView ivPlaySource = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySource == null) {
        break missingId;
      }

      id = AppResources.id.llLanLeft;
      LinearLayout llLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLanLeft == null) {
        break missingId;
      }

      id = AppResources.id.llLanRight;
      LinearLayout llLanRight = ViewBindings.findChildViewById(rootView, id);
      if (llLanRight == null) {
        break missingId;
      }

      id = AppResources.id.llLeftRoot;
      ConstraintLayout llLeftRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRoot == null) {
        break missingId;
      }

      id = AppResources.id.ll_result_control;
      ConstraintLayout llResultControl = ViewBindings.findChildViewById(rootView, id);
      if (llResultControl == null) {
        break missingId;
      }

      id = AppResources.id.llRightRoot;
      ConstraintLayout llRightRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRightRoot == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, but only when the fifteen lookups above it all succeed; an
      // earlier missing view reports first.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = AppResources.id.ll_source_control;
      ConstraintLayout llSourceControl = ViewBindings.findChildViewById(rootView, id);
      if (llSourceControl == null) {
        break missingId;
      }

      id = AppResources.id.tvLanLeft;
      TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = AppResources.id.tvLanRight;
      TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = AppResources.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = AppResources.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = AppResources.id.v_space_center;
      View vSpaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceCenter == null) {
        break missingId;
      }

      id = AppResources.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = AppResources.id.v_space_top;
      View vSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceTop == null) {
        break missingId;
      }

      id = AppResources.id.vTopLayout;
      ConstraintLayout vTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTopLayout == null) {
        break missingId;
      }

      // Reached only when no break fired; the root is cast once more for rootView, giving the same
      // object as llRoot.
      return new TranslateActivityTextTransBinding((ConstraintLayout) rootView, etInput, etOutput,
          ivClear, ivCollect, ivCopy, ivExchange, ivHistory, ivOffline, ivPlayResult, ivPlaySource,
          llLanLeft, llLanRight, llLeftRoot, llResultControl, llRightRoot, llRoot,
          llSourceControl, tvLanLeft, tvLanRight, tvLimit, vBackIv, vSpaceCenter, vSpaceLine,
          vSpaceTop, vTopLayout);
    }
    // For example, if et_input is present but et_output is absent, id still holds et_output's id
    // here, and getResourceName yields the package:id/et_output form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, not as a null field the caller would find later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
