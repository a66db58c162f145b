/*
 * Binds a ConstraintLayout-rooted layout containing a CommonButton, two ImageViews, a FrameLayout,
 * two nested ConstraintLayouts, a Switch and a TextView, giving typed, non-null access to all
 * eight. Either inflate overload creates the view tree and then calls bind. bind resolves each
 * child by ID in declaration order before building the instance. Lookups stop at the first child
 * that cannot be found, and its resource name goes into a NullPointerException, so the constructor
 * runs only when every child is present.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;

public final class LayoutModeWithOffllineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnGoToDownload;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final FrameLayout llFrame;

  /**
   * llNotDownload and llOfflineArea are ConstraintLayouts nested below the root; they are distinct
   * objects from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llNotDownload;

  @NonNull
  public final ConstraintLayout llOfflineArea;

  /**
   * The type is the platform android.widget.Switch, so callers work with the framework Switch API
   * on this field.
   */
  @NonNull
  public final Switch switchOpenOfflline;

  @NonNull
  public final TextView textView1;

  private LayoutModeWithOffllineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnGoToDownload, @NonNull ImageView imageView1,
      @NonNull ImageView ivOffline, @NonNull FrameLayout llFrame,
      @NonNull ConstraintLayout llNotDownload, @NonNull ConstraintLayout llOfflineArea,
      @NonNull Switch switchOpenOfflline, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnGoToDownload = btnGoToDownload;
    this.imageView1 = imageView1;
    this.ivOffline = ivOffline;
    this.llFrame = llFrame;
    this.llNotDownload = llNotDownload;
    this.llOfflineArea = llOfflineArea;
    this.switchOpenOfflline = switchOpenOfflline;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModeWithOffllineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModeWithOffllineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params that match
    // parent. attachToParent then decides whether the root is added, and when it is true parent
    // must be non-null.
    View root = inflater.inflate(AppResources.layout.layout_mode_with_offlline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeWithOffllineBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    // findChildViewById looks through the root's descendants at any depth but not at the root
    // itself, so the nested layouts are found like any other child. Because lookups run in this
    // order, a layout missing both iv_offline and textView1 reports iv_offline, the earlier one.
    missingId: {
      id = AppResources.id.btn_go_to_download;
      CommonButton btnGoToDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToDownload == null) {
        break missingId;
      }

      id = AppResources.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = AppResources.id.ll_frame;
      FrameLayout llFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFrame == null) {
        break missingId;
      }

      id = AppResources.id.ll_not_download;
      ConstraintLayout llNotDownload = ViewBindings.findChildViewById(rootView, id);
      if (llNotDownload == null) {
        break missingId;
      }

      id = AppResources.id.ll_offline_area;
      ConstraintLayout llOfflineArea = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineArea == null) {
        break missingId;
      }

      id = AppResources.id.switch_open_offlline;
      Switch switchOpenOfflline = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenOfflline == null) {
        break missingId;
      }

      id = AppResources.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // All eight lookups have succeeded by this point; the root cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutModeWithOffllineBinding((ConstraintLayout) rootView, btnGoToDownload,
          imageView1, ivOffline, llFrame, llNotDownload, llOfflineArea, switchOpenOfflline,
          textView1);
    }
    // id holds the ID of the lookup that just returned null. For example, a missing switch yields
    // a message ending in the full resource name of switch_open_offlline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
