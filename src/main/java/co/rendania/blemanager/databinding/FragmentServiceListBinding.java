/*
 * Wraps the fragment_service_list layout, requiring its LinearLayout root to hold list_msg and
 * list_service ListViews, a switch_list Switch, and txt_mac and txt_name TextViews. bind checks
 * these five IDs in that order and throws a NullPointerException with the resource name of the
 * first one missing. On success it keeps only the root, leaving callers to look the children up
 * from getRoot().
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class FragmentServiceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentServiceListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_service_list, null, false));
  }

  @NonNull
  public static FragmentServiceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_msg;
      ListView listMsg = ViewBindings.findChildViewById(rootView, id);
      if (listMsg == null) {
        break missingId;
      }

      id = R.id.list_service;
      ListView listService = ViewBindings.findChildViewById(rootView, id);
      if (listService == null) {
        break missingId;
      }

      // The Switch is the platform android.widget.Switch, so an incompatible class declared under
      // this ID makes the assignment throw ClassCastException.
      id = R.id.switch_list;
      Switch switchList = ViewBindings.findChildViewById(rootView, id);
      if (switchList == null) {
        break missingId;
      }

      id = R.id.txt_mac;
      TextView txtMac = ViewBindings.findChildViewById(rootView, id);
      if (txtMac == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new FragmentServiceListBinding((LinearLayout) rootView);
    }
    // If, say, only txt_name is absent, the four earlier lookups pass and id is R.id.txt_name when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
