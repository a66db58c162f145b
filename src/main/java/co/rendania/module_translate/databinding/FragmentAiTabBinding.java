/*
 * Gives typed access to the fragment_ai_tab layout, rooted at a ConstraintLayout that holds a
 * network-error group with an error text and a retry text. The inflate overloads inflate and
 * delegate to bind. bind looks up three children by ID and throws on the first missing one. The
 * rootLayout field is the root view itself rather than a looked-up child, so rootView and
 * rootLayout refer to the same object.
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

import co.rendania.module_translate.AppResources;

public final class FragmentAiTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkErrorGroup;

  /**
   * Same object as getRoot returns; bind assigns it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public static FragmentAiTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attach set to false and adds the view manually, because attaching during inflation
    // would return the parent instead of this layout's root.
    View root = inflater.inflate(AppResources.layout.fragment_ai_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentAiTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkErrorGroup, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvNetworkError, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.clNetworkErrorGroup = clNetworkErrorGroup;
    this.rootLayout = rootLayout;
    this.tvNetworkError = tvNetworkError;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static FragmentAiTabBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here, and id still holds the failing resource for the message
    // below.
    missingId: {
      id = AppResources.id.cl_network_error_group;
      ConstraintLayout clNetworkErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkErrorGroup == null) {
        break missingId;
      }

      // Taken from rootView directly, so this step can never fail and leaves id unchanged.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = AppResources.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = AppResources.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout again for the private root field; a root of another
      // type would already have failed at the earlier cast.
      return new FragmentAiTabBinding((ConstraintLayout) rootView, clNetworkErrorGroup, rootLayout,
          tvNetworkError, tvRetry);
    }
    // Maps the failing ID to its package:id/entry name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
