/*
 * Binds login_image_verification_popup, a LinearLayout root whose only required child is the
 * WebView imageVerificationWebView. inflate creates the root detached, attaches it when requested
 * and passes it to bind. bind looks up the WebView by id and throws, naming that id, when it is
 * absent.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_im.R;

public final class LoginImageVerificationPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it need not be a direct child of the root.
   */
  @NonNull
  public final WebView imageVerificationWebView;

  private LoginImageVerificationPopupBinding(@NonNull LinearLayout rootView,
      @NonNull WebView imageVerificationWebView) {
    this.rootView = rootView;
    this.imageVerificationWebView = imageVerificationWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginImageVerificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginImageVerificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_image_verification_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginImageVerificationPopupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // With only one lookup, a break always means this id; the id variable still carries it to
      // the message.
      id = R.id.imageVerificationWebView;
      WebView imageVerificationWebView = ViewBindings.findChildViewById(rootView, id);
      if (imageVerificationWebView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LoginImageVerificationPopupBinding((LinearLayout) rootView,
          imageVerificationWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
