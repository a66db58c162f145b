/*
 * Binds include_mode_zero_series: a ConstraintLayout root with an llMode LinearLayout and four
 * TransItemModeView rows for interview, meeting, simul and touch. Unlike the M and W series
 * bindings, it has no listen or speaker rows. inflate hands the new root to bind, which resolves
 * the five ids in order and stops at the first absent one with NullPointerException.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.TransItemModeView;

/**
 * Holds only final references fixed by bind; nothing changes after construction.
 */
public final class IncludeModeZeroSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMode;

  /**
   * The interview and meeting rows are not found in the M or W series bindings.
   */
  @NonNull
  public final TransItemModeView llModeInterview;

  @NonNull
  public final TransItemModeView llModeMeeting;

  @NonNull
  public final TransItemModeView llModeSimul;

  @NonNull
  public final TransItemModeView llModeTouch;

  private IncludeModeZeroSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMode, @NonNull TransItemModeView llModeInterview,
      @NonNull TransItemModeView llModeMeeting, @NonNull TransItemModeView llModeSimul,
      @NonNull TransItemModeView llModeTouch) {
    this.rootView = rootView;
    this.llMode = llMode;
    this.llModeInterview = llModeInterview;
    this.llModeMeeting = llModeMeeting;
    this.llModeSimul = llModeSimul;
    this.llModeTouch = llModeTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeModeZeroSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeModeZeroSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is left to the check
    // below.
    View root = inflater.inflate(R_2.layout.include_mode_zero_series, parent, false);
    // Passing true without a parent leads to NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeModeZeroSeriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left by break on the first null lookup, skipping the return; id then
    // still holds the failing id.
    missingId: {
      id = R_2.id.llMode;
      LinearLayout llMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R_2.id.llModeInterview;
      // The cast throws ClassCastException if this id names a view that is not a
      // TransItemModeView.
      TransItemModeView llModeInterview = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeInterview == null) {
        break missingId;
      }

      id = R_2.id.llModeMeeting;
      TransItemModeView llModeMeeting = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeMeeting == null) {
        break missingId;
      }

      id = R_2.id.llModeSimul;
      TransItemModeView llModeSimul = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeSimul == null) {
        break missingId;
      }

      id = R_2.id.llModeTouch;
      TransItemModeView llModeTouch = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeTouch == null) {
        break missingId;
      }

      // Only after all five children are found is the root cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new IncludeModeZeroSeriesBinding((ConstraintLayout) rootView, llMode, llModeInterview,
          llModeMeeting, llModeSimul, llModeTouch);
    }
    // Converts the failing id into its resource name, so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
