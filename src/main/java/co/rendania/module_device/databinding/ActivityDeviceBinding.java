/*
 * Binds the device activity layout. bind looks up the one required button under a given root and
 * wraps it together with that root. inflate builds the layout with no parent, then calls bind, and
 * getRoot hands the root back for use as content.
 */
package co.rendania.module_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_device.R;

public final class ActivityDeviceBinding implements ViewBinding {

    public final Button openPageButton;

    public final ConstraintLayout rootView;

    public ActivityDeviceBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
        this.openPageButton = button;
    }

    @NonNull
    public static ActivityDeviceBinding bind(@NonNull View view) {
        int openPage = R.id.openPage;
        // findChildViewById searches only the children of view. If the openPage button is missing,
        // binding stops with an exception instead of leaving a null field.
        Button button = ViewBindings.findChildViewById(view, openPage);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(openPage)));
        }
        return new ActivityDeviceBinding((ConstraintLayout) view, button);
    }

    @NonNull
    public static ActivityDeviceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityDeviceBinding.bind(layoutInflater.inflate(R.layout.activity_device, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
