/*
 * Binds the device-selection dialog layout, whose nine required children are a set-up button and
 * its container, a close image, a dots row, a progress bar, three text views and a ViewPager2.
 * inflate builds the layout and hands its root to bind. bind looks up each child by id in the
 * order of the constructor parameters and throws, naming the first missing one, so any binding has
 * all nine views set. The R.id constants are fields of one R class, so an id such as btnSetUp that
 * is also used by the discovery dialog's binding is the same integer in both.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

public final class DialogDeviceSelectionBinding implements ViewBinding {
  /**
   * Handed back by getRoot; it is the view that bind received and cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below, set once in the constructor and never null, because bind builds an
   * instance only after all nine lookups succeed.
   */
  @NonNull
  public final CommonButton btnSetUp;

  @NonNull
  public final FrameLayout flSetUpContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDotsIndicator;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvConnectionError;

  @NonNull
  public final TextView tvPairHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * The child with this id must be a ViewPager2; a different class makes bind throw
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final ViewPager2 vpDeviceCarousel;

  @NonNull
  public static DialogDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches the returned root, for example as the content of
    // a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind searches, while a given
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_device_selection, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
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

  /**
   * Private, so bind is the only way to create a binding and no instance can hold a null view.
   */
  private DialogDeviceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnSetUp, @NonNull FrameLayout flSetUpContainer,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDotsIndicator,
      @NonNull ProgressBar progressLoading, @NonNull TextView tvConnectionError,
      @NonNull TextView tvPairHint, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpDeviceCarousel) {
    this.rootView = rootView;
    this.btnSetUp = btnSetUp;
    this.flSetUpContainer = flSetUpContainer;
    this.ivClose = ivClose;
    this.llDotsIndicator = llDotsIndicator;
    this.progressLoading = progressLoading;
    this.tvConnectionError = tvConnectionError;
    this.tvPairHint = tvPairHint;
    this.tvTitle = tvTitle;
    this.vpDeviceCarousel = vpDeviceCarousel;
  }

  @NonNull
  public static DialogDeviceSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a null result breaks out of this block it still
    // holds the failing id; with ivClose and tvTitle both absent, ivClose is the one reported.
    missingId: {
      id = R.id.btnSetUp;
      CommonButton btnSetUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUp == null) {
        break missingId;
      }

      id = R.id.flSetUpContainer;
      FrameLayout flSetUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSetUpContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDotsIndicator;
      LinearLayout llDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llDotsIndicator == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tvConnectionError;
      TextView tvConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionError == null) {
        break missingId;
      }

      id = R.id.tvPairHint;
      TextView tvPairHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPairHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpDeviceCarousel;
      ViewPager2 vpDeviceCarousel = ViewBindings.findChildViewById(rootView, id);
      if (vpDeviceCarousel == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned views; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogDeviceSelectionBinding((ConstraintLayout) rootView, btnSetUp,
          flSetUpContainer, ivClose, llDotsIndicator, progressLoading, tvConnectionError, tvPairHint,
          tvTitle, vpDeviceCarousel);
    }
    // getResourceName gives the id's full resource name, for example ending in id/btnSetUp when
    // the first lookup fails, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
