/*
 * Binds the layout_characteric_operation_et layout, whose root must hold a btn and an et child.
 * inflate builds the tree with no parent and delegates to bind, which checks both children in turn
 * and wraps the root LinearLayout. A missing child ends in a NullPointerException that names it by
 * resource name.
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class LayoutCharactericOperationEtBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutCharactericOperationEtBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCharactericOperationEtBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_characteric_operation_et, null, false));
  }

  @NonNull
  public static LayoutCharactericOperationEtBinding bind(@NonNull View rootView) {
    int id;
    // btn is checked before et, so when both are absent the message names btn, not et.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // Both children were found, but only the root is stored; a non-LinearLayout root throws
      // ClassCastException.
      return new LayoutCharactericOperationEtBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
