/*
 * Binds the views of the activity_custom_trans layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up each required child by ID and
 * either returns an instance holding all of them or throws. Callers either inflate a fresh tree or
 * call bind on a root they already have. The fields are final and set once in the private
 * constructor, so an instance keeps pointing at the one tree it was bound from.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityCustomTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnAddEntry;

  @NonNull
  public final ConstraintLayout clNetworkErrorGroup;

  /**
   * Typed here as a plain FrameLayout, while the intro screen's binding treats the same ID as an
   * included layout with its own binding.
   */
  @NonNull
  public final FrameLayout flIntroContainer;

  @NonNull
  public final RecyclerView rvCustomTranslate;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRetry;

  /**
   * Not a raw view but the binding of the included title bar layout, created in bind from the
   * child with ID vTitleBar.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private ActivityCustomTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnAddEntry, @NonNull ConstraintLayout clNetworkErrorGroup,
      @NonNull FrameLayout flIntroContainer, @NonNull RecyclerView rvCustomTranslate,
      @NonNull TextView tvNetworkError, @NonNull TextView tvNoData, @NonNull TextView tvRetry,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.btnAddEntry = btnAddEntry;
    this.clNetworkErrorGroup = clNetworkErrorGroup;
    this.flIntroContainer = flIntroContainer;
    this.rvCustomTranslate = rvCustomTranslate;
    this.tvNetworkError = tvNetworkError;
    this.tvNoData = tvNoData;
    this.tvRetry = tvRetry;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and inflate returns
    // the layout's own root rather than the parent. Attaching is done by hand below, which means a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_custom_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same lookups as an existing one, so a layout
    // lacking a required ID fails here with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTransBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // Each step stores the ID in id before its lookup. When a lookup returns null and breaks out
    // of this block, id still names the child that failed. The first missing child in this order
    // is the one reported.
    missingId: {
      id = AppResources.id.btn_add_entry;
      CommonButton btnAddEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEntry == null) {
        break missingId;
      }

      id = AppResources.id.cl_network_error_group;
      ConstraintLayout clNetworkErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkErrorGroup == null) {
        break missingId;
      }

      id = AppResources.id.fl_intro_container;
      FrameLayout flIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIntroContainer == null) {
        break missingId;
      }

      id = AppResources.id.rv_custom_translate;
      RecyclerView rvCustomTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomTranslate == null) {
        break missingId;
      }

      id = AppResources.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = AppResources.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = AppResources.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = AppResources.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The included title bar is wrapped in its own binding, so its inner children are looked up
      // by that binding's bind, not here.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with ClassCastException instead of the missing-view error.
      return new ActivityCustomTransBinding((ConstraintLayout) rootView, btnAddEntry,
          clNetworkErrorGroup, flIntroContainer, rvCustomTranslate, tvNetworkError, tvNoData,
          tvRetry, binding_vTitleBar);
    }
    // Reached only through a break. The stored integer ID is turned into its resource name, so the
    // message reports which view is missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
