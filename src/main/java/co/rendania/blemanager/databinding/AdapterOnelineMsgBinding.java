/*
 * Wraps a single-line message row from adapter_oneline_msg whose whole layout is one TextView, so
 * bind has no child IDs to check and only validates and casts the root.
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.rendania.blemanager.R;

public final class AdapterOnelineMsgBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public AdapterOnelineMsgBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnelineMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.adapter_oneline_msg, null, false));
  }

  @NonNull
  public static AdapterOnelineMsgBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new AdapterOnelineMsgBinding((TextView) rootView);
  }
}
