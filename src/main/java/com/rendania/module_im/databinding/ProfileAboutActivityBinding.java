/*
 * Binds the about screen's layout, a LinearLayout holding a title bar and a WebView, to typed
 * fields. inflate creates the views and passes them to bind. bind finds both children and throws,
 * naming the ID, if either is absent.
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

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.rendania.module_im.R;

public final class ProfileAboutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout webviewTitle;

  /**
   * The page view; this binding only exposes it and does not load any content into it.
   */
  @NonNull
  public final WebView wvView;

  private ProfileAboutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout webviewTitle, @NonNull WebView wvView) {
    this.rootView = rootView;
    this.webviewTitle = webviewTitle;
    this.wvView = wvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters, and attaching is done by hand below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAboutActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is checked first, so if both views are missing, the exception names
      // webview_title.
      id = R.id.webview_title;
      TitleBarLayout webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      id = R.id.wv_view;
      WebView wvView = ViewBindings.findChildViewById(rootView, id);
      if (wvView == null) {
        break missingId;
      }

      // The unchecked cast means the layout's root must be a LinearLayout.
      return new ProfileAboutActivityBinding((LinearLayout) rootView, webviewTitle, wvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
