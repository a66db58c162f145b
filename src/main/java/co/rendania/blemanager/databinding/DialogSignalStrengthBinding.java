/*
 * Wraps the dialog_signal_strength layout, a ConstraintLayout that must contain a SeekBar with ID
 * dialog_seekbar and TextViews with IDs tv_title and tv_value. bind confirms all three in order
 * and throws a NullPointerException naming the first missing ID. The binding holds only the root,
 * so dialog code fetches the seek bar and value text from getRoot().
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class DialogSignalStrengthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogSignalStrengthBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignalStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the returned root is detached and can be handed to a dialog as
    // its content view.
    return bind(inflater.inflate(R.layout.dialog_signal_strength, null, false));
  }

  @NonNull
  public static DialogSignalStrengthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The SeekBar is checked first; if it and tv_value are both absent, the message names
      // dialog_seekbar.
      id = R.id.dialog_seekbar;
      SeekBar dialogSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A root of any other class fails this cast with ClassCastException.
      return new DialogSignalStrengthBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
