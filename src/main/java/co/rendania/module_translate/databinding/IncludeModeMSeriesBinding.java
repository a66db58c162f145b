/*
 * Binds include_mode_m_series: a ConstraintLayout root holding an llMode LinearLayout and three
 * TransItemModeView rows for listen, speaker and touch. inflate hands the inflated root to bind.
 * bind resolves the four ids in order and throws NullPointerException naming the first absent one;
 * the resulting instance never changes.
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

public final class IncludeModeMSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LinearLayout here, whereas IncludeModeMSeriesBackBinding types the same id as a
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final TransItemModeView llModeListen;

  @NonNull
  public final TransItemModeView llModeSpeaker;

  @NonNull
  public final TransItemModeView llModeTouch;

  /**
   * Private; bind is its only caller, so every field holds a view that was already found.
   */
  private IncludeModeMSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMode, @NonNull TransItemModeView llModeListen,
      @NonNull TransItemModeView llModeSpeaker, @NonNull TransItemModeView llModeTouch) {
    this.rootView = rootView;
    this.llMode = llMode;
    this.llModeListen = llModeListen;
    this.llModeSpeaker = llModeSpeaker;
    this.llModeTouch = llModeTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeModeMSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeModeMSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.include_mode_m_series, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView throws after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeModeMSeriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the return and falls through to the error below, with id
    // holding the first id that was not found.
    missingId: {
      id = R_2.id.llMode;
      LinearLayout llMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R_2.id.llModeListen;
      // The cast throws ClassCastException if the view under this id is not a TransItemModeView.
      TransItemModeView llModeListen = (TransItemModeView) ViewBindings.findChildViewById(rootView, id);
      if (llModeListen == null) {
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

      // The root cast comes last, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new IncludeModeMSeriesBinding((ConstraintLayout) rootView, llMode, llModeListen,
          llModeSpeaker, llModeTouch);
    }
    // getResourceName renders the failing id as its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
