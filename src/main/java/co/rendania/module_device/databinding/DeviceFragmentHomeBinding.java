/*
 * Binds the device home fragment layout. bind requires two child views to exist but keeps only the
 * first button and the root. inflate builds the layout detached and delegates to bind.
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

public final class DeviceFragmentHomeBinding implements ViewBinding {

    public final Button openPageButton;

    public final ConstraintLayout rootView;

    public DeviceFragmentHomeBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
        this.openPageButton = button;
    }

    @NonNull
    public static DeviceFragmentHomeBinding bind(@NonNull View view) {
        // id is reused for each lookup so the exception names the lookup that failed. A missing
        // openPage reports openPage. A present openPage with a missing openTim reports openTim.
        int id = R.id.openPage;
        Button button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            // openTim must be present, but it is not kept in the binding
            id = R.id.openTim;
            if (ViewBindings.findChildViewById(view, id) != null) {
                // The root is cast to ConstraintLayout, so a layout whose top element is another
                // type fails here with ClassCastException.
                return new DeviceFragmentHomeBinding((ConstraintLayout) view, button);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DeviceFragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return DeviceFragmentHomeBinding.bind(layoutInflater.inflate(R.layout.device_fragment_home, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
