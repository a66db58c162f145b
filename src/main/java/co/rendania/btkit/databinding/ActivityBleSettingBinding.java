/*
 * View binding for the activity_ble_setting layout. inflate() builds the layout without a parent
 * and passes it to bind(). bind() checks that the preferences_container child exists, then wraps
 * the root, which must be a ConstraintLayout. The container is only checked and not kept, so
 * getRoot() is the binding's single reachable view.
 */
package co.rendania.btkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.btkit.R;

public final class ActivityBleSettingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @Override
  public final View getRoot() {
    return rootView;
  }

  public ActivityBleSettingBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityBleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, nothing is attached; the caller must add
    // getRoot() to a window or container itself.
    return bind(inflater.inflate(R.layout.activity_ble_setting, null, false));
  }

  @NonNull
  public static ActivityBleSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.preferences_container;
      FrameLayout preferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityBleSettingBinding((ConstraintLayout) rootView);
    }
    // The resource name, e.g. "co.rendania.btkit:id/preferences_container", makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
