/*
 * Wraps an inflated or existing view tree for the layout_characteric_operation layout. inflate
 * builds the tree with no parent and passes it to bind, which checks that the children layout_add,
 * txt and txt_title exist before wrapping the root. Only the root LinearLayout is kept; the
 * checked children are looked up but not held as fields.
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

public final class LayoutCharactericOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutCharactericOperationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCharactericOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's root gets no LayoutParams from a
    // parent, so they must be set wherever the view is later added.
    return bind(inflater.inflate(R.layout.layout_characteric_operation, null, false));
  }

  @NonNull
  public static LayoutCharactericOperationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on the first absent child the label exits with id naming
    // that child. Checks run in the order layout_add, txt, txt_title.
    missingId: {
      id = R.id.layout_add;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all child checks pass.
      return new LayoutCharactericOperationBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
