/*
 * Binds the activity_download layout, whose children include a back icon, a PAG animation view, a
 * progress bar and progress text, cancel and tip texts, a ConstraintLayout Group, a network error
 * container and text, and a retry button. inflate creates the tree from that layout and hands the
 * root to bind. bind looks up ten children by ID in a fixed order and returns an instance holding
 * them all, or throws with the name of the first one absent. Every child here is a plain view; no
 * included layout is wrapped in a nested binding.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;

import org.libpag.PAGImageView;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetworkErrorGroup;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references together; which views
   * those are is set in the layout, not here.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBack;

  /**
   * Animation view from the libpag library, looked up the same way as any other child.
   */
  @NonNull
  public final PAGImageView pagTranslator;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownloadTips;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as CommonButton, unlike the tvRetry field in the custom translation binding, which is a
   * TextView.
   */
  @NonNull
  public final CommonButton tvRetry;

  /**
   * Private: instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetworkErrorGroup, @NonNull Group group,
      @NonNull ImageView ivBack, @NonNull PAGImageView pagTranslator,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvCancel,
      @NonNull TextView tvDownloadTips, @NonNull TextView tvNetworkError,
      @NonNull TextView tvProgress, @NonNull CommonButton tvRetry) {
    this.rootView = rootView;
    this.clNetworkErrorGroup = clNetworkErrorGroup;
    this.group = group;
    this.ivBack = ivBack;
    this.pagTranslator = pagTranslator;
    this.pbDownload = pbDownload;
    this.tvCancel = tvCancel;
    this.tvDownloadTips = tvDownloadTips;
    this.tvNetworkError = tvNetworkError;
    this.tvProgress = tvProgress;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's own root, which bind needs. The
    // parent only supplies layout params, and the root is added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // Each step sets id before its lookup. A null result breaks out with id still holding the
    // missing child's ID, so the first absent child in this order is the one reported.
    missingId: {
      id = AppResources.id.cl_network_error_group;
      ConstraintLayout clNetworkErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkErrorGroup == null) {
        break missingId;
      }

      id = AppResources.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = AppResources.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.pag_translator;
      PAGImageView pagTranslator = ViewBindings.findChildViewById(rootView, id);
      if (pagTranslator == null) {
        break missingId;
      }

      id = AppResources.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = AppResources.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = AppResources.id.tv_download_tips;
      TextView tvDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = AppResources.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = AppResources.id.tv_retry;
      CommonButton tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new ActivityDownloadBinding((ConstraintLayout) rootView, clNetworkErrorGroup, group,
          ivBack, pagTranslator, pbDownload, tvCancel, tvDownloadTips, tvNetworkError, tvProgress,
          tvRetry);
    }
    // Reached only through a break. getResourceName turns the stored integer into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
