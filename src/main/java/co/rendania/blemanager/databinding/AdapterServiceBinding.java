/*
 * Wraps a service row from adapter_service, whose LinearLayout root must contain an img_next
 * ImageView plus txt_title, txt_type and txt_uuid TextViews. bind checks them in that order,
 * returning the root-only binding when all four exist and otherwise throwing a
 * NullPointerException naming the first absent ID. The child views are not stored, so callers find
 * them from getRoot().
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class AdapterServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public AdapterServiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.adapter_service, null, false));
  }

  @NonNull
  public static AdapterServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a row missing img_next reports that ID even if the text views are also
      // missing.
      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_uuid;
      TextView txtUuid = ViewBindings.findChildViewById(rootView, id);
      if (txtUuid == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another type throws ClassCastException.
      return new AdapterServiceBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
