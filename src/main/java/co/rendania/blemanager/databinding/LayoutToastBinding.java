/*
 * Binds the layout_toast layout: inflate creates the view tree without a parent and bind confirms
 * a message child is present before wrapping the root LinearLayout. The message view is not kept
 * as a field, so the binding offers only the root.
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutToastBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no LayoutParams; bind then does the child check.
    return bind(inflater.inflate(R.layout.layout_toast, null, false));
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    int id;
    // The message TextView is the only required child. If it is missing, the exception names
    // R.id.message.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException after the message
      // check passes.
      return new LayoutToastBinding((LinearLayout) rootView);
    }
    // id still holds R.id.message here, the only lookup made; getResourceName resolves it for the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
