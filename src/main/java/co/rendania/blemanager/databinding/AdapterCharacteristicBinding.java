/*
 * Wraps one row view built from adapter_characteristic, requiring that its LinearLayout root holds
 * txt_title, txt_type and txt_uuid TextViews. bind checks the three IDs in that order and stops at
 * the first absent one, throwing a NullPointerException with its resource name. Only the root is
 * kept, so row code must find the text views from getRoot().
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

public final class AdapterCharacteristicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public AdapterCharacteristicBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.adapter_characteristic, null, false));
  }

  @NonNull
  public static AdapterCharacteristicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both txt_title and txt_type are missing, the message names txt_title, since the check
      // ends at the first failure.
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

      // A root of any class other than LinearLayout fails this cast with ClassCastException.
      return new AdapterCharacteristicBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
