/*
 * Wraps the root of the activity_ble_setting layout for typed access, after confirming that a
 * FrameLayout with ID preferences_container exists under it. inflate builds the view tree and
 * hands it to bind, which either returns the wrapper or throws.
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class ActivityBleSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBleSettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_ble_setting, null, false));
  }

  @NonNull
  public static ActivityBleSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the throw below, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.preferences_container;
      FrameLayout preferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesContainer == null) {
        break missingId;
      }

      return new ActivityBleSettingBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
