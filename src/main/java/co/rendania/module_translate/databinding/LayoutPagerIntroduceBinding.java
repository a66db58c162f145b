/*
 * Binds a ConstraintLayout-rooted page layout holding an ImageView, a nested ConstraintLayout,
 * four TextViews and a VideoView, exposing each through a final field. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves all seven children by ID in a
 * fixed order and constructs the binding only after each one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID, and no binding is created.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class LayoutPagerIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final ConstraintLayout llImage;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * The binding holds only the VideoView reference; nothing here sets a source or starts playback.
   */
  @NonNull
  public final VideoView videoView;

  private LayoutPagerIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIntroduce, @NonNull ConstraintLayout llImage,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivIntroduce = ivIntroduce;
    this.llImage = llImage;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagerIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagerIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while adding to parent waits for
    // attachToParent. Passing true with a null parent fails on addView.
    View root = inflater.inflate(AppResources.layout.layout_pager_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagerIntroduceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    // findChildViewById searches the root's descendants rather than the root itself, so an ID
    // placed on the root element would not be found by these lookups.
    missingId: {
      id = AppResources.id.iv_introduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = AppResources.id.llImage;
      ConstraintLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = AppResources.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = AppResources.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // tvTitle1 is resolved after both content views. With tvContent2 and tvTitle1 both absent,
      // the exception names tvContent2.
      id = AppResources.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = AppResources.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all seven lookups, so a root of another type
      // fails with ClassCastException instead of the missing-view exception.
      return new LayoutPagerIntroduceBinding((ConstraintLayout) rootView, ivIntroduce, llImage,
          tvContent1, tvContent2, tvTitle1, tvTitle2, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
