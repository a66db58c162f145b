/*
 * Keeps the one TextView, tv_data, of the item_w4_listen_msg_earbuds layout together with its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. Only bind calls the
 * private constructor, so every returned instance has a non-null tvData.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemW4ListenMsgEarbudsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvData;

  /**
   * Stores both views without checks, since bind has already made sure neither is null.
   */
  private ItemW4ListenMsgEarbudsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemW4ListenMsgEarbudsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemW4ListenMsgEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added with addView instead, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R_2.layout.item_w4_listen_msg_earbuds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemW4ListenMsgEarbudsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R_2.id.tv_data;
      // If no view below the root has tv_data, control breaks out to the exception, which reports
      // that id by name.
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      return new ItemW4ListenMsgEarbudsBinding((ConstraintLayout) rootView, tvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
