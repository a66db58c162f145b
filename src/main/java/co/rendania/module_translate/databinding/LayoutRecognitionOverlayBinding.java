/*
 * Binds a layout whose root is a FrameLayout containing a ScrollView and a TextView, exposing
 * both. The inflate overloads build the tree and call bind. bind finds the two children in order
 * and builds the binding, or throws a NullPointerException naming the first one missing.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

/**
 * Unlike most bindings in this package, getRoot here returns a FrameLayout, so bind needs a
 * FrameLayout root or the cast fails.
 */
public final class LayoutRecognitionOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView svRecognitionOverlay;

  @NonNull
  public final TextView tvRecognitionOverlayText;

  private LayoutRecognitionOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView svRecognitionOverlay, @NonNull TextView tvRecognitionOverlayText) {
    this.rootView = rootView;
    this.svRecognitionOverlay = svRecognitionOverlay;
    this.tvRecognitionOverlayText = tvRecognitionOverlayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecognitionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecognitionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. With false, parent only shapes the root's
    // layout params.
    View root = inflater.inflate(AppResources.layout.layout_recognition_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecognitionOverlayBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    // If the ScrollView is missing, the TextView is never looked up, and the message names
    // svRecognitionOverlay.
    missingId: {
      id = AppResources.id.svRecognitionOverlay;
      ScrollView svRecognitionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (svRecognitionOverlay == null) {
        break missingId;
      }

      id = AppResources.id.tvRecognitionOverlayText;
      TextView tvRecognitionOverlayText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionOverlayText == null) {
        break missingId;
      }

      return new LayoutRecognitionOverlayBinding((FrameLayout) rootView, svRecognitionOverlay,
          tvRecognitionOverlayText);
    }
    // getResourceName turns the failing int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
