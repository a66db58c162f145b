/*
 * Wraps the fragment_characteric_operation layout after bind confirms that a LinearLayout with ID
 * layout_container sits under the LinearLayout root. inflate builds the tree detached and
 * delegates to bind, and a missing container makes bind throw a NullPointerException naming that
 * ID.
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class FragmentCharactericOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentCharactericOperationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharactericOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_characteric_operation, null, false));
  }

  @NonNull
  public static FragmentCharactericOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is only checked for presence; callers that add views into it must find it
      // again from getRoot().
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCharactericOperationBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
