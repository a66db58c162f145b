/*
 * View binding for the adapter_oneline_msg layout, whose root is itself the only view. bind() has
 * no children to check; it rejects a null root and casts the root to TextView. inflate() creates
 * the layout without a parent and passes it to bind().
 */
package co.rendania.btkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.rendania.btkit.R;

public final class AdapterOnelineMsgBinding implements ViewBinding {
  public final TextView rootView;

  public AdapterOnelineMsgBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnelineMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.adapter_oneline_msg, null, false));
  }

  @NonNull
  public static AdapterOnelineMsgBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only validation. A non-null root of another type fails
    // the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterOnelineMsgBinding((TextView) rootView);
  }
}
