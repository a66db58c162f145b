/*
 * Holds typed references to the dialog_gesture_picker layout: a LinearLayout root, five
 * ConstraintLayout items, five ImageView check icons named after those items, and two divider
 * views. Both inflate overloads end in bind, which resolves all twelve children by id in a fixed
 * order. A binding exists only if every child was found; otherwise bind throws with the name of
 * the first missing id. Nothing is cached or shared between instances, so each inflate call yields
 * a fresh view tree and binding.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

public final class DialogGesturePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerPlayPause;

  @NonNull
  public final View dividerVoiceAssistant;

  @NonNull
  public final ConstraintLayout itemNextTrack;

  @NonNull
  public final ConstraintLayout itemOff;

  @NonNull
  public final ConstraintLayout itemPlayPause;

  @NonNull
  public final ConstraintLayout itemPrevTrack;

  @NonNull
  public final ConstraintLayout itemVoiceAssistant;

  /**
   * Each ivCheck field pairs by name with an item field. The binding only exposes these views and
   * sets no visibility, so marking the chosen item is left to the caller.
   */
  @NonNull
  public final ImageView ivCheckNextTrack;

  @NonNull
  public final ImageView ivCheckOff;

  @NonNull
  public final ImageView ivCheckPlayPause;

  @NonNull
  public final ImageView ivCheckPrevTrack;

  @NonNull
  public final ImageView ivCheckVoiceAssistant;

  /**
   * Reached only from bind after all twelve lookups succeed, so none of these arguments is null in
   * practice.
   */
  private DialogGesturePickerBinding(@NonNull LinearLayout rootView, @NonNull View dividerPlayPause,
      @NonNull View dividerVoiceAssistant, @NonNull ConstraintLayout itemNextTrack,
      @NonNull ConstraintLayout itemOff, @NonNull ConstraintLayout itemPlayPause,
      @NonNull ConstraintLayout itemPrevTrack, @NonNull ConstraintLayout itemVoiceAssistant,
      @NonNull ImageView ivCheckNextTrack, @NonNull ImageView ivCheckOff,
      @NonNull ImageView ivCheckPlayPause, @NonNull ImageView ivCheckPrevTrack,
      @NonNull ImageView ivCheckVoiceAssistant) {
    this.rootView = rootView;
    this.dividerPlayPause = dividerPlayPause;
    this.dividerVoiceAssistant = dividerVoiceAssistant;
    this.itemNextTrack = itemNextTrack;
    this.itemOff = itemOff;
    this.itemPlayPause = itemPlayPause;
    this.itemPrevTrack = itemPrevTrack;
    this.itemVoiceAssistant = itemVoiceAssistant;
    this.ivCheckNextTrack = ivCheckNextTrack;
    this.ivCheckOff = ivCheckOff;
    this.ivCheckPlayPause = ivCheckPlayPause;
    this.ivCheckPrevTrack = ivCheckPrevTrack;
    this.ivCheckVoiceAssistant = ivCheckVoiceAssistant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGesturePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent and nothing attached. The caller must then place
    // getRoot into a container or set it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGesturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that bind receives the inflated root; with true the
    // inflater would return the parent instead. A given parent still lends its layout parameters
    // to the root.
    View root = inflater.inflate(R.layout.dialog_gesture_picker, parent, false);
    if (attachToParent) {
      // parent is @Nullable in the signature but must be set when attachToParent is true,
      // otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGesturePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if itemOff is absent, the
    // break leaves id equal to R.id.itemOff and the check icons after it are never searched.
    missingId: {
      id = R.id.dividerPlayPause;
      View dividerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (dividerPlayPause == null) {
        break missingId;
      }

      id = R.id.dividerVoiceAssistant;
      View dividerVoiceAssistant = ViewBindings.findChildViewById(rootView, id);
      if (dividerVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.itemNextTrack;
      ConstraintLayout itemNextTrack = ViewBindings.findChildViewById(rootView, id);
      if (itemNextTrack == null) {
        break missingId;
      }

      id = R.id.itemOff;
      ConstraintLayout itemOff = ViewBindings.findChildViewById(rootView, id);
      if (itemOff == null) {
        break missingId;
      }

      id = R.id.itemPlayPause;
      ConstraintLayout itemPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayPause == null) {
        break missingId;
      }

      id = R.id.itemPrevTrack;
      ConstraintLayout itemPrevTrack = ViewBindings.findChildViewById(rootView, id);
      if (itemPrevTrack == null) {
        break missingId;
      }

      id = R.id.itemVoiceAssistant;
      ConstraintLayout itemVoiceAssistant = ViewBindings.findChildViewById(rootView, id);
      if (itemVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.ivCheckNextTrack;
      ImageView ivCheckNextTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckNextTrack == null) {
        break missingId;
      }

      id = R.id.ivCheckOff;
      ImageView ivCheckOff = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckOff == null) {
        break missingId;
      }

      id = R.id.ivCheckPlayPause;
      ImageView ivCheckPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPlayPause == null) {
        break missingId;
      }

      id = R.id.ivCheckPrevTrack;
      ImageView ivCheckPrevTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPrevTrack == null) {
        break missingId;
      }

      id = R.id.ivCheckVoiceAssistant;
      ImageView ivCheckVoiceAssistant = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckVoiceAssistant == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a view whose type is not LinearLayout, such as
      // the root of another layout.
      return new DialogGesturePickerBinding((LinearLayout) rootView, dividerPlayPause,
          dividerVoiceAssistant, itemNextTrack, itemOff, itemPlayPause, itemPrevTrack,
          itemVoiceAssistant, ivCheckNextTrack, ivCheckOff, ivCheckPlayPause, ivCheckPrevTrack,
          ivCheckVoiceAssistant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, so an id missing from the inflated XML shows
    // up at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
