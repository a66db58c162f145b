/*
 * View binding for the adapter_characteristic layout. bind() checks for txt_title, txt_type and
 * txt_uuid in that order, stopping at the first absent one, then wraps the root as a LinearLayout.
 * None of the three text views is stored, so only getRoot() is exposed. inflate() creates the
 * layout without a parent and delegates to bind().
 */
package co.rendania.btkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.btkit.R;

public final class AdapterCharacteristicBinding implements ViewBinding {
  public final LinearLayout rootView;

  public AdapterCharacteristicBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCharacteristicBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.adapter_characteristic, null, false));
  }

  @NonNull
  public static AdapterCharacteristicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup. For example, if txt_title and txt_type exist but txt_uuid
    // does not, id is R.id.txt_uuid at the break and the exception names that resource.
    missingId: {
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

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new AdapterCharacteristicBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
