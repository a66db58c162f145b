/*
 * Binds the activity_picture_preview layout to typed references for a select button, a close
 * image, a PAGImageView preview and a tips text. inflate loads the layout and hands its root to
 * bind. bind resolves the four children by id and fails with a NullPointerException naming the
 * first one missing.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;

import org.libpag.PAGImageView;

public final class ActivityPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbSelect;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed PAGImageView despite its iv prefix; the lookup in bind returns that class, and a plain
   * ImageView under this id would fail the cast.
   */
  @NonNull
  public final PAGImageView ivPreview;

  @NonNull
  public final TextView tvWearTips;

  private ActivityPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbSelect, @NonNull ImageView ivClose, @NonNull PAGImageView ivPreview,
      @NonNull TextView tvWearTips) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
    this.tvWearTips = tvWearTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(co.rendania.module_translate.AppResources.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so a break leaves it naming the absent view, e.g. iv_close
      // when cb_select exists but iv_close does not.
      id = AppResources.id.cb_select;
      CommonButton cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_preview;
      PAGImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = AppResources.id.tv_wear_tips;
      TextView tvWearTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWearTips == null) {
        break missingId;
      }

      // The root is cast here, after all four lookups pass; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ActivityPicturePreviewBinding((ConstraintLayout) rootView, cbSelect, ivClose,
          ivPreview, tvWearTips);
    }
    // Only reached by a break; converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
