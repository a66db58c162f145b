/*
 * Binds include_mode_w_series: a ConstraintLayout root with an llMode LinearLayout and four
 * TransItemModeView rows for listen, simul, speaker and touch. It matches
 * IncludeModeMSeriesBinding except for the added llModeSimul row. inflate passes the new root to
 * bind, which looks up the five ids in order and throws NullPointerException naming the first one
 * missing.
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
 * Instances never change after construction and are built only by bind.
 */
public final class IncludeModeWSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final TransItemModeView llModeListen;

  /**
   * Present here but absent from IncludeModeMSeriesBinding; bind requires it, so a layout without
   * it fails with the missing-id error.
   */
  @NonNull
  public final TransItemModeView llModeSimul;

  @NonNull
  public final TransItemModeView llModeSpeaker;

  @NonNull
  public final TransItemModeView llModeTouch;

  private IncludeModeWSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMode, @NonNull TransItemModeView llModeListen,
      @NonNull TransItemModeView llModeSimul, @NonNull TransItemModeView llModeSpeaker,
      @NonNull TransItemModeView llModeTouch) {
    this.rootView = rootView;
    this.llMode = llMode;
    this.llModeListen = llModeListen;
    this.llModeSimul = llModeSimul;
    this.llModeSpeaker = llModeSpeaker;
    this.llModeTouch = llModeTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeModeWSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeModeWSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.include_mode_w_series, parent, false);
    // attachToParent true with a null parent makes addView throw after the layout was already
    // inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeModeWSeriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, the error
    // below names exactly that id.
    missingId: {
      id = R_2.id.llMode;
      LinearLayout llMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R_2.id.llModeListen;
      TransItemModeView llModeListen = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeListen == null) {
        break missingId;
      }

      id = R_2.id.llModeSimul;
      // The lookup skips rootView itself and searches its descendants; a view of another class
      // under this id throws ClassCastException on the cast.
      TransItemModeView llModeSimul = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeSimul == null) {
        break missingId;
      }

      id = R_2.id.llModeSpeaker;
      TransItemModeView llModeSpeaker = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeSpeaker == null) {
        break missingId;
      }

      id = R_2.id.llModeTouch;
      TransItemModeView llModeTouch = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeTouch == null) {
        break missingId;
      }

      // Because the root is cast last, a wrong root type surfaces as ClassCastException only after
      // all five children were found.
      return new IncludeModeWSeriesBinding((ConstraintLayout) rootView, llMode, llModeListen,
          llModeSimul, llModeSpeaker, llModeTouch);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
