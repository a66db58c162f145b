/*
 * Wraps the fragment_characteric_list layout once bind has checked that its LinearLayout root
 * contains a ListView with ID list_service. If that list is missing, bind throws a
 * NullPointerException with the ID's resource name; otherwise it returns a binding that holds only
 * the root.
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class FragmentCharactericListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentCharactericListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharactericListBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_characteric_list, null, false));
  }

  @NonNull
  public static FragmentCharactericListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list_service is also required by FragmentServiceListBinding, but the lookup is scoped to
      // this rootView, so the shared ID does not clash between the two layouts.
      id = R.id.list_service;
      ListView listService = ViewBindings.findChildViewById(rootView, id);
      if (listService == null) {
        break missingId;
      }

      // Callers that fill the list must fetch it again from getRoot(), because only the root is
      // stored.
      return new FragmentCharactericListBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
