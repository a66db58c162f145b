/*
 * View binding for the activity_operation layout, whose root must be a LinearLayout. bind()
 * requires a child with id fragment to exist, then wraps only the root, so that child is not
 * exposed. inflate() creates the layout without a parent and hands it to bind(). A missing child
 * is reported as a NullPointerException naming the id's resource.
 */
package co.rendania.btkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.btkit.R;

public final class ActivityOperationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ActivityOperationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_operation, null, false));
  }

  @NonNull
  public static ActivityOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other view type.
      return new ActivityOperationBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
