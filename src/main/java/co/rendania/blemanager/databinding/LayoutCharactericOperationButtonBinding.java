/*
 * Binds the layout_characteric_operation_button layout: inflate creates the tree without a parent
 * and hands it to bind, which requires a btn child and then wraps the root. The button reference
 * is found only for the check and is not stored; the binding exposes just the root LinearLayout.
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class LayoutCharactericOperationButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutCharactericOperationButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCharactericOperationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no LayoutParams are generated for the root during inflation.
    return bind(inflater.inflate(R.layout.layout_characteric_operation_button, null, false));
  }

  @NonNull
  public static LayoutCharactericOperationButtonBinding bind(@NonNull View rootView) {
    int id;
    // Only btn is required. When it is absent, id still holds R.id.btn, so the error message names
    // it.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Reached only when btn was found; the root must also be a LinearLayout or this cast throws
      // ClassCastException.
      return new LayoutCharactericOperationButtonBinding((LinearLayout) rootView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
